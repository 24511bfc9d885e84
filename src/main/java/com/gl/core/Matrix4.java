package com.gl.core;

import android.opengl.Matrix;

/**
 * A 4x4 matrix stored column-major, as OpenGL and android.opengl.Matrix use it: the translation
 * sits at 12, 13 and 14. translate, scale and rotate apply in the model's own space (this x T),
 * postMultiply applies after what is already there (m x this).
 */
public class Matrix4 {
	private final float[] values = new float[16];
	private final float[] temp = new float[16];

	public Matrix4() {
		setIdentity();
	}

	public Matrix4(float[] values) {
		setValues(values);
	}

	public void setIdentity() {
		Matrix.setIdentityM(values, 0);
	}

	/**
	 * A copy of the sixteen values.
	 */
	public float[] getValues() {
		return values.clone();
	}

	public void setValues(float[] newValues) {
		System.arraycopy(newValues, 0, values, 0, 16);
	}

	/**
	 * The backing array, for glUniformMatrix4fv.
	 */
	public float[] getMatrix() {
		return values;
	}

	/**
	 * this = matrix x this: matrix acts after the transform already held, so a translation moves
	 * the result by exactly its amounts whatever this scales or turns.
	 */
	public void postMultiply(Matrix4 matrix) {
		Matrix.multiplyMM(temp, 0, matrix.values, 0, values, 0);
		setValues(temp);
	}

	public void translate(float x, float y, float z) {
		Matrix.translateM(values, 0, x, y, z);
	}

	public void scale(float x, float y, float z) {
		Matrix.scaleM(values, 0, x, y, z);
	}

	/**
	 * Turns by angle degrees about the axis (x, y, z).
	 */
	public void rotate(float angle, float x, float y, float z) {
		Matrix.rotateM(values, 0, angle, x, y, z);
	}

	/**
	 * Sets the diagonal scale entries and keeps the translation, so setToScale followed by
	 * setToTranslate gives a scaled matrix at that place.
	 */
	public void setToScale(float x, float y, float z) {
		values[0] = x;
		values[5] = y;
		values[10] = z;
	}

	/**
	 * Sets the translation entries and keeps the rest.
	 */
	public void setToTranslate(float x, float y, float z) {
		values[12] = x;
		values[13] = y;
		values[14] = z;
	}
}
