package com.ixronex.mirror.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * What the tests share: the GL thread they play, pictures they make, and touches and dialog
 * picks as a user makes them.
 */
final class Screens {

	static DisplayMetrics display() {
		return RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
	}

	/** The activity opened the share screen with a photo it saved in the MirrorCam folder. */
	static void assertSharesASavedPhoto(Activity activity) {
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("path"));
		assertTrue(saved.exists());
		assertEquals("MirrorCam", saved.getParentFile().getName());
	}

	/** Plays the GL thread's start: surface created, then sized like the window. */
	static void startSurface(MyRender render) {
		render.onSurfaceCreated(null, null);
		render.onSurfaceChanged(null, display().widthPixels, display().heightPixels);
	}

	static byte[] jpeg(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.rgb(200, 120, 40));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	static File writeJpeg(File file, int width, int height) throws IOException {
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(jpeg(width, height));
		}
		return file;
	}

	/** Picks an item of the arrow dialog's grid, as a tap on it does. */
	static void pick(ArrowDialogBox box, int position) {
		box.getGridView().performItemClick(null, position, position);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Screen pixel of a world point of the GL scene (the engine's camera over the window). */
	static float[] pixel(float worldX, float worldY) {
		float width = display().widthPixels, height = display().heightPixels;
		return new float[] { (worldX * height / width + 1) / 2 * width, (1 - worldY) / 2 * height };
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A touch of two fingers; action is the masked action, the second finger's when it goes down or up. */
	static void touch(View view, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] fingers = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		MotionEvent.PointerCoords[] at = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		for (int i = 0; i < 2; i++) {
			fingers[i].id = i;
			fingers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
		}
		at[0].x = x0;
		at[0].y = y0;
		at[1].x = x1;
		at[1].y = y1;
		if (action != MotionEvent.ACTION_MOVE)
			action |= 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 2, fingers, at, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void tap(View view, float[] at) {
		touch(view, MotionEvent.ACTION_DOWN, at[0], at[1]);
		touch(view, MotionEvent.ACTION_UP, at[0], at[1]);
	}
}
