package com.ixronex.mirror.cam;

import android.content.Context;

import com.garlazo.mirror.utils.DisplayUtils;

/**
 * Window sizes in pixels, measured by DisplayUtils. The no-argument getters use the context
 * last given to setContext.
 */
public class LayoutUtils {

	private static Context context;

	public static void setContext(Context ctx) {
		context = ctx;
	}

	public static int getWindowWidth() {
		return getWindowWidth(context);
	}

	public static int getWindowHeight() {
		return getWindowHeight(context);
	}

	public static int getWindowWidth(Context ctx) {
		return DisplayUtils.displayWidth(ctx);
	}

	public static int getWindowHeight(Context ctx) {
		return DisplayUtils.displayHeight(ctx);
	}

	/**
	 * Scales a size from the 720 px wide design to the window width: 400 gives 600 on a 1080 px
	 * window.
	 */
	public static float getPropWidth(float value) {
		return value * getWindowWidth() / 720f;
	}
}
