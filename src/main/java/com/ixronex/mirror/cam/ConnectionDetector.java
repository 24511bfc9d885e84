/*
 * Wraps a context so callers can ask whether the device has a network connection, answered by
 * InternetUtils.isNetConnected.
 */
package com.ixronex.mirror.cam;

import android.content.Context;

import com.garlazo.mirror.utils.InternetUtils;

public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	public boolean isConnectingToInternet() {
		return InternetUtils.isNetConnected(context);
	}
}
