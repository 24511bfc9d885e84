/*
 * Follows an import from the home screen's facebook button through the photo picker into the
 * editor. Picking the account's one photo downloads it into the app's download folder and opens
 * EditActivity on the copy. A failed download or a closed picker leaves the user on the home
 * screen. Setup runs AsyncTasks inline so downloads finish inside the test. It writes beach.jpg to
 * the public Pictures directory as the photo the picker offers, then clicks the button and idles
 * the main looper.
 */
package com.ixronex.mirror.cam;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.GridView;

import com.facebook.util.FBConstants;
import com.facebook.util.FBPhotoPickerActivity;
import com.util.GetDirectoryList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FacebookImportTest {

	File picture;
	FacebookActivity activity;

	@Before
	public void signInFromTheHomeScreen() throws Exception {
		// AsyncTasks run inline on the calling thread, so each download ends before the test idles
		// the looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// This file is the photo the picker offers. The import test compares the download's bytes
		// with it, and deleting it makes the download fail.
		picture = Screens.writeJpeg(new File(Environment.getExternalStoragePublicDirectory(
				Environment.DIRECTORY_PICTURES), "beach.jpg"), 60, 40);
		activity = HomeTest.start();
		activity.findViewById(R.id.facebookBtn).performClick();
		// Idling after the click lets the home screen start the picker for a result.
		Screens.idle(600);
	}

	/**
	 * The folder downloads are saved in, found through the app's own directory helper.
	 */
	File downloads() {
		return GetDirectoryList.getDirectory(RuntimeEnvironment.getApplication(), "/FacebookImagess");
	}

	/** Picks the account's one photo in the picker the home screen opened. */
	Intent pickThePhoto(ShadowActivity.IntentForResult picker) {
		// Builds the picker on the intent the home screen started. Its grid is the second child of
		// the content root and must list exactly one photo. Clicking that photo finishes the
		// picker with RESULT_OK and the pick in the result intent.
		FBPhotoPickerActivity pick = Robolectric.buildActivity(FBPhotoPickerActivity.class, picker.intent).setup().get();
		ViewGroup root = (ViewGroup) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
		GridView photos = (GridView) root.getChildAt(1);
		assertEquals(1, photos.getAdapter().getCount());
		photos.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(pick).getResultCode());
		return shadowOf(pick).getResultIntent();
	}

	@Test
	public void importsTheAccountsPhotoIntoTheEditor() throws Exception {
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		// 99 is the request code the home screen expects back with the pick.
		assertEquals(99, picker.requestCode);
		assertEquals(FBPhotoPickerActivity.class.getName(), picker.intent.getComponent().getClassName());
		assertEquals("Local User", FBConstants.USER_NAME);

		// Handing back the pick starts the download. The editor then opens on the copy in the
		// download folder, byte for byte the same as the source.
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, pickThePhoto(picker));
		Screens.idle(10);
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
		File downloaded = new File(edit.getStringExtra("path"));
		assertEquals(downloads(), downloaded.getParentFile());
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(downloaded.toPath()));

		// Signing in again opens the picker again under the same code.
		activity.login();
		assertEquals(99, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void failedDownloadStaysHomeWithAMessage() {
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		Intent picked = pickThePhoto(picker);
		// With the source gone the download fails, and a toast says so.
		assertTrue(picture.delete());
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, picked);
		Screens.idle(10);
		assertEquals("Image download failed", ShadowToast.getTextOfLatestToast());
		// the latest screen started is still the picker: no editor
		assertEquals(FBPhotoPickerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void pickerClosedWithoutAPickDownloadsNothing() {
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		FBPhotoPickerActivity pick = Robolectric.buildActivity(FBPhotoPickerActivity.class, picker.intent).setup().get();
		// Back closes the picker without a pick. Its cancelled result must leave the download
		// folder empty and start no editor.
		pick.onBackPressed();
		assertTrue(pick.isFinishing());
		shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_CANCELED, shadowOf(pick).getResultIntent());
		Screens.idle(10);
		assertEquals(0, downloads().list().length);
		assertEquals(FBPhotoPickerActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
