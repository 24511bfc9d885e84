/*
 * Each touch event goes first to a gesture detector, which reports taps and long presses, and then
 * is routed by its action to the touch callbacks. A velocity tracker lives from a down to the next
 * up, where its speed is handed to touchUp. The renderer and render mode must be set before
 * onCreate, because that is the only place they reach the view.
 */
package com.gl.core;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import com.ixronex.mirror.cam.R;

/**
 * A screen drawn by a GLES 2 GLSurfaceView (id glSurfaceView) inside its layout, the camera
 * screen here. The subclass constructor hands over the renderer and render mode, which are applied
 * once the view exists; touches on the view come back as the callbacks below, in view pixels.
 */
public abstract class GlActivity extends Activity {
	private GLSurfaceView.Renderer renderer;
	/**
	 * Continuous until setRenderMode is called.
	 */
	private int renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY;
	private GLSurfaceView surfaceView;
	private GestureDetector gestureDetector;
	private VelocityTracker velocityTracker;
	/**
	 * Where the current gesture began; every touchDrag gets it alongside the new point.
	 */
	private Vector3 startedFrom;

	/**
	 * Must be called before onCreate, which hands the renderer to the view only once.
	 */
	public void setRenderer(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	public void setRenderMode(int renderMode) {
		this.renderMode = renderMode;
	}

	/**
	 * The view exists only after onCreate, so this must not be called earlier.
	 */
	public void requestRender() {
		surfaceView.requestRender();
	}

	/**
	 * A layout returned here must hold a GLSurfaceView with id glSurfaceView.
	 */
	protected int getLayoutId() {
		return R.layout.activity_camera;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		surfaceView = (GLSurfaceView) findViewById(R.id.glSurfaceView);
		// GLSurfaceView needs the client version before setRenderer, which starts its GL thread.
		surfaceView.setEGLContextClientVersion(2);
		surfaceView.setRenderer(renderer);
		surfaceView.setRenderMode(renderMode);
		gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				onclick();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				longPress();
			}
		});
		surfaceView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				handleTouch(event);
				// Consuming every event keeps the move and up events of the gesture coming to this
				// view.
				return true;
			}
		});
		// Runs last, after the view, renderer and listeners are in place.
		create();
	}

	/**
	 * The tap is reported before touchUp, so onclick still sees what touchDown selected.
	 */
	private void handleTouch(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		Vector3 touch = new Vector3(event.getX(), event.getY(), 0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// A new tracker for each gesture, recycled again on the up event.
			velocityTracker = VelocityTracker.obtain();
			velocityTracker.addMovement(event);
			startedFrom = touch;
			justTouched(true);
			isTouched(true);
			touchDown(touch);
			break;
		case MotionEvent.ACTION_MOVE:
			velocityTracker.addMovement(event);
			touchDrag(touch, startedFrom, event);
			break;
		case MotionEvent.ACTION_UP:
			velocityTracker.addMovement(event);
			// 1000 gives the velocities in pixels per second.
			velocityTracker.computeCurrentVelocity(1000);
			touchUp(touch, velocityTracker.getXVelocity(), velocityTracker.getYVelocity());
			velocityTracker.recycle();
			isTouched(false);
			break;
		// A second finger only passes the raw event on; the tracker and startedFrom follow the
		// first pointer.
		case MotionEvent.ACTION_POINTER_DOWN:
			touchPointerDown(event);
			break;
		case MotionEvent.ACTION_POINTER_UP:
			touchPointerUp(event);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The view's GL thread resumes before the subclass's resume runs.
		surfaceView.onResume();
		resume();
	}

	@Override
	protected void onPause() {
		// The GL thread is paused before the subclass pauses and before the activity itself does.
		surfaceView.onPause();
		pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		dispose();
		super.onDestroy();
	}

	/** After setContentView, with the views in place. */
	public abstract void create();

	public abstract void dispose();

	public abstract void pause();

	public abstract void resume();

	public abstract void touchDown(Vector3 touch);

	public abstract void touchUp(Vector3 touch, float velocityX, float velocityY);

	public abstract void touchDrag(Vector3 touch, Vector3 startedFrom, MotionEvent event);

	public abstract void touchPointerDown(MotionEvent event);

	public abstract void touchPointerUp(MotionEvent event);

	/** A tap. */
	public abstract void onclick();

	public abstract void longPress();

	public abstract boolean justTouched(boolean justTouched);

	public abstract boolean isTouched(boolean isTouched);
}
