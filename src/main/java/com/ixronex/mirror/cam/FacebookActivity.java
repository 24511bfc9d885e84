/*
 * Runs the app's main screen, which shows MainFragment in the content frame, a right-side drawer
 * menu and the help screen on the first two launches. login() drives a Facebook flow: once logged
 * in, the profile is fetched into the static FBConstants fields and FBPhotoPickerActivity is
 * opened for request 99. The photo URL it returns is downloaded by ImageDownloader to a file,
 * which then opens EditActivity with that file's path. mSimpleFacebook is assigned in onResume, so
 * login() and onActivityResult depend on onResume having run first.
 */
package com.ixronex.mirror.cam;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.util.FBConstants;
import com.facebook.util.FBPhotoPickerActivity;
import com.facebook.util.SampleApplication;
import com.gl.core.SaveImage;
import com.sromku.simple.fb.Permission;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Profile;
import com.sromku.simple.fb.listeners.OnLoginListener;
import com.sromku.simple.fb.listeners.OnProfileListener;
import com.util.Autils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FacebookActivity extends FragmentActivity {

	/**
	 * Returned results with this request code and RESULT_OK are retargeted to EditActivity in
	 * onActivityResult, keeping the intent's extras.
	 */
	public static final int REQUEST_CODE = 11;
	/**
	 * Reassigned on every onResume, before setUIState reads it.
	 */
	public SimpleFacebook mSimpleFacebook;

	String photoUrl;
	SampleApplication application;
	DrawerLayout drawerLayout;
	Typeface typeFaceButton;
	ImageButton imageBtn;
	ListView listView;
	/**
	 * The order of these labels is the contract with SHARE, MOREAPPS, FEEDBACK and HELP below,
	 * because the click listener switches on the list position.
	 */
	String[] slideList = { "Share","More Apps","Feedback","Help" };
	/**
	 * fbImagePath is written by ImageDownloader on a background thread, and null there tells
	 * onPostExecute that the download failed.
	 */
	String fbImagePath,imageName;
	final int SHARE = 0;
	final int MOREAPPS = 1;
	final int FEEDBACK = 2;
	final int HELP = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_layout);

		application = (SampleApplication) getApplicationContext();
		application.setFacebookID("YOUR_FACEBOOK_APP_ID", "YOUR_FACEBOOK_NAMESPACE");
		
		typeFaceButton = Typeface.createFromAsset(getAssets(), "font/Hipstelvetica_Light.ttf");
		TextView name = (TextView) findViewById(R.id.mirrorTextView);
		name.setTypeface(typeFaceButton);
		
		imageBtn = (ImageButton)findViewById(R.id.drawerBtn);
		drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		listView = (ListView)findViewById(R.id.drawer_listView);
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.listview_textview,slideList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> av, View v, int positon, long id) {
			// The position is the index into slideList. For example, tapping "Feedback" gives 2,
			// which matches FEEDBACK.
			switch (positon) {
			case SHARE:
				Autils.share(getApplicationContext());
				break;
			case MOREAPPS:
				Autils.moreapps(getApplicationContext(), Autils.getPubName());
				break;
			case FEEDBACK:
				Autils.feedback(getApplicationContext());
				break;
			case HELP:
				Intent in = new Intent(FacebookActivity.this,HelpActivity.class);
				startActivity(in);
				break;
			}
			}
		});
		imageBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The drawer is docked on the right edge, so this button toggles that side only.
				if(drawerLayout.isDrawerOpen(Gravity.RIGHT))
					drawerLayout.closeDrawer(Gravity.RIGHT);
				else
					drawerLayout.openDrawer(Gravity.RIGHT);
			}
		});
		updateFragment();
		// Show the help screen on the first two launches
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// "help" counts how many times help was shown. Tracing it: launch one reads 0, stores 1
		// and shows help; launch two reads 1, stores 2 and shows help; launch three reads 2, fails
		// c<2 and skips it.
		int c = pref.getInt("help", 0);
		if (c<2) {
			SharedPreferences.Editor editor = pref.edit();
			c++;
			editor.putInt("help", c);
			editor.commit();
			Intent in = new Intent(this,HelpActivity.class);
			startActivity(in);
		}
	}

	/**
	 * When not logged in, the login listener's onLogin continues to startAlbumActivity, so both
	 * branches end up at the photo picker.
	 */
	public void login() {

		if (!mSimpleFacebook.isLogin()) {
			mSimpleFacebook.login(mOnLoginListener);

		} else {
			startAlbumActivity();

		}
	}

	/**
	 * replace() swaps out any fragment already in the frame instead of stacking another, and
	 * nothing is added to the back stack.
	 */
	public void updateFragment() {

		FragmentManager fragmentManager = getSupportFragmentManager();
		MainFragment fragment = new MainFragment();
		FragmentTransaction ft = fragmentManager.beginTransaction();
		ft.replace(R.id.content_frame, fragment);
		ft.commit();
	}

	@Override
	protected void onResume() {
		// This must come before setUIState, which calls isLogin() on it.
		mSimpleFacebook = SimpleFacebook.getInstance(this);

		setUIState();
		super.onResume();
	}

	/**
	 * Only onComplete acts here. It waits 1000 ms before copying the profile into FBConstants, and
	 * failures are ignored.
	 */
	final OnProfileListener onProfileRequestListener = new OnProfileListener() {
		@Override
		public void onFail(String reason) {
		}

		@Override
		public void onException(Throwable throwable) {
		}

		@Override
		public void onThinking() {
		}

		@Override
		public void onComplete(final Profile profile) {

			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					setValuesToConstants(profile);
				}
			}, 1000);

		}
	};

	private void setUIState() {
		if (mSimpleFacebook.isLogin()) {
			loggedInUIState();
		}
	}

	private void loggedInUIState() {

		// The profile is requested only while either field is null, so once both are stored, later
		// resumes make no request.
		if (FBConstants.USER_ID == null || FBConstants.USER_NAME == null) {
			mSimpleFacebook.getProfile(onProfileRequestListener);

		}

	}

	private void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_LONG).show();
	}

	// Login listener
	private OnLoginListener mOnLoginListener = new OnLoginListener() {

		@Override
		public void onLogin() {
			System.out.println("login");
			// Both calls can request the profile. The request made inside startAlbumActivity is
			// the one that opens the picker.
			FacebookActivity.this.loggedInUIState();
			startAlbumActivity();

		}

		@Override
		public void onNotAcceptingPermissions(Permission.Type type) {
			showToast("You didn't accept read permissions");

		}

		

		@Override
		public void onException(Throwable throwable) {
			System.out.println("exception");

		}

		@Override
		public void onFail(String reason) {
			System.out.println("fail");

		}

		@Override
		public void onThinking() {
			System.out.println("onThinking");
		}
	};

	

	

	/**
	 * Loads the profile, then opens the photo picker screen
	 */
	private void startAlbumActivity() {

		// This local listener hides the field of the same name. Its onComplete stores the profile
		// and starts the picker with request code 99, which onActivityResult matches.
		OnProfileListener onProfileRequestListener = new OnProfileListener() {

			@Override
			public void onFail(String reason) {
				System.out.println("ProfileonFail");
			}

			@Override
			public void onException(Throwable throwable) {
				System.out.println("onException");
			}

			@Override
			public void onThinking() {
				System.out.println("onThinking");
				showToast("onThinking");
			}

			@Override
			public void onComplete(Profile profile) {
				showToast("completed");
				System.out.println("complete");
				setValuesToConstants(profile);

				final Intent intent = new Intent(FacebookActivity.this,
						FBPhotoPickerActivity.class);

				startActivityForResult(intent, 99);

			}
		};

		mSimpleFacebook.getProfile(onProfileRequestListener);

	}

	private void setValuesToConstants(Profile profile) {
		// The name is first and last joined by a space; for example, first "A" and last "B" gives
		// "A B".
		FBConstants.USER_NAME = profile.getFirstName() + " "
				+ profile.getLastName();
		FBConstants.USER_ID = profile.getId();
		FBConstants.GENDER = profile.getGender();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A null intent returns early, so for that result the call to
		// mSimpleFacebook.onActivityResult at the end is skipped.
		if (requestCode == 99) {
			if (data == null) {
				return;
			}
			// Kept in a field because ImageDownloader reads photoUrl when it runs.
			photoUrl = data.getStringExtra("photoUrl");
			if (photoUrl != null) {
				new ImageDownloader().execute();

			}
		}
		if(requestCode==FacebookActivity.REQUEST_CODE && resultCode==Activity.RESULT_OK){
			if(data!=null){
				data.setClass(this, EditActivity.class);
				startActivity(data);
			}
		}

		// Every result that passes the early return reaches SimpleFacebook here, including results
		// for its own login requests.
		mSimpleFacebook.onActivityResult(this, requestCode, resultCode, data);

	}

	/**
	 * Shows a progress dialog, copies photoUrl to a file in the background, and then opens
	 * EditActivity. doInBackground always returns null, so the outcome travels through fbImagePath
	 * instead.
	 */
	class ImageDownloader extends AsyncTask<Void, Void, Bitmap> {
		ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {

			// The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it.
			pDialog = new ProgressDialog(FacebookActivity.this);
			pDialog.setProgress(0);
			pDialog.setIndeterminate(false);
			pDialog.setMax(100);
			pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pDialog.setMessage("Image Downloading");
			pDialog.setCancelable(false);
			pDialog.show();
			super.onPreExecute();
		}
		@SuppressLint("SdCardPath")
		
		protected Bitmap doInBackground(Void... params) {

			

			int count;
			int lenghtOfFile = 0;
			InputStream input = null;
			OutputStream output = null;
			try {

				URL url = new URL(photoUrl);
				URLConnection conection = url.openConnection();
				conection.connect();

				// getContentLength() gives -1 when the server sends no length, which is why the
				// loop checks lenghtOfFile > 0.
				lenghtOfFile = conection.getContentLength();
				// openStream() opens a second connection on the URL, so the first connection is
				// used only to read the length.
				input = new BufferedInputStream(url.openStream(),
						8192);
				fbImagePath = SaveImage.getFilePath(FacebookActivity.this, "jj",
						"jpg", "FacebookImagess");
				File file = new File(fbImagePath);
				output = new FileOutputStream(file);

				byte data[] = new byte[1024];
				long total = 0;

				// The percentage is total*100/length, computed in long. For example, 51200 bytes
				// read of 102400 gives 50.
				while ((count = input.read(data)) != -1) {
					total += count;
					// publishing the progress; skipped when the length is unknown
					if (lenghtOfFile > 0) {
						onProgressUpdate("" + (int) ((total * 100) / lenghtOfFile));
					}

					output.write(data, 0, count);
				}
				output.flush();
				output.close();
				input.close();
				// The scan broadcast makes the saved file visible to gallery apps.
				Intent mediaScanIntent = new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
				Uri contentUri = Uri.fromFile(file);
				mediaScanIntent.setData(contentUri);
				sendBroadcast(mediaScanIntent);
			} catch (Exception e) {
				// Any failure ends up here. fbImagePath is cleared, so onPostExecute reports the
				// failure instead of opening EditActivity.
				Log.e("Error: ", "" + e.getMessage());
				fbImagePath = null;
			} finally {
				// On success both streams were already closed above; these calls cover the case
				// where an exception left them open.
				try {
					if (input != null)
						input.close();
					if (output != null)
						output.close();
				} catch (IOException e) {
				}
			}



			return null;
		}

		/**
		 * The incoming string is a percentage from 0 to 100, which fits the dialog's setMax(100).
		 */
		protected void onProgressUpdate(String... progress) {
			// setting progress percentage
			pDialog.setProgress(Integer.parseInt(progress[0]));
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// onPostExecute already runs on the UI thread, so runOnUiThread runs this Runnable at
			// once.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					pDialog.dismiss();
					if (fbImagePath == null) {
						showToast("Image download failed");
						return;
					}
					Intent in = new Intent(FacebookActivity.this,
							EditActivity.class);
					in.putExtra("path", fbImagePath);
					startActivity(in);

				}
			});

		}
		
		public Bitmap getBitmapFromURL(String link) {
			/*--- this method downloads an Image from the given URL, 
			 *  then decodes and returns a Bitmap object
			 ---*/
			Bitmap bitmap = null;
			try {
				URL url = new URL(link);
				HttpURLConnection connection = (HttpURLConnection) url.openConnection();
				connection.setDoInput(true);
				connection.connect();
				InputStream input = connection.getInputStream();
				bitmap = BitmapFactory.decodeStream(input);
			} catch (IOException e) {
				e.printStackTrace();
				Log.e("getBmpFromUrl error: ", e.getMessage().toString());
			}
			return bitmap;
		}
	}
	/**
	 * Appends the current time in yyyyMMdd_HHmmss form. The name is only unique to the second, so
	 * two calls in the same second return the same name.
	 */
	private String generateUniqueName(String filename) {
	    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyyMMdd_HHmmss");
	    Date now = new Date();
	    String strDate = sdfDate.format(now);
	    return filename + strDate;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called, so what back does is decided entirely by
		// Autils.onBackPressed.
		Autils.onBackPressed(this);
	}
}
