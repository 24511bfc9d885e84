package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

import com.gl.core.Texture;

/**
 * Base of the effect programs: the shared vertex shader data/vsh.glsl with the fragment shader of
 * the effect asset (effect/<name>). Subclasses look up their own uniforms in onInit and set them
 * in getUniformValues, which Mesh.render calls before each draw.
 */
public abstract class ShaderProgram {
	static final String VERTEX_SHADER = "data/vsh.glsl";

	public boolean isFilter;
	public int program;
	public int positionHandle, colorHandle, texCoordHandle, mvpHandle, u_textureHandle;

	public ShaderProgram(boolean isFilter, Context context, String effectAsset) {
		this.isFilter = isFilter;
		program = com.gl.core.ShaderProgram.createProgram(context, VERTEX_SHADER, effectAsset,
				new String[] { "a_position", "a_color", "a_texCoord" });
		positionHandle = 0;
		colorHandle = 1;
		texCoordHandle = 2;
		mvpHandle = getUniformaLoc("u_mvpMatrix");
		u_textureHandle = getUniformaLoc("u_texture");
	}

	public int getUniformaLoc(String name) {
		return GLES20.glGetUniformLocation(program, name);
	}

	public void begin() {
		GLES20.glUseProgram(program);
	}

	public void end() {
		GLES20.glUseProgram(0);
	}

	public void enableBlending() {
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void disableBlending() {
		GLES20.glDisable(GLES20.GL_BLEND);
	}

	/** A second texture the effect draws with, or null. */
	public Texture getEffectTexture() {
		return null;
	}

	/** Sampler location of the effect texture; -1 (no such uniform) when there is none. */
	public int getTextureID() {
		return -1;
	}

	public abstract void getUniformValues();

	/** Sets the effect's strength from 0..100 percent. */
	public abstract void adjust(int percent);

	/** Looks up the effect's uniforms. */
	public abstract void onInit();

	abstract void setFilter(boolean flag);

	public void dispose() {
		GLES20.glDeleteProgram(program);
	}
}
