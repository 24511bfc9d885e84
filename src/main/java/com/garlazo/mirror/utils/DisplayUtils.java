/*
 * Static helpers that read the current screen size in pixels from a context's resource display
 * metrics.
 */
package com.garlazo.mirror.utils;

import android.content.Context;

public class DisplayUtils {

    public static int displayHeight(Context context){
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int displayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
