/*
 * Shows a modal error dialog about opening the camera and closes the given activity once the user
 * taps OK.
 */
package com.garlazo.mirror.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class RestartPhone {

	public static void forceToRestart(final Activity activity,
			Context context) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		// Setting Dialog Title
		alertDialog.setTitle("Hardware Error");

		// Setting Dialog Message
		alertDialog.setMessage("Problem in open camera..please restart your phone");

		// Setting OK Button
		alertDialog.setCancelable(false);
		// The dialog cannot be cancelled, so this handler is the only way to dismiss it.
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				activity.finish();
			}
		});

		alertDialog.show();

	}
}
