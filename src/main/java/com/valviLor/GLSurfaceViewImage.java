package com.valviLor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.ixronex.mirror.cam.LayoutUtils;
import com.gl.core.Mesh;
import com.gl.core.SaveImage;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class GLSurfaceViewImage {

	/**
	 * Reads the current GL framebuffer, converts it to an Android bitmap, crops it to the mesh's
	 * on-screen bounds and saves it as JPEG. It needs a current GL context. Returns false when the
	 * image could not be written.
	 */
	public static boolean saveBitmap(Activity ctx, int glWidth, int glHeight, Mesh shapeMesh, String foldername, String extension) 
	{
		int b[] = new int[glWidth * glHeight];
		ByteBuffer buffer = ByteBuffer.allocateDirect(glWidth * glHeight * 16);
		buffer.order(ByteOrder.nativeOrder());
		// Pixels come back as R, G, B, A bytes, starting from the bottom row.
		GLES20.glReadPixels( 0, 0, glWidth, glHeight,  GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        
		buffer.asIntBuffer().get(b);
		
		for (int i=0; i<glHeight; i++) 
		{//remember, that OpenGL bitmap is incompatible with Android bitmap
		    //and so, some correction need.        
		    for (int j=0; j<glWidth; j++)
		    {
		        int pix = b[i*glWidth+j];
		        // On a little-endian device each int reads as ABGR, so red and blue are swapped to
		        // get Android ARGB. For example, 0xFF0000FF (opaque red) becomes 0xFFFF0000.
		        int pb=(pix>>16)&0xff;
		        int pr=(pix<<16)&0x00ff0000;
		        int pix1=(pix&0xff00ff00) | pr | pb;
		        b[i*glWidth+j]=pix1;
		    }
		}
		
		
		Bitmap bm = Bitmap.createBitmap(glWidth, glHeight, Bitmap.Config.ARGB_8888);
		// GL rows start at the bottom, so the pixels are written flipped vertically
		bm.setPixels(b, glWidth * glHeight - glWidth, -glWidth, 0, 0, glWidth, glHeight);
		
		try {

			float mArrayLeftDownCorner [] = shapeMesh.getVerticesLeftDownCorner();
			float mArrayRightUpCorner [] = shapeMesh.getVerticesRightUpCorner();
			
			// Mesh y coordinates are mapped from this range onto 0..height.
			float yMin = -1.012f;
			float yMax = 1.012f;

			float width = LayoutUtils.getWindowWidth();
			float height = LayoutUtils.getWindowHeight();		

			// Horizontal range is plus or minus (aspect + .006). For example, a 1080x1920 window
			// gives an aspectRatio of 0.5625 and a range of -0.5685..0.5685.
			float aspectRatio = width / height;
			float xMin = -(.006f + aspectRatio);
			float xMax = aspectRatio + .006f;
			
			// Mesh corners become window pixels, left and right from x and top and bottom from y;
			// y grows upward, so top is above bottom.
			float left = (float) PointConvert.ConvertFromRange1ToRange2Output(xMin, xMax, 0.0f, width, mArrayLeftDownCorner[0]);
			float top = (float) PointConvert.ConvertFromRange1ToRange2Output(yMin, yMax, 0.0f, height, mArrayRightUpCorner[1]);
			float right = (float) PointConvert.ConvertFromRange1ToRange2Output(xMin, xMax, 0.0f, width, mArrayRightUpCorner[0]);
			float bottom = (float) PointConvert.ConvertFromRange1ToRange2Output(yMin, yMax, 0.0f, height, mArrayLeftDownCorner[1]);

			// The crop runs from x = left to the right edge, and from y = height - top (bitmap rows
			// count from the top) down by the mesh's height.
			bm = CropSaveImage.cropGLScreenImage(bm, (int) left, (int) (height - top), (int) right, (int) (top - bottom) );

		    // Saved at JPEG quality 100; an IOException is printed and reported as false.
		    SaveImage.saveInGalleryImage(ctx, bm, "img", foldername, extension, Bitmap.CompressFormat.JPEG, 100, true);
		    return true;
		} 

		catch (IOException e) { e.printStackTrace(); return false; }

	}

}
