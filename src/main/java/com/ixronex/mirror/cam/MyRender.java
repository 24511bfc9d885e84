package com.ixronex.mirror.cam;

import android.app.Activity;
import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.gl.core.Camera;
import com.gl.core.Matrix4;
import com.gl.core.Vector2;
import com.renroza.ShaderProgram;
import com.renroza.SimpleShaderProgram;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the camera and editor renderers: owns the view camera, the surface size, the effect
 * program the mirror cells are drawn with, and the state of a two-finger pinch and turn.
 */
public abstract class MyRender implements GLSurfaceView.Renderer {
	public Activity activity;
	public Camera camera;
	public int width, height;
	/** A SimpleShaderProgram until an effect replaces it. */
	public ShaderProgram shaderProgram;
	/** Where the current touch went down, in view pixels. */
	public Vector2 start = new Vector2();
	/** 1 while one finger drags, 2 while two pinch, 0 after a finger lifts. */
	public int mode = 0;
	public float[] lastEvent;
	public float oldDist, newAngle, oldAngle;
	public Matrix4 savedMatrix = new Matrix4();

	public Context getContext() {
		return activity;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		shaderProgram = new SimpleShaderProgram(activity);
		myCreate();
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		this.width = width;
		this.height = height;
		GLES20.glViewport(0, 0, width, height);
		camera = new Camera(width, height);
		myResize();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		draw();
	}

	/** Distance in pixels between the first two fingers. */
	public float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Angle in degrees of the line from the second finger to the first. */
	public float rotation(MotionEvent event) {
		double dx = event.getX(0) - event.getX(1);
		double dy = event.getY(0) - event.getY(1);
		return (float) Math.toDegrees(Math.atan2(dy, dx));
	}

	/** The surface was created: build programs and textures. */
	public abstract void myCreate();

	/** Every frame. */
	public abstract void draw();

	/** The surface changed size; width, height and camera are already updated. */
	public abstract void myResize();
}
