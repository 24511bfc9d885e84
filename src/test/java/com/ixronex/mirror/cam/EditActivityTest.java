/*
 * Drives the photo editor under Robolectric: opening a picture, laying out mirrored copies, adding
 * stickers and text, saving, moving stickers with one or two fingers, dragging a photo inside its
 * cell, and the random button. No GL thread runs here. openEditor plays the surface start and the
 * first frame by hand, and each later step draws more frames on the renderer before its state is
 * asserted. Touches go to the GL surface view at screen pixels that Screens.pixel works out from
 * world points of the scene. One test checks Value's centred-ratio arithmetic on its own.
 */
package com.ixronex.mirror.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.ExifInterface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.util.Value;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditActivityTest {

	/**
	 * Set by openEditor. render is the activity's editorRender, whose fields the editor tests
	 * assert on.
	 */
	EditActivity activity;
	EditorRender render;

	/**
	 * Writes a JPEG of the given size to the cache directory and stamps the given EXIF orientation
	 * unless it is null. It then opens the editor on the file through the "path" extra.
	 */
	void openEditor(int width, int height, String orientation) throws Exception {
		File picture = Screens.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.jpg"), width, height);
		// With "6" on a 400 by 300 picture the texture comes out 300 wide and 400 tall, so this
		// tag makes the editor swap the sides.
		if (orientation != null) {
			ExifInterface exif = new ExifInterface(picture.getPath());
			exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
			exif.saveAttributes();
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
				.putExtra("path", picture.getPath());
		activity = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
		render = activity.editorRender;
		// The surface is created, sized to the display and drawn once, as the GL thread would do.
		// The texture size and default mirror photos asserted next come from these steps.
		Screens.startSurface(render);
		render.onDrawFrame(null);
	}

	/** Taps item position of the strip gallery. */
	void pickInStrip(int position) {
		((ViewGroup) activity.gallery.getChildAt(0)).getChildAt(position).performClick();
	}

	/**
	 * Taps the sticker button, then the category in the strip, then the sticker in the arrow
	 * dialog's grid. It draws ten frames so the new container is in render.containers before the
	 * caller looks.
	 */
	void addSticker(int category, int sticker) {
		activity.findViewById(R.id.stickerBtn).performClick();
		pickInStrip(category);
		Screens.pick(activity.arrowDialogBox, sticker);
		for (int frame = 0; frame < 10; frame++)
			render.onDrawFrame(null);
	}

	@Test
	public void makesAMirrorPhotoFromAPicture() throws Exception {
		openEditor(400, 300, "6");
		assertEquals(300, render.textureWidth);
		assertEquals(400, render.textureHeight);
		// The picture opens in a layout of two mirror photos.
		assertEquals(2, render.mirrorPhotos.size());

		activity.findViewById(R.id.mirrorEffectBtn).performClick();
		Screens.pick(activity.arrowDialogBox, 1);
		activity.findViewById(R.id.radioBtn).performClick();
		assertEquals(View.VISIBLE, activity.gallery.getVisibility());
		// The ratio button shows the strip gallery; its item two then splits the screen into four
		// photos.
		pickInStrip(2);
		render.onDrawFrame(null);
		int side = Screens.display().widthPixels;
		assertEquals(4, render.mirrorPhotos.size());
		// Each photo is half the screen wide and half of two thirds of that width tall, in that
		// integer order. On a 480-pixel-wide display this gives 240 by 480*2/3/2 = 160.
		assertEquals(side / 2, render.mirrorPhotos.get(0).width);
		assertEquals(side * 2 / 3 / 2, render.mirrorPhotos.get(0).height);

		addSticker(0, 0);
		// One sticker makes one container; the text added next makes a second.
		assertEquals(1, render.containers.size());
		activity.findViewById(R.id.textBtn).performClick();
		// The text button starts TextActivity. Its result, "Hi" in red, is handed back as that
		// screen would return it.
		Intent textScreen = shadowOf(activity).getNextStartedActivity();
		assertEquals(TextActivity.class.getName(), textScreen.getComponent().getClassName());
		Intent text = new Intent().putExtra("text", "Hi").putExtra("color", Color.RED);
		shadowOf(activity).receiveResult(textScreen, Activity.RESULT_OK, text);
		render.onDrawFrame(null);
		assertEquals(2, render.containers.size());

		// Done saves the edited photo and opens the share screen on it, which the shared helper
		// checks.
		activity.findViewById(R.id.doneBtn).performClick();
		render.onDrawFrame(null);
		Screens.assertSharesASavedPhoto(activity);
	}

	@Test
	public void ratioIsTheLargestCentredRectangle() {
		// Tall case: a 1:2 rectangle in the 1080 square is the full 1080 tall and 540 wide. It is
		// centred at x = (1080 - 540) / 2 = 270, with y kept at 150.
		Value tall = Value.calculateRatioHeightWidth(1080, 0, 150, 1080, 1080, 1, 2);
		assertEquals(270, tall.x);
		assertEquals(150, tall.y);
		assertEquals(540, tall.width);
		assertEquals(1080, tall.height);
		// Wide case: 3:2 keeps the full 1080 width, so the height is 720 and y = 150 + (1080 -
		// 720) / 2 = 330.
		Value wide = Value.calculateRatioHeightWidth(1080, 0, 150, 1080, 1080, 3, 2);
		assertEquals(0, wide.x);
		assertEquals(150 + 180, wide.y);
		assertEquals(1080, wide.width);
		assertEquals(720, wide.height);
		// A 1:1 square with 300 and 200 as the area's sides is 200 wide, and x = 10 + (300 - 200)
		// / 2 = 60, so the x offset is added to the centring.
		Value square = Value.calculateRatioHeightWidth(300, 10, 20, 300, 200, 1, 1);
		assertEquals(60, square.x);
		assertEquals(200, square.width);
	}

	@Test
	public void tappedStickerShowsItsDeleteButtonWhichRemovesIt() throws Exception {
		openEditor(400, 300, null);
		addSticker(0, 0);
		addSticker(1, 0);
		addSticker(4, 1);
		// Kept to check that deleting the middle sticker leaves the others in order, as the same
		// objects.
		PhotoContainer first = render.containers.get(0), last = render.containers.get(2);
		// Each sticker is shrunk to 0.2 and set at world x -0.4, 0 or 0.4, so a tap at one of
		// those points lands on one sticker only.
		float[] places = { -0.4f, 0, 0.4f };
		for (int i = 0; i < 3; i++) {
			render.containers.get(i).texMesh.setToScale(0.2f, 0.2f, 1);
			render.containers.get(i).texMesh.setToTranslate(places[i], 0, 0);
		}
		View surface = activity.findViewById(R.id.glSurfaceView);

		// The world origin is the middle sticker. Tapping it selects that sticker and shows its
		// delete button.
		Screens.tap(surface, Screens.pixel(0, 0));
		assertEquals(1, render.selectedMeshIndex);
		assertTrue(render.containers.get(1).shouldDeleteRender);
		// The delete button sits at the sticker's top-right corner in world coordinates; tapping
		// it removes the sticker.
		float[] corner = render.containers.get(1).texMesh.getVerticesRightUpCorner();

		Screens.tap(surface, Screens.pixel(corner[0], corner[1]));
		assertEquals(2, render.containers.size());
		assertSame(first, render.containers.get(0));
		assertSame(last, render.containers.get(1));
		// touchId follows the list index, so the stickers are renumbered after a removal.
		assertEquals(0, first.touchId);
		assertEquals(1, last.touchId);

		// the last one goes too; a two-finger touch beside the one left then pinches nothing
		Screens.tap(surface, Screens.pixel(0.4f, 0));
		corner = last.texMesh.getVerticesRightUpCorner();
		Screens.tap(surface, Screens.pixel(corner[0], corner[1]));
		assertEquals(1, render.containers.size());
		// World point (0, 0.6) is off the sticker left at x -0.4 with scale 0.2. A pinch there
		// must leave its scale entry at 0.2.
		float[] at = Screens.pixel(0, 0.6f);
		Screens.touch(surface, MotionEvent.ACTION_DOWN, at[0], at[1]);
		Screens.touch(surface, MotionEvent.ACTION_POINTER_DOWN, at[0], at[1], at[0] + 40, at[1]);
		Screens.touch(surface, MotionEvent.ACTION_POINTER_UP, at[0], at[1], at[0] + 40, at[1]);
		Screens.touch(surface, MotionEvent.ACTION_UP, at[0], at[1]);
		assertEquals(0.2f, first.texMesh.modelMatrix.getValues()[0], 1e-4f);
	}

	@Test
	public void stickerIsDraggedThenPinchedAndTurnedWithTwoFingers() throws Exception {
		openEditor(400, 300, null);
		addSticker(2, 0);
		PhotoContainer sticker = render.containers.get(0);
		sticker.texMesh.setToScale(0.2f, 0.2f, 1);
		sticker.texMesh.setToTranslate(0, 0, 0);
		View surface = activity.findViewById(R.id.glSurfaceView);
		// Screen pixel of the world origin, where the sticker now sits.
		float[] centre = Screens.pixel(0, 0);
		float x = centre[0], y = centre[1];

		Screens.touch(surface, MotionEvent.ACTION_DOWN, x, y);
		Screens.touch(surface, MotionEvent.ACTION_MOVE, x + 30, y);
		Screens.touch(surface, MotionEvent.ACTION_UP, x + 30, y);
		float[] moved = sticker.texMesh.modelMatrix.getValues();
		// Entry 12 is the x translation. The world spans 2 units over the screen height, so 30
		// pixels move it by 30 * 2 / height, which is 0.075 on an 800-pixel-tall screen. Entry 0,
		// the scale, stays 0.2.
		assertEquals(30 * 2f / Screens.display().heightPixels, moved[12], 1e-4f);
		assertEquals(0.2f, moved[0], 1e-4f);

		x += 30;
		Screens.touch(surface, MotionEvent.ACTION_DOWN, x, y);
		// The second finger goes down 40 pixels to the right of the first.
		Screens.touch(surface, MotionEvent.ACTION_POINTER_DOWN, x, y, x + 40, y);
		// the second finger goes twice as far and a quarter turn clockwise round the first
		Screens.touch(surface, MotionEvent.ACTION_MOVE, x, y, x, y + 80);
		Screens.touch(surface, MotionEvent.ACTION_POINTER_UP, x, y, x, y + 80);
		Screens.touch(surface, MotionEvent.ACTION_UP, x, y);
		float[] pinched = sticker.texMesh.modelMatrix.getValues();
		// The doubled span takes the scale from 0.2 to 0.4. The clockwise quarter turn gives cos 0
		// and sin -1, so entries 0 and 1 read 0 and -0.4. The translation is unchanged.
		assertEquals(0f, pinched[0], 1e-4f);
		assertEquals(-0.4f, pinched[1], 1e-4f);
		assertEquals(moved[12], pinched[12], 1e-4f);
	}

	@Test
	public void dragMovesThePictureButNeverPastItsCell() throws Exception {
		openEditor(400, 300, null);
		// The second mirror photo: photo is the picture drawn, and bound is the cell it must
		// cover.
		MirrorDragPhoto right = render.mirrorPhotos.get(1);
		float startLeft = right.photo.texMesh.getVerticesLeftDownCorner()[0];
		float boundLeft = right.bound.texMesh.getVerticesLeftDownCorner()[0];
		float boundRight = right.bound.texMesh.getVerticesRightUpCorner()[0];
		View surface = activity.findViewById(R.id.glSurfaceView);
		// Starts 100 pixels from the left at mid height, then moves 10 pixels at a time 40 times,
		// 400 pixels in all.
		float x = 100, y = Screens.display().heightPixels / 2f;

		Screens.touch(surface, MotionEvent.ACTION_DOWN, x, y);
		for (int step = 1; step <= 40; step++)
			Screens.touch(surface, MotionEvent.ACTION_MOVE, x + step * 10, y);
		Screens.touch(surface, MotionEvent.ACTION_UP, x + 400, y);

		float left = right.photo.texMesh.getVerticesLeftDownCorner()[0];
		float rightEdge = right.photo.texMesh.getVerticesRightUpCorner()[0];
		// One 10-pixel move in world units, at the same 2 / height scale.
		float step = 2f * 10 / Screens.display().heightPixels;
		assertTrue("moved", left > startLeft + step);
		assertTrue("covers the cell", left < boundLeft && rightEdge > boundRight);
		// The picture moves right until its left edge nears the cell's left edge. It stops there,
		// within one and a half moves.
		assertTrue("stopped at the edge", boundLeft - left < step * 1.5f);
	}

	@Test
	public void randomFollowsTheSettings() throws Exception {
		// Clicks the mirror and effect preferences, then back closes settings. The editor opened
		// next runs with these two preferences clicked.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.mirrorPref).performClick();
		settings.findViewById(R.id.effectPref).performClick();
		settings.findViewById(R.id.backBtn).performClick();
		assertTrue(settings.isFinishing());

		openEditor(400, 300, null);
		Object layout = render.mirrorPhotos, program = render.shaderProgram, frame = render.frameMesh;
		// Random swaps in a new mirror layout list and a new shader program. It keeps the same
		// frame mesh and leaves frame rendering off.
		activity.findViewById(R.id.randomBtn).performClick();
		render.onDrawFrame(null);
		assertNotSame(layout, render.mirrorPhotos);
		assertNotSame(program, render.shaderProgram);
		assertSame(frame, render.frameMesh);
		assertTrue(!render.isFrameRender);
	}
}
