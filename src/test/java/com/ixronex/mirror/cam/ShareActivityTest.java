/*
 * Opens ShareActivity on a saved 90 by 60 JPEG and checks how it shows and shares the file. The
 * picture appears in three image views as squares, the first frame's layout is tilted and the
 * second is straight. Share starts a chooser wrapping ACTION_SEND with the file as its stream, and
 * back finishes the screen.
 */
package com.ixronex.mirror.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	@Test
	public void showsTheSavedPhotoInThreeFramesAndSharesIt() throws Exception {
		File saved = Screens.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "saved.jpg"), 90, 60);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("path", saved.getPath());
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();

		// The side of every shown bitmap is getPropWidth(400) truncated to int. The 90 by 60
		// source is shown square at that size.
		int side = (int) LayoutUtils.getPropWidth(400);
		for (int id : new int[] { R.id.shareImageView, R.id.shareImageView2, R.id.shareImageView3 }) {
			BitmapDrawable shown = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
			assertEquals(side, shown.getBitmap().getWidth());
			assertEquals(side, shown.getBitmap().getHeight());
		}
		// The first frame's layout is tilted 6 degrees back, and the second stays straight.
		assertEquals(-6f, activity.findViewById(R.id.shareImageLinearLayout).getRotation(), 0);
		assertEquals(0f, activity.findViewById(R.id.shareImageLinearLayout2).getRotation(), 0);

		activity.findViewById(R.id.shareBtn).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared stream is the saved file's own file uri.
		assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

		activity.findViewById(R.id.backBtn).performClick();
		assertTrue(activity.isFinishing());
	}
}
