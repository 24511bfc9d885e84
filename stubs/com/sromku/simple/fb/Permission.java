// Stand-in for the sign-in library's permissions (no network, local only).
package com.sromku.simple.fb;

public enum Permission {
    PUBLIC_PROFILE,
    USER_PHOTOS;

    /** Kind of permission a user declined. */
    public enum Type {
        READ,
        PUBLISH
    }
}
