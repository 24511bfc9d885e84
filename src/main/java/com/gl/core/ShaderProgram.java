package com.gl.core;

import android.content.Context;
import android.opengl.GLES20;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * A GLSL program built from two shader assets. The attributes are bound to locations 0, 1, ... in
 * the order given, the first being the position and the second the colour.
 */
public class ShaderProgram {
	public int program;
	public int positionHandle;
	public int colorHandle;
	public int mvpHandle;

	public ShaderProgram(Context context, String vertexAsset, String fragmentAsset, String[] attributes) {
		program = createProgram(context, vertexAsset, fragmentAsset, attributes);
		positionHandle = 0;
		colorHandle = 1;
		mvpHandle = GLES20.glGetUniformLocation(program, "u_mvpMatrix");
	}

	/**
	 * Compiles both assets and links them, binding attributes[i] to location i. A shader that
	 * does not compile or a program that does not link throws with GL's log.
	 */
	public static int createProgram(Context context, String vertexAsset, String fragmentAsset,
			String[] attributes) {
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, compile(GLES20.GL_VERTEX_SHADER, readAsset(context, vertexAsset)));
		GLES20.glAttachShader(program, compile(GLES20.GL_FRAGMENT_SHADER, readAsset(context, fragmentAsset)));
		for (int i = 0; i < attributes.length; i++)
			GLES20.glBindAttribLocation(program, i, attributes[i]);
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0)
			throw new IllegalStateException("Link failed: " + GLES20.glGetProgramInfoLog(program));
		return program;
	}

	private static int compile(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0)
			throw new IllegalStateException("Compile failed: " + GLES20.glGetShaderInfoLog(shader));
		return shader;
	}

	private static String readAsset(Context context, String name) {
		try (InputStream in = context.getAssets().open(name)) {
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			throw new IllegalStateException("Missing shader asset " + name, e);
		}
	}
}
