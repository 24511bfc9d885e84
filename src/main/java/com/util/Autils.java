package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixronex.mirror.cam.R;

/**
 * Store, browser, share and mail intents. Each is started from the given context, which may be
 * the application context, so each gets FLAG_ACTIVITY_NEW_TASK.
 */
public class Autils {

	private static final String STORE_WEB = "https://play.google.com/store/";

	/** Opens this app's store page, or its web page when no store app answers. */
	public static void rate(Context context) {
		String id = context.getPackageName();
		openStore(context, "market://details?id=" + id, STORE_WEB + "apps/details?id=" + id);
	}

	public static void openLink(String url, Context context) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	/** Share sheet with a line of text and the store link. */
	public static void share(Context context) {
		String appName = context.getString(R.string.app_name);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_TEXT, "Make mirror photos with " + appName + ": "
				+ STORE_WEB + "apps/details?id=" + context.getPackageName());
		start(context, Intent.createChooser(intent, "Share via"));
	}

	/** Store search for the publisher's apps. */
	public static void moreapps(Context context, String publisher) {
		String query = "search?q=pub:" + Uri.encode(publisher);
		openStore(context, "market://" + query, STORE_WEB + query);
	}

	public static String getPubName() {
		return "Ixronex";
	}

	/** Mail chooser with a subject; the user picks the address. */
	public static void feedback(Context context) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + context.getString(R.string.app_name));
		start(context, Intent.createChooser(intent, "Send feedback"));
	}

	/** Asks "Exit?": yes finishes the activity, no stays. */
	public static void onBackPressed(final Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						activity.finish();
					}
				})
				.setNegativeButton("No", null)
				.show();
	}

	/** Opens marketUrl in a store app, or webUrl in the browser when none answers. */
	private static void openStore(Context context, String marketUrl, String webUrl) {
		try {
			start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
		} catch (ActivityNotFoundException e) {
			start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
		}
	}

	private static void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
