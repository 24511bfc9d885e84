/*
 * Robolectric tests of the camera screen. They cover a mirror photo from preview through to
 * sharing, the effect position table, and the countdown timer, including across pause and resume.
 * They also cover a camera held by another app, flash and camera switching, and preview size
 * choice. Each test starts from a screen set up with one back camera, a started GL surface and one
 * drawn frame. BusyCamera shadows Camera.open so a test can make opening fail.
 */
package com.ixronex.mirror.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.renroza.BasicShaderProgram;
import com.renroza.Duo1ShaderProgram;
import com.renroza.HueGPUShaderProgram;
import com.renroza.SimpleShaderProgram;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraActivityTest.BusyCamera.class)
public class CameraActivityTest {

	/** A device camera that another app can hold: opening it then fails. */
	@Implements(Camera.class)
	public static class BusyCamera extends ShadowCamera {
		/**
		 * Static so the static open can read it; it stays set across tests until cleared.
		 */
		static boolean busy;

		@Implementation
		protected static Camera open(int id) {
			// Throwing from open is how the activity meets a camera it can't connect to.
			if (busy)
				throw new RuntimeException("Fail to connect to camera service");
			return ShadowCamera.open(id);
		}
	}

	ActivityController<CameraActivity> controller;
	CameraActivity activity;
	CamRender render;

	@Before
	public void openCameraScreen() {
		Camera.CameraInfo back = new Camera.CameraInfo();
		back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
		// Registers camera 0 as back-facing before setup, which creates, starts and resumes the
		// activity, so there is a camera to open.
		ShadowCamera.addCameraInfo(0, back);
		controller = Robolectric.buildActivity(CameraActivity.class).setup();
		activity = controller.get();
		render = activity.camRender;
		// Starts the GL surface and draws one frame, so the renderer's per-frame state exists
		// before each test runs.
		Screens.startSurface(render);
		render.onDrawFrame(null);
	}

