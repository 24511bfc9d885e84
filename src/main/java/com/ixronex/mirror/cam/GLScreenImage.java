package com.ixronex.mirror.cam;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.gl.core.SaveImage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Copies the current GL framebuffer into a JPEG at quality 100. It must run on a thread whose GL
 * context is current. Returns false when the image could not be written.
 */
public class GLScreenImage {

	public static boolean saveBitmap(Context ctx, int w, int h, String filName,String folderName,
			String extension) {
		Bitmap bmp = null;

		ByteBuffer pixelBuffer = ByteBuffer.allocateDirect(16 * w * h);
		pixelBuffer.order(ByteOrder.nativeOrder());
		GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
				pixelBuffer);
		// GL gives RGBA bytes, Android expects ARGB ints - Swap B and R!!
		int[] pixelsBuffer = new int[w * h];
		pixelBuffer.asIntBuffer().get(pixelsBuffer);
		// SWAP
		for (int i = 0; i < pixelsBuffer.length; i++) {
			int argb = pixelsBuffer[i];
			// Keeps alpha and green and exchanges the low and third bytes. 0xAABBCCDD becomes
			// 0xAADDCCBB, so little-endian RGBA becomes ARGB.
			argb = (argb & 0xff00ff00) | ((argb & 0xff) << 16)
					| ((argb & 0xff0000) >> 16);
			pixelsBuffer[i] = argb;
		}
		bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		// GL rows start at the bottom, so copy from the last row with a negative stride
		// Pixels, start offset, stride, x, y, width, height
		int stride = -w;
		// Start of the last row. For w=4, h=3 the length is 12 and the offset is 8.
		int lastRowOffset = pixelsBuffer.length - w;
		bmp.setPixels(pixelsBuffer, lastRowOffset, stride, 0, 0, w, h);
		if (bmp != null) {
			try {
				SaveImage.saveInGalleryImage(ctx, bmp, filName, folderName, extension,
						Bitmap.CompressFormat.JPEG, 100, true);
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}
}
