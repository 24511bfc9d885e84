/*
 * Checks the home screen, FacebookActivity, and what it opens. These are the help screen on the
 * first two launches, the photo slideshow, gallery import into the editor, the help pages, the
 * side drawer's items, the social buttons and the exit prompt. start() builds a fresh activity
 * each call, while saved app state carries over between calls within one test. PhotosProvider is
 * registered under the media store authority, so gallery queries return one row with a known file
 * path.
 */
package com.ixronex.mirror.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.util.GetDirectoryList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	/**
	 * Builds FacebookActivity through create, start and resume. Each call makes a new instance.
	 */
	static FacebookActivity start() {
		return Robolectric.buildActivity(FacebookActivity.class).setup().get();
	}

	static String startedClass(Intent intent) {
		return intent.getComponent().getClassName();
	}

	/** The device's photos, as the media provider lists them. */
	public static class PhotosProvider extends ContentProvider {
		/**
		 * Path of the single photo that every query returns.
		 */
		final String path;

		PhotosProvider(String path) {
			this.path = path;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			cursor.addRow(new Object[] { path });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// Every uri is typed as a JPEG.
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void startsOnTheHomeScreenWithHelpOnTheFirstTwoLaunches() {
		FacebookActivity first = start();
		assertTrue(first.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MainFragment);
		assertEquals(HelpActivity.class.getName(), startedClass(shadowOf(first).getNextStartedActivity()));
		assertEquals(HelpActivity.class.getName(), startedClass(shadowOf(start()).getNextStartedActivity()));
		assertNull(shadowOf(start()).getNextStartedActivity());
	}

	@Test
	public void slideshowShowsMirrorCamPhotosFirstAndTurnsEveryTwoSeconds() throws Exception {
		// The two photos in the MirrorCam folder come before the three built-in slides, five pages
		// in all.
		File folder = GetDirectoryList.getDirectory(RuntimeEnvironment.getApplication(), "/MirrorCam");
		Screens.writeJpeg(new File(folder, "a.jpg"), 40, 30);
		Screens.writeJpeg(new File(folder, "b.jpg"), 40, 30);
		FacebookActivity activity = start();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		FrameLayout container = new FrameLayout(activity);
		int[] slides = { R.drawable.slide1, R.drawable.slide2, R.drawable.slide3 };
		for (int position = 0; position < 5; position++) {
			// Each page is built into a throwaway container. The first two show the saved
			// 40-pixel-wide photos, and the rest show slides one to three in order.
			ImageView slide = (ImageView) pager.getAdapter().instantiateItem(container, position);
			if (position < 2)
				assertEquals(40, ((BitmapDrawable) slide.getDrawable()).getBitmap().getWidth());
			else
				assertEquals(slides[position - 2], shadowOf(slide.getDrawable()).getCreatedFromResId());
		}
		assertEquals(0, pager.getCurrentItem());
		// Real time and the main looper both pass 2.3 seconds, so the page turn shows whichever
		// clock the slideshow counts.
		Thread.sleep(2300);
		Screens.idle(10);
		assertEquals(1, pager.getCurrentItem());

		// a new home fragment takes over: the old slideshow's timer stops with its view
		activity.updateFragment();
		Screens.idle(10);
		Thread.sleep(2300);
		Screens.idle(10);
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void galleryPickOpensTheEditorWithThatPicture() throws Exception {
		// Registered under the media store authority, so the gallery's query lists exactly this
		// file.
		File photo = Screens.writeJpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "device.jpg"), 40, 30);
		ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new PhotosProvider(photo.getPath()));
		FacebookActivity activity = start();
		activity.findViewById(R.id.gallerybtn).performClick();
		Screens.idle(600);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// 11 is the gallery's request code.
		assertEquals(11, pick.requestCode);
		assertEquals(GalleryActivity.class.getName(), startedClass(pick.intent));

		// The gallery built on that intent lists one photo, and clicking it finishes with
		// RESULT_OK.
		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, pick.intent).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gridGallery);
		assertEquals(1, grid.getAdapter().getCount());
		grid.performItemClick(null, 0, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());

		// Handing its result back opens the editor with the picked file's path.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(gallery).getResultIntent());
		Intent edit = shadowOf(activity).getNextStartedActivity();
		assertEquals(EditActivity.class.getName(), startedClass(edit));
		assertEquals(photo.getPath(), edit.getStringExtra("path"));
	}

	@Test
	public void helpShowsThreePagesWithTheirColoursIconsAndCaptions() {
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		ViewPager pager = (ViewPager) help.findViewById(R.id.helpPager);
		// Three pages, each found by the fragment whose "drawableid" argument equals the page
		// index. view stays null if none matches.
		assertEquals(3, pager.getAdapter().getCount());
		String[] colours = { "#dd128ede", "#dd16dc93", "#dddc168a" };
		int[] icons = { R.drawable.gallery_btn, R.drawable.mirroreffect_btn, R.drawable.ratio_btn };
		String[] captions = { "Import images from gallery, camera and facebook",
				"Use mirror effect, use photo filter with unique frames",
				"Adjust the aspect ratio, use stickers with stylish font styles" };
		for (int page = 0; page < 3; page++) {
			pager.setCurrentItem(page, false);
			Screens.idle(10);
			View view = null;
			for (Fragment fragment : help.getSupportFragmentManager().getFragments())
				if (fragment.getArguments().getInt("drawableid") == page)
					view = fragment.getView();
			// Each page's background colour, icon and caption are checked in page order.
			assertEquals(Color.parseColor(colours[page]), ((ColorDrawable) view.findViewById(R.id.mainpage).getBackground()).getColor());
			assertEquals(icons[page], shadowOf(view.findViewById(R.id.icon1).getBackground()).getCreatedFromResId());
			assertEquals(captions[page], ((TextView) view.findViewById(R.id.text)).getText().toString());
		}
	}

	/** Lets the drawer slide: it moves on as the screen is drawn. */
	static void settle(Activity activity) {
		View screen = activity.getWindow().getDecorView();
		// The bitmap is sized like the window, so each draw covers the whole screen.
		Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
		for (int frame = 0; frame < 60; frame++) {
			Screens.idle(16);
			screen.draw(canvas);
		}
	}

	@Test
	public void drawerOpensAndItsItemsShareMoreAppsFeedbackAndHelp() {
		FacebookActivity activity = start();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
		// The drawer button toggles the right-hand drawer, open and then shut.
		activity.findViewById(R.id.drawerBtn).performClick();
		settle(activity);
		assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
		activity.findViewById(R.id.drawerBtn).performClick();
		settle(activity);
		assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));

		ListView items = (ListView) activity.findViewById(R.id.drawer_listView);
		// Item 0 shares through a chooser wrapping ACTION_SEND.
		items.performItemClick(null, 0, 0);
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// Item 1 opens the store search for the publisher name from Autils.
		items.performItemClick(null, 1, 1);
		assertEquals("market://search?q=pub:" + com.util.Autils.getPubName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		// Item 2 opens a chooser wrapping a mailto ACTION_SENDTO; item 3 opens help.
		items.performItemClick(null, 2, 2);
		Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		items.performItemClick(null, 3, 3);
		assertEquals(HelpActivity.class.getName(), startedClass(shadowOf(activity).getNextStartedActivity()));
	}

	@Test
	public void socialButtonsOpenTheStoreOrThePageAndBackAsksFirst() {
		FacebookActivity activity = start();
		String store = "market://details?id=com.ixronex.mirror.cam";
		// The rate button and the second social button both open the app's store page. The other
		// two open web pages.
		activity.findViewById(R.id.rateUsButton).performClick();
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.googlePlustLikeButton).performClick();
		assertEquals(store, shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.twiterLikeButton).performClick();
		assertEquals("https://twitter.com/example_company", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.facebookLikeButton).performClick();
		assertEquals("https://www.facebook.com/example_page", shadowOf(activity).getNextStartedActivity().getDataString());

		// Back asks first: the activity finishes only after the dialog's positive button is
		// pressed and the looper idles.
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle(10);
		assertTrue(activity.isFinishing());
	}
}
