/*
 * Copies a rectangle that starts at (x, y) in a bitmap into a new ARGB_8888 bitmap, drawing it
 * from the new bitmap's top-left corner.
 */
package com.valviLor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class CropSaveImage {

	public static Bitmap cropGLScreenImage(Bitmap bitmap, float x, float y, int glWidth, int glHeight){
		// Casting truncates x and y toward zero, so 10.7 becomes 10.
		Rect srcRect = new Rect( (int)x, (int)y , (int)x + glWidth, (int)y + glHeight);
		RectF dstRect = new RectF(0, 0, glWidth, glHeight);
		
		Bitmap bmpCrop = Bitmap.createBitmap(glWidth - (int)x, glHeight, Bitmap.Config.ARGB_8888);
        
		Canvas cropCanvas = new Canvas(bmpCrop);
		cropCanvas.drawBitmap(bitmap, srcRect, dstRect, null);
		
		return bmpCrop;
	}
}
