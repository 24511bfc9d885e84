/*
 * Resizes a bitmap to an exact size by scaling it to cover that size and cropping the centre into
 * a new ARGB_8888 bitmap.
 */
package com.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CropBitmap {

	/**
	 * Scales the source to cover newWidth x newHeight, keeping its aspect, and crops the centre.
	 */
	public static Bitmap scaleCenterCrop(Bitmap source, int newHeight, int newWidth) {
		// The larger ratio makes both sides cover: 400x300 into 200x200 gives max(0.5, 0.667), a
		// 267x200 image at left -33. Note that height comes before width.
		float scale = Math.max((float) newWidth / source.getWidth(),
				(float) newHeight / source.getHeight());
		float scaledWidth = scale * source.getWidth();
		float scaledHeight = scale * source.getHeight();
		float left = (newWidth - scaledWidth) / 2;
		float top = (newHeight - scaledHeight) / 2;

		Bitmap dest = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dest);
		canvas.drawBitmap(source, null, new RectF(left, top, left + scaledWidth, top + scaledHeight),
				new Paint(Paint.FILTER_BITMAP_FLAG));
		return dest;
	}
}
