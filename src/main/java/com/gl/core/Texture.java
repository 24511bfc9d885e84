package com.gl.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.IntBuffer;

/**
 * A GL_TEXTURE_2D filled from a bitmap or from RGBA camera pixels. Uploads copy the pixels, so a
 * caller may recycle its bitmap right after.
 */
public class Texture {
	private final int[] id = new int[1];

	/**
	 * mipmap also builds mipmaps, for a texture drawn much smaller than its bitmap.
	 */
	public Texture(Bitmap bitmap, boolean mipmap) {
		create(mipmap);
		updateTexture(bitmap, mipmap);
	}

	/**
	 * A texture for camera frames of the given preview size, one RGBA int per pixel in pixels
	 * (which may still be null before the first frame).
	 */
	public Texture(Context context, IntBuffer pixels, Camera.Size size) {
		create(false);
		updateTexture(pixels, size);
	}

	private void create(boolean mipmap) {
		GLES20.glGenTextures(1, id, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER,
				mipmap ? GLES20.GL_LINEAR_MIPMAP_LINEAR : GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
	}

	public void updateTexture(Bitmap bitmap, boolean mipmap) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		if (mipmap)
			GLES20.glGenerateMipmap(GLES20.GL_TEXTURE_2D);
	}

	public void updateTexture(IntBuffer pixels, Camera.Size size) {
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, size.width, size.height, 0,
				GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
	}

	public void bind(int samplerHandle) {
		bind(samplerHandle, GLES20.GL_TEXTURE0);
	}

	/**
	 * Binds to textureUnit (GL_TEXTURE0, GL_TEXTURE1, ...) and points the sampler at it.
	 */
	public void bind(int samplerHandle, int textureUnit) {
		GLES20.glActiveTexture(textureUnit);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, id[0]);
		GLES20.glUniform1i(samplerHandle, textureUnit - GLES20.GL_TEXTURE0);
	}

	/**
	 * Binds for the border pass of a photo, on the first unit like bind.
	 */
	public void bindFbo(int samplerHandle) {
		bind(samplerHandle);
	}

	public void dispose() {
		GLES20.glDeleteTextures(1, id, 0);
	}
}
