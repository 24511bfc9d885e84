package com.facebook.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class Utils {

	private static final String TAG = "KeyHash";

	/**
	 * Makes the given language the default locale and applies it to the context's resources.
	 */
	public static void updateLanguage(Context context, String language) {
		Locale locale = new Locale(language);
		Locale.setDefault(locale);
		Resources res = context.getResources();
		Configuration config = res.getConfiguration();
		config.locale = locale;
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	/**
	 * Logs the Base64 SHA-1 hash of each signature of the app, the key hash that sign-in
	 * consoles ask for.
	 */
	public static void printHashKey(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			if (info.signatures == null) {
				Log.d(TAG, "No signatures");
				return;
			}
			for (Signature signature : info.signatures) {
				MessageDigest md = MessageDigest.getInstance("SHA-1");
				md.update(signature.toByteArray());
				Log.d(TAG, Base64.encodeToString(md.digest(), Base64.NO_WRAP));
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "Package not found", e);
		} catch (NoSuchAlgorithmException e) {
			Log.e(TAG, "SHA-1 not available", e);
		}
	}

	/** Same as printHashKey. */
	public static void printKeyHash(Context context) {
		printHashKey(context);
	}
}
