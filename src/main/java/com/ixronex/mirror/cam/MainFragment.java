/*
 * Builds the home screen: a five-page slideshow of saved jpg photos padded with bundled slides,
 * three animated buttons that open the camera, open the gallery or start a login on the host
 * activity, and four icons that call Autils to rate the app or open a link. onViewCreated stores
 * the root view and the host, then init wires every view, so no handler may run before
 * onViewCreated. A Timer advances the pager every two seconds unless a finger is down. The pager's
 * scroller is replaced by ScrollerCustomDuration so each page change runs five times longer, and
 * onDestroyView stops the timer.
 */
package com.ixronex.mirror.cam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.util.Utils;
import com.util.Autils;
import com.util.GetDirectoryList;
import com.viewpagerindicator.CirclePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MainFragment extends Fragment implements View.OnClickListener {

	/**
	 * Host activity, cast in onViewCreated; the cast throws ClassCastException if the fragment is
	 * attached to any other activity type.
	 */
	FacebookActivity activity;

	View view;
	ViewPager viewPager;
	TextView  galleryTextView, facebookTextView, cameraTextView;
	RelativeLayout cameraBtn, galleryBtn, facebookBtn, cameraTopLayout,
			galleryTopLayout, facebookTopLayout;

	PageIndicator mIndicator;

	
	 ImageView twitterLikeButton, rateUsButton,
			googlePlusLikeButton, facebookLikeButton ;
	

	/**
	 * Overlays kept invisible until their button is tapped; each is then sized over a button and
	 * slid right before that button's action runs.
	 */
	View moveImage1, moveImage2, moveImage3;

	Typeface typeFaceButton;

	/**
	 * Written by the pager's touch listener and read by the timer's Runnable, both on the UI
	 * thread because the Runnable goes through runOnUiThread.
	 */
	boolean isViewPagerTouched = false;
	Timer timer;
	TimerTask task;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passes false so the view is not attached here, since the fragment manager adds the
		// returned view to container itself.
		return inflater.inflate(R.layout.activity_mirror_camra, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must be stored before init(), since the private findViewById below resolves every id
		// against this view.
		this.view = view;
		activity = (FacebookActivity) getActivity();
		init();
	}

	/**
	 * Lets init() use activity-style lookups; returns null for an id not in the inflated layout.
	 */
	private View findViewById(int id) {
		return view.findViewById(id);
	}

	void init() {

		cameraTopLayout = (RelativeLayout) findViewById(R.id.cameratoplayout);
		galleryTopLayout = (RelativeLayout) findViewById(R.id.gallerytoplayout);

		facebookTopLayout = (RelativeLayout) findViewById(R.id.facebooktoplayout);
		moveImage1 = findViewById(R.id.moveImage1);
		moveImage2 = findViewById(R.id.moveImage2);
		moveImage3 = findViewById(R.id.moveImage3);
		moveImage1.setVisibility(View.INVISIBLE);
		moveImage2.setVisibility(View.INVISIBLE);
		moveImage3.setVisibility(View.INVISIBLE);

		
		twitterLikeButton = (ImageView) findViewById(R.id.twiterLikeButton);
		facebookLikeButton = (ImageView) findViewById(R.id.facebookLikeButton);
		rateUsButton = (ImageView) findViewById(R.id.rateUsButton);
		googlePlusLikeButton = (ImageView) findViewById(R.id.googlePlustLikeButton);
		

		twitterLikeButton.setOnClickListener(this);
		facebookLikeButton.setOnClickListener(this);
		rateUsButton.setOnClickListener(this);
		googlePlusLikeButton.setOnClickListener(this);

		
		
		Utils.updateLanguage(activity, "en");

		Utils.printHashKey(activity);
		Utils.printKeyHash(activity);
		
		cameraTextView = (TextView) findViewById(R.id.cameraTextView);
		facebookTextView = (TextView) findViewById(R.id.facebookTextView);
		galleryTextView = (TextView) findViewById(R.id.galleryTextView);

		typeFaceButton = Typeface.createFromAsset(activity.getAssets(),
				"font/Uni.ttf");
		
		
		cameraTextView.setTypeface(typeFaceButton);
		facebookTextView.setTypeface(typeFaceButton);
		galleryTextView.setTypeface(typeFaceButton);

		

		cameraBtn = (RelativeLayout) findViewById(R.id.camerabtn);
		galleryBtn = (RelativeLayout) findViewById(R.id.gallerybtn);
		facebookBtn = (RelativeLayout) findViewById(R.id.facebookBtn);

		
		facebookBtn.setOnClickListener(this);
		cameraBtn.setOnClickListener(this);
		galleryBtn.setOnClickListener(this);
		
		
		
		
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// The adapter is built here, so the MirrorCam folder is scanned once per view creation;
		// photos saved later appear only when the view is recreated.
		viewPager.setAdapter(new PagerAdapt(activity));
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		mIndicator.setViewPager(viewPager);

		// The listener returns false, so the pager still gets every event and swiping works; the
		// flag only pauses auto-advance from ACTION_DOWN until ACTION_UP, the only action that
		// clears it.
		viewPager.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Masking drops the pointer index, so multi-touch actions reduce to their base
				// codes and do not match ACTION_DOWN or ACTION_UP.
				switch (event.getAction() & MotionEvent.ACTION_MASK) {

				case MotionEvent.ACTION_DOWN:
					isViewPagerTouched = true;
					break;

				case MotionEvent.ACTION_UP:
					isViewPagerTouched = false;
					break;

				default:
					break;
				}
				return false;
			}
		});

		
		timer = new Timer();
		task = new TimerTask() {

			@Override
			public void run() {

				// Timer runs its task on a background thread, so the page change is posted to the
				// UI thread, where the ViewPager must be changed.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isViewPagerTouched) {
							// Pages run 0 to 4 to match getCount's fixed 5: from item 3 the next
							// tick animates to 4; from item 4, 5 exceeds the limit, so it jumps to
							// 0 with smoothScroll false instead of scrolling back across every
							// page.
							if (viewPager.getCurrentItem() + 1 <= 4)
								viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
							else
								viewPager.setCurrentItem(0, false);
						}

					}

				});

			}

		};

		// First tick after 2000 ms, then every 2000 ms; at a fixed rate, late ticks are run in
		// quick succession to catch up rather than dropped.
		timer.scheduleAtFixedRate(task, 2000, 2000);
		
		
		// Swap the ViewPager's internal scroller for a slower one
		 Field mScroller = null;
		
	        try {
				// ViewPager has no public setter for its scroller, so the private field named
				// mScroller is looked up and opened by reflection.
				mScroller = ViewPager.class.getDeclaredField("mScroller");
				mScroller.setAccessible(true);
			} catch (NoSuchFieldException e1) {
				e1.printStackTrace();
			}
	         
	        try {
				// Replacing the field affects only this pager; from here on every scroll it starts
				// has its duration multiplied by the new scroller's factor.
				mScroller.set(viewPager, new ScrollerCustomDuration(activity));
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.rateUsButton:
			Autils.rate(getContext());
			break;
		case R.id.twiterLikeButton:
			Autils.openLink("https://twitter.com/example_company",getContext());
			break;
		// Both the rate icon and googlePlustLikeButton call Autils.rate.
		case R.id.googlePlustLikeButton:
			Autils.rate(getContext());
			break;
		case R.id.facebookLikeButton:
			Autils.openLink("https://www.facebook.com/example_page",getContext());
			break;

		case R.id.camerabtn:
			// The overlay takes the gallery button's size even for the camera button and starts
			// one sixth of that width from the left, e.g. a 300 px wide button gives x = 50.
			moveImage1.getLayoutParams().height = galleryBtn.getHeight();
			moveImage1.getLayoutParams().width = galleryBtn.getWidth();
			moveImage1.setX(galleryBtn.getWidth() / 6);
			// The launch sits in the completion callback handed to AnimationClass, with 500 passed
			// as the duration, so it follows the slide rather than the tap.
			AnimationClass.slideAnimationPositionToRight(moveImage1, 500,
					new AnimationClass.CompleteCustomAnimation() {
						public void complete() {

							Intent cameraIntent = new Intent(activity, CameraActivity.class);
							startActivity(cameraIntent);

						}
					});
			// requestLayout makes the changed LayoutParams take effect; setting the height and
			// width fields alone does not re-measure the view.
			moveImage1.requestLayout();
			break;

		case R.id.gallerybtn:

			moveImage2.getLayoutParams().height = galleryBtn.getHeight();
			moveImage2.getLayoutParams().width = galleryBtn.getWidth();
			moveImage2.setX(galleryBtn.getWidth() / 6);
			AnimationClass.slideAnimationPositionToRight(moveImage2, 500,
					new AnimationClass.CompleteCustomAnimation() {
						public void complete() {

							Intent galleryIntent = new Intent(activity, GalleryActivity.class);
							// Started from the activity with its REQUEST_CODE, so the result is
							// delivered to the activity's onActivityResult.
							activity.startActivityForResult(galleryIntent,FacebookActivity.REQUEST_CODE);

						}
					});
			moveImage2.requestLayout();
			break;
			
		// Same sizing and slide as the other two buttons, but the callback runs the host's login()
		// instead of starting an activity.
		case R.id.facebookBtn:
			moveImage3.getLayoutParams().height = galleryBtn.getHeight();
			moveImage3.getLayoutParams().width = galleryBtn.getWidth();
			moveImage3.setX(galleryBtn.getWidth() / 6);
			AnimationClass.slideAnimationPositionToRight(moveImage3, 500,
					new AnimationClass.CompleteCustomAnimation() {
						public void complete() {
							activity.login();
						}
					});
			moveImage3.requestLayout();
			break;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/** The slideshow's timer goes with its view; a new view starts a new one. */
	@Override
	public void onDestroyView() {
		timer.cancel();
		super.onDestroyView();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// Shows a toast for any result routed to this fragment before passing it to the
		// superclass.
		Toast.makeText(activity, "onActivityResult", Toast.LENGTH_SHORT).show();
		 super.onActivityResult(requestCode, resultCode, data);
		
	}
	/**
	 * Supplies exactly five pages: the first from up to five shuffled photo paths, the rest from
	 * gapDrawable in order.
	 */
	private class PagerAdapt extends PagerAdapter {
		Context context;
		ArrayList<String> pathList;

		int[] gapDrawable = { R.drawable.slide1, R.drawable.slide2,
				R.drawable.slide3, R.drawable.slide4, R.drawable.slide5 };
		int gap = 0;

		Random random;

		PagerAdapt(Context context) {
			this.context = context;
			// GetDirectoryList resolves the MirrorCam directory, and only files matching the jpg
			// filter are listed, each as an absolute path.
			File mirrorCamFolder = GetDirectoryList.getDirectory(
					activity, "/MirrorCam");
			pathList = getImageFromFolder(mirrorCamFolder, "jpg");
			// Shuffling then reversing still leaves a random order, so with more than five photos
			// each new adapter shows a different five.
			Collections.shuffle(pathList);
			Collections.reverse(pathList);
			random = new Random();
		}

		@Override
		public int getCount() {
			// With fewer than five photos, gap counts the bundled slides needed, e.g. 2 photos
			// give gap 3.
			if (pathList.size() < 5) {
				gap = 5 - pathList.size();
			} else {
				pathList.subList(0, 5);
			}
			// Always 5, whatever the photo count; the timer's wrap at item 4 relies on this.
			return 5;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {

			ImageView view = new ImageView(this.context);
			Bitmap btp;
			// Example with 2 photos: positions 0 and 1 decode pathList entries 0 and 1, and
			// positions 2, 3 and 4 use gapDrawable 0, 1 and 2; even with no photos the index
			// reaches at most 4, inside the five-entry array.
			if (position <= pathList.size() - 1) {
				// decodeFile loads the whole image and returns null if it cannot decode the file,
				// which leaves this page blank.
				btp = BitmapFactory.decodeFile(pathList
						.get(position));
				view.setImageBitmap(btp);

			} else {
				// Fill the remaining slides with the bundled images
				view.setImageResource(gapDrawable[(position - pathList.size())]);

			}
			view.setScaleType(ImageView.ScaleType.CENTER_CROP);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			

			container.addView(view, 0);

			// The view itself is the page key: isViewFromObject matches it by identity and
			// destroyItem removes it from the pager.
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object obj) {
			((ViewPager) container).removeView((View) obj);
		}
	}
	
	/**
	 * Scroller that stretches every scroll it is asked to start; the pager reaches it through the
	 * reflected field.
	 */
	public class ScrollerCustomDuration extends Scroller {

	    /**
	     * Multiplier for requested durations, 5 by default: a 200 ms page scroll becomes 1000 ms.
	     */
	    private double mScrollFactor = 5;

	    public ScrollerCustomDuration(Context context) {
	        super(context);
	    }

	    public ScrollerCustomDuration(Context context, Interpolator interpolator) {
	        super(context, interpolator);
	    }

	    @SuppressLint("NewApi")
		public ScrollerCustomDuration(Context context, Interpolator interpolator, boolean flywheel) {
	        super(context, interpolator, flywheel);
	    }

	   

	    public void setScrollDurationFactor(double scrollFactor) {
	        mScrollFactor = scrollFactor;
	    }

	    @Override
	    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
	        // The product is truncated to int, e.g. a factor of 0.5 on 251 ms gives 125 ms.
	        super.startScroll(startX, startY, dx, dy, (int) (duration * mScrollFactor));
	    }
	}
	
	
	/**
	 * Resolves "/" + MainFolderName through GetDirectoryList, descends into FolderName, then lists
	 * it with the overload below.
	 */
	public static ArrayList<String> getImageFromFolder(Context c, String MainFolderName, String FolderName,String filter) {

		File folderPath = GetDirectoryList.getDirectory(c, "/" + MainFolderName);
		File folder = new File(folderPath, FolderName);
		
		return getImageFromFolder( folder, filter);

	}
	/**
	 * Returns an empty list when GetDirectoryList yields null, so callers can iterate without a
	 * null check; each entry is the folder's absolute path, "/", and the listed name.
	 */
	public static ArrayList<String> getImageFromFolder(File folder,String filter) {
		
		ArrayList<String> galleryList = new ArrayList<String>();

		
			String[] List = GetDirectoryList.getFileList(folder,filter);
			if(List!=null){
			for (int i = 0; i < List.length; i++) {
				String path = folder.getAbsolutePath() + "/"
						+ List[i];
				galleryList.add(path);

			}
			}
		

		return galleryList;
		
	}
	
}
