// Stand-in for the sign-in library's photo entry (no network, local only).
package com.sromku.simple.fb.entities;

public class Photo {

    private final String source;

    public Photo(String source) {
        this.source = source;
    }

    /** The URL of the photo's image. */
    public String getSource() {
        return source;
    }
}
