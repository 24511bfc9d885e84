/*
 * Sends a stored JPEG file to the system share chooser as a stream Uri.
 */
package com.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareImage {

	/**
	 * Opens the share chooser for the JPEG at path.
	 */
	public static void commonShareImage(Activity activity, String path) {
		Intent share = new Intent(Intent.ACTION_SEND);
		// The MIME type decides which apps the chooser offers for the image.
		share.setType("image/jpeg");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		activity.startActivity(Intent.createChooser(share, "Share Image"));
	}
}
