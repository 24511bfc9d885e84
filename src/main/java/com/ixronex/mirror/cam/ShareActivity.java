/*
 * Screen shown after an image is saved. It takes the file path from the "path" intent extra, shows
 * it in a toast, and puts the same centre-cropped square of that image into three framed views.
 * Two of the frames are tilted so they look like a small pile. The share button passes the path to
 * ShareImage, and back closes the screen. A banner ad and a full-page ad are also requested.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.util.CropBitmap;
import com.util.ShareImage;

import java.io.File;

public class ShareActivity extends Activity {

	ImageButton shareButton;
	RelativeLayout shareImageLinearLayout,shareImageLinearLayout2,shareImageLinearLayout3;
	ImageView imageview,imageview2,imageView3;
	String  path;
	Bitmap myBitmap;
	TextView awesomeText;
	TextView shareText;
	Typeface typeFace;

	private InterstitialAd interstitial;


	/**
	 * Handles the share button. The back-button case is never reached, because the back button is
	 * given its own listener later.
	 */
	View.OnClickListener onClickLister = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.shareBtn:
				ShareImage.commonShareImage(ShareActivity.this, path);
				break;
			case R.id.backBtn:
				finish();
				break;
			}
		}
	};

	private void initAdmob(Activity act,boolean banner,boolean fullPage,String fullId){

		if(banner){
			AdView mAdView = (AdView) act.findViewById(R.id.adView);
			AdRequest adRequest = new AdRequest.Builder().build();
			mAdView.loadAd(adRequest);
		}

		if(fullPage){
			interstitial = new InterstitialAd(act);
			interstitial.setAdUnitId(fullId);
			//Requesting for an ad
			AdRequest adRequestFullPage = new AdRequest.Builder().build();
			interstitial .loadAd(adRequestFullPage);
			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded(){
					interstitial.show();
					super.onAdLoaded();
				}
			});
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);

		// The full-page ad is shown as soon as it loads, over this screen.
		initAdmob(ShareActivity.this, true, true,getResources().getString(R.string.fullpage_id));

		typeFace = Typeface.createFromAsset(getAssets(),"font/JennaSue_0.ttf");


		awesomeText = (TextView)findViewById(R.id.tex2);
		shareText = (TextView)findViewById(R.id.shareText);

		shareText.setTypeface(typeFace);
		awesomeText.setTypeface(typeFace);

		shareButton = (ImageButton) findViewById(R.id.shareBtn);
		shareButton.setOnClickListener(onClickLister);

		ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);

		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		// Set before the getPropWidth calls below, the same way scaleImageToScreen sets it before
		// reading window sizes.
		LayoutUtils.setContext(ShareActivity.this);

		// To retrieve saved image path
		// The "path" extra is required: new File(null) further down throws.
		path = getIntent().getStringExtra("path");

		// Toast box to show saved image path
		Toast.makeText(ShareActivity.this, "Image Saved at " + path, Toast.LENGTH_LONG).show();

		shareImageLinearLayout = (RelativeLayout) this.findViewById(R.id.shareImageLinearLayout);
		shareImageLinearLayout2 = (RelativeLayout) this.findViewById(R.id.shareImageLinearLayout2);
		shareImageLinearLayout3 = (RelativeLayout) this.findViewById(R.id.shareImageLinearLayout3);

		imageview = (ImageView) findViewById(R.id.shareImageView);
		imageview2 = (ImageView) findViewById(R.id.shareImageView2);
		imageView3 = (ImageView) findViewById(R.id.shareImageView3);
		
		// Both sizes are taken from the width, so the frames keep a 400:500 shape on any screen.
		int w = (int) LayoutUtils.getPropWidth(400);
		int h = (int) LayoutUtils.getPropWidth(500);
		
		shareImageLinearLayout.getLayoutParams().width = w;
		shareImageLinearLayout2.getLayoutParams().width = w;
		shareImageLinearLayout3.getLayoutParams().width = w;

		shareImageLinearLayout.getLayoutParams().height = h;
		shareImageLinearLayout2.getLayoutParams().height = h;
		shareImageLinearLayout3.getLayoutParams().height = h;

		File imgFile = new File(path);
		// If the file is missing, the frames stay empty but are still sized and tilted.
		if (imgFile.exists()) {
			myBitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
			// A w by w square, so the picture fills the frame's width, and the same bitmap is
			// shared by all three views.
			Bitmap shareImageBitmap = CropBitmap.scaleCenterCrop(myBitmap, w, w);
			imageview.setImageBitmap(shareImageBitmap);
			imageview2.setImageBitmap(shareImageBitmap);
			imageView3.setImageBitmap(shareImageBitmap);
		}

		// The second frame keeps no tilt, so the three frames fan out at -6, -3 and 0 degrees.
		shareImageLinearLayout.setRotation(-6);
		shareImageLinearLayout3.setRotation(-3);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
