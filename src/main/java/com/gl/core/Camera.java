package com.gl.core;

import android.opengl.Matrix;

/**
 * The view camera of the GL scene: an orthographic projection where x spans -(w/h)..(w/h) and y
 * spans -1..1 over a w x h pixel surface, the range MirroPhoto and GLSurfaceViewImage convert
 * pixels with. Touches are view pixels, y counted from the top as MotionEvent gives them.
 */
public class Camera {
	/** projection x view x the model of the last updateMatrices. */
	public Matrix4 mvpMatrix = new Matrix4();
	/** World position (x, y, z, 1) of the last unprojectTouch. */
	public float[] touchPointInSpace = new float[4];

	private final float[] viewProjection = new float[16];
	private final float[] inverse = new float[16];
	private final int width, height;

	public Camera(int width, int height) {
		this.width = width;
		this.height = height;
		float ratio = (float) width / height;
		float[] projection = new float[16];
		float[] view = new float[16];
		Matrix.orthoM(projection, 0, -ratio, ratio, -1, 1, 1, 10);
		Matrix.setLookAtM(view, 0, 0, 0, 3, 0, 0, 0, 0, 1, 0);
		Matrix.multiplyMM(viewProjection, 0, projection, 0, view, 0);
		mvpMatrix.setValues(viewProjection);
	}

	public void updateMatrices(Matrix4 model) {
		Matrix.multiplyMM(mvpMatrix.getMatrix(), 0, viewProjection, 0, model.getMatrix(), 0);
	}

	/**
	 * The ray under a screen touch, in the model space of the last updateMatrices, so it can be
	 * tested against a mesh's own vertices.
	 */
	public Ray getPickRay(Vector3 screenTouch) {
		Matrix.invertM(inverse, 0, mvpMatrix.getMatrix(), 0);
		float[] near = unproject(screenTouch, -1);
		float[] far = unproject(screenTouch, 1);
		Vector3 direction = new Vector3(far[0] - near[0], far[1] - near[1], far[2] - near[2]);
		float length = (float) Math.sqrt(direction.x * direction.x + direction.y * direction.y
				+ direction.z * direction.z);
		direction.x /= length;
		direction.y /= length;
		direction.z /= length;
		return new Ray(new Vector3(near[0], near[1], near[2]), direction);
	}

	/**
	 * Fills touchPointInSpace with the world point under a screen touch.
	 */
	public void unprojectTouch(Vector3 screenTouch) {
		Matrix.invertM(inverse, 0, viewProjection, 0);
		System.arraycopy(unproject(screenTouch, -1), 0, touchPointInSpace, 0, 4);
	}

	private float[] unproject(Vector3 screenTouch, float ndcZ) {
		float[] ndc = { 2f * screenTouch.x / width - 1f, 1f - 2f * screenTouch.y / height, ndcZ, 1 };
		float[] out = new float[4];
		Matrix.multiplyMV(out, 0, inverse, 0, ndc, 0);
		for (int i = 0; i < 4; i++)
			out[i] /= out[3];
		return out;
	}
}