	@Test
	public void takesAMirrorPhotoAndOpensTheShareScreen() {
		Camera camera = activity.mCameraLoader.getCamera();
		Camera.Size preview = camera.getParameters().getPreviewSize();
		// A YUV 4:2:0 frame is width*height luma bytes plus half as many chroma bytes, hence *3/2;
		// every byte 128 is mid grey.
		byte[] grey = new byte[preview.width * preview.height * 3 / 2];
		Arrays.fill(grey, (byte) 128);
		shadowOf(camera).invokePreviewCallback(grey);
		render.onDrawFrame(null);
		// Luma 128 with neutral chroma 128 gives RGB 0x80 in each channel, opaque: 0xFF808080.
		assertEquals(0xFF808080, render.mGLRgbBuffer.get(0));
		assertEquals(2, render.mirrorPhotos.size());

		activity.findViewById(R.id.mirrorEffectBtn).performClick();
		Screens.pick(activity.arrowDialogBox, 8);
		activity.findViewById(R.id.effectBtn).performClick();
		// Effect position 40 is past 37, so by the table in effectPositionsBuildTheirPrograms it
		// is a BasicShaderProgram, as asserted below.
		Screens.pick(activity.arrowDialogBox, 40);
		activity.findViewById(R.id.frameBtn).performClick();
		Screens.pick(activity.arrowDialogBox, 5);
		render.onDrawFrame(null);
		assertEquals(2, render.mirrorPhotos.size());
		assertTrue(render.isShapeRender);
		assertTrue(render.camerShader instanceof BasicShaderProgram);
		assertTrue(render.isFrameRender);

		// A 640x480 JPEG goes straight to the picture callback, and the next frame lets the GL
		// thread run the queued capture.
		activity.pictureCallback.onPictureTaken(Screens.jpeg(640, 480), camera);
		render.onDrawFrame(null);
		Screens.assertSharesASavedPhoto(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void effectPositionsBuildTheirPrograms() {
		for (int position = 0; position < activity.shader_list.length; position++) {
			activity.changeShaderEffect(position);
			// Position 0 is the plain program, 1..18 the 18 hue variants, 19..37 Duo1, and 38 on
			// Basic.
			Class<?> expected = position == 0 ? SimpleShaderProgram.class
					: position < 19 ? HueGPUShaderProgram.class
					: position < 38 ? Duo1ShaderProgram.class : BasicShaderProgram.class;
			assertEquals("position " + position, expected, render.camerShader.getClass());
		}
	}

	@Test
	public void timerCountsDownBeforeThePicture() {
		View timerLayout = activity.findViewById(R.id.timerLayout);
		// The first click opens the timer panel; after three is chosen, a second click slides it
		// away, and idle lets the slide end.
		activity.findViewById(R.id.timerclick).performClick();
		Screens.idle(300);
		assertEquals(View.VISIBLE, timerLayout.getVisibility());
		activity.findViewById(R.id.threeBtn).performClick();
		activity.findViewById(R.id.timerclick).performClick();
		Screens.idle(300);
		assertEquals(View.INVISIBLE, timerLayout.getVisibility());

		activity.findViewById(R.id.clickbtn).performClick();
		Screens.idle(100);
		// 100 ms after the click the text shows 2 and two seconds later 0, yet nothing is queued
		// for the GL thread until another second passes.
		assertEquals("2", activity.timerTextView.getText().toString());
		Screens.idle(2000);
		assertEquals("0", activity.timerTextView.getText().toString());
		assertTrue(render.mRunOnDraw.isEmpty());
		Screens.idle(1000);
		// the picture was taken: its callback queued the capture for the GL thread
		assertEquals(1, render.mRunOnDraw.size());
	}

	@Test
	public void timerLeftRunningWhileAwayGoesOnOnReturn() {
		activity.findViewById(R.id.threeBtn).performClick();
		activity.findViewById(R.id.clickbtn).performClick();
		Screens.idle(100);
		// Paused 100 ms into the countdown; four seconds away would outlast it, yet nothing is
		// queued while paused.
		controller.pause();
		Screens.idle(4000);
		assertTrue(render.mRunOnDraw.isEmpty());

		controller.resume();
		// After resume and one frame, 2.1 seconds are enough for the capture to be queued.
		render.onDrawFrame(null);
		Screens.idle(2100);
		assertEquals(1, render.mRunOnDraw.size());
	}

	@Test
	public void cameraHeldByAnotherAppOnReturnClosesTheScreenWithAMessage() {
		controller.pause();
		BusyCamera.busy = true;
		try {
			controller.resume();
		} finally {
			// Cleared in finally so a throwing resume can't leave later tests with a busy camera.
			BusyCamera.busy = false;
		}
		assertTrue(activity.isFinishing());
		assertEquals("Camera is not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void flashAndSwitchReopenTheCameraAndBackTwiceLeaves() {
		Camera first = activity.mCameraLoader.getCamera();
		ImageView flash = (ImageView) activity.findViewById(R.id.flashbtn);
		flash.performClick();
		assertEquals(R.drawable.flashon_btn, shadowOf(flash.getDrawable()).getCreatedFromResId());
		// Turning the flash on reopens the camera, so a different Camera object is now in use.
		assertNotSame(first, activity.mCameraLoader.getCamera());

		activity.findViewById(R.id.cameraswitchbtn).performClick();
		// With only camera 0 registered, switching stays on id 0; after id 1 is added, the next
		// switch moves to it, and one frame later cameraType is 1.
		assertEquals(0, activity.mCameraLoader.mCurrentCameraId);
		ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
		activity.findViewById(R.id.cameraswitchbtn).performClick();
		render.onDrawFrame(null);
		assertEquals(1, activity.mCameraLoader.mCurrentCameraId);
		assertEquals(1, activity.cameraType);

		activity.onBackPressed();
		// The first back press doesn't finish the screen; the second one does.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void previewSizeTriesRatioThenWidthThenAnySize() {
		Camera camera = activity.mCameraLoader.getCamera();
		List<Camera.Size> sizes = Arrays.asList(camera.new Size(1920, 1080), camera.new Size(1280, 720),
				camera.new Size(800, 480), camera.new Size(640, 480));
		// The 1080x1920 target is 16:9, and both 1920x1080 and 1280x720 share that ratio; the
		// smaller one is chosen.
		assertEquals(camera.new Size(1280, 720), CameraActivity.getOptimalPreviewSize(sizes, 1080, 1920));

		sizes = Arrays.asList(camera.new Size(2000, 1500), camera.new Size(1600, 1200), camera.new Size(640, 480));
		// All three sizes are 4:3, so none matches the 16:9 target, and 1600x1200 is chosen.
		assertEquals(camera.new Size(1600, 1200), CameraActivity.getOptimalPreviewSize(sizes, 1080, 1920));

		sizes = Arrays.asList(camera.new Size(640, 480), camera.new Size(320, 240));
		// A 100x200 target is 2:1, matching neither 4:3 size, and the smaller one comes back.
		assertEquals(camera.new Size(320, 240), CameraActivity.getOptimalPreviewSize(sizes, 100, 200));
		assertNull(CameraActivity.getOptimalPreviewSize(null, 100, 200));
	}
}
