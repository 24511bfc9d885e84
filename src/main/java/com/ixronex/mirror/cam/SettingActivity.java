/*
 * Settings screen that binds three checkboxes to boolean entries in the default SharedPreferences
 * under the keys "mirror", "frame" and "effect". Stored values are read at creation, with false
 * when absent, and each toggle is written at once through a shared editor. It also loads a banner
 * ad, and the back button closes the screen.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingActivity extends Activity {

	public static final String  MIRROR_PREF = "mirror";
	public static final String  FRAME_PREF = "frame";
	public static final String  EFFECT_PREF = "effect";

	CheckBox mirrorPref;
	CheckBox framePref;
	CheckBox effectPref;
	SharedPreferences.Editor editor;
	SharedPreferences pref;

	private InterstitialAd interstitial;

	/**
	 * The banner needs an adView in the layout already set. An interstitial, when requested, is
	 * shown as soon as it finishes loading.
	 */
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
		setContentView(R.layout.activity_setting);
		// Called after setContentView, since the banner view is looked up in that layout. With
		// fullPage false, the null ad id is never used.
		initAdmob(this, true, false, null);
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		// All three listeners share this single editor, and each commit writes only the key that
		// changed.
		editor = pref.edit();

		ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});  

		boolean isRandomFrame = pref.getBoolean(FRAME_PREF, false);
		boolean isRandomEffect = pref.getBoolean(EFFECT_PREF, false);
		boolean isRandomMirror = pref.getBoolean(MIRROR_PREF, false);
		mirrorPref = (CheckBox)findViewById(R.id.mirrorPref);
		framePref = (CheckBox)findViewById(R.id.framePref);
		effectPref = (CheckBox)findViewById(R.id.effectPref);

		// The boxes are checked before the listeners are attached, so restoring saved state writes
		// nothing back.
		mirrorPref.setChecked(isRandomMirror);
		framePref.setChecked(isRandomFrame);
		effectPref.setChecked(isRandomEffect);

		mirrorPref.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {              
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editor.putBoolean(MIRROR_PREF,isChecked);
				editor.commit();
			}
		});

		framePref.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {              
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editor.putBoolean(FRAME_PREF,isChecked);
				editor.commit();
			}
		});

		effectPref.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {              
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				editor.putBoolean(EFFECT_PREF,isChecked);
				editor.commit();
			}
		});

	}
}
