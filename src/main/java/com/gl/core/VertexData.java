package com.gl.core;

import java.nio.FloatBuffer;

/**
 * Client-side vertex arrays of a mesh: xyz positions, rgba colours and uv coordinates (normals
 * are not drawn and not kept).
 */
public abstract class VertexData {
	public FloatBuffer vertBuffer;
	public FloatBuffer colorBuffer;
	public FloatBuffer uvBuffer;

	public VertexData(float[] vertices, float[] colors, float[] uvs, float[] normals) {
		setVertices(vertices);
		setColor(colors);
		uvBuffer = BufferUtils.getFloatBuffer(uvs);
	}

	public void setVertices(float[] vertices) {
		vertBuffer = BufferUtils.getFloatBuffer(vertices);
	}

	public void setColor(float[] colors) {
		colorBuffer = BufferUtils.getFloatBuffer(colors);
	}

	public abstract void render(com.renroza.ShaderProgram program, Camera camera);

	public abstract void fboRender(ShaderProgram program, Camera camera);

	public void dispose() {
		vertBuffer = null;
		colorBuffer = null;
		uvBuffer = null;
	}
}
