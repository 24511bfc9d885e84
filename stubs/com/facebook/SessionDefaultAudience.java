// Stand-in for the sign-in SDK's default audience setting (no network, local only).
package com.facebook;

public enum SessionDefaultAudience {
    FRIENDS
}
