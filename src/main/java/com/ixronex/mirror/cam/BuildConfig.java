package com.ixronex.mirror.cam;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
