package com.gl.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes pictures sampled down by a power of two, so a camera photo fits a texture.
 */
public class BitmapUtils {
	/** Largest side wanted for a whole photo. */
	private static final int PHOTO_SIZE = 1024;

	public static Bitmap decodeSampledBitmapFromBytes(byte[] data) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		sample(options, PHOTO_SIZE, PHOTO_SIZE);
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	public static Bitmap decodeSampledBitmapFromFile(String path) {
		return decodeSampledBitmapFromFile(path, PHOTO_SIZE, PHOTO_SIZE);
	}

	public static Bitmap decodeSampledBitmapFromFile(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		sample(options, reqWidth, reqHeight);
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap decodeSampledBitmapFromResource(Context context, int id, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(context.getResources(), id, options);
		sample(options, reqWidth, reqHeight);
		return BitmapFactory.decodeResource(context.getResources(), id, options);
	}

	/**
	 * Turns bounds just read into options for the real decode: the largest power-of-two sample
	 * that keeps both sides at least the requested size.
	 */
	private static void sample(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		while (options.outWidth / (inSampleSize * 2) >= reqWidth
				&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
			inSampleSize *= 2;
		}
		options.inSampleSize = inSampleSize;
		options.inJustDecodeBounds = false;
	}
}
