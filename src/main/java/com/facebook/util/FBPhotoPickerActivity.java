/*
 * Shows the account's photos in a grid and returns the one tapped to the caller. The grid starts
 * empty and is filled when the SimpleFacebook photo request completes. The photos list and the
 * thumbnails list are built in the same order, so a grid position picks the matching photo.
 */
package com.facebook.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.ixronex.mirror.cam.CustomGallery;
import com.ixronex.mirror.cam.GalleryActivity;
import com.ixronex.mirror.cam.R;
import com.sromku.simple.fb.SimpleFacebook;
import com.sromku.simple.fb.entities.Photo;
import com.sromku.simple.fb.listeners.OnPhotosListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the signed-in account's photos as a grid of thumbnails. A tap finishes with RESULT_OK and
 * the photo's URL in the extra "photoUrl"; back closes the screen without a result.
 */
public class FBPhotoPickerActivity extends Activity {

	static final int COLUMNS = 3;

	/**
	 * Replaced by the request's result; until then it is empty, and so is the grid, so no tap can
	 * index it.
	 */
	List<Photo> photos = new ArrayList<Photo>();
	/** The photos' files, shown as the gallery picker shows the device's photos. */
	ArrayList<CustomGallery> thumbnails = new ArrayList<CustomGallery>();
	/**
	 * Adapter over thumbnails; it is told to redraw once the photos arrive.
	 */
	GalleryActivity.GalleryAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.BLACK);

		ImageButton backBtn = new ImageButton(this);
		backBtn.setImageResource(R.drawable.back_btn);
		backBtn.setBackgroundColor(Color.TRANSPARENT);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		root.addView(backBtn, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

		GridView gridView = new GridView(this);
		gridView.setNumColumns(COLUMNS);
		// The adapter holds the thumbnails list itself, so items added to that list later show
		// after notifyDataSetChanged.
		adapter = new GalleryActivity.GalleryAdapter(this, thumbnails);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// The position indexes photos, which stays in step with thumbnails because both
				// come from the same result in the same order.
				data.putExtra("photoUrl", photos.get(position).getSource());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		// A height of 0 with weight 1 lets the grid take all the height left under the back
		// button.
		root.addView(gridView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		SimpleFacebook.getInstance(this).getPhotos(new OnPhotosListener() {
			@Override
			public void onComplete(List<Photo> result) {
				// Kept for the click handler, which reads each photo's source URL from it.
				photos = result;
				for (Photo photo : result) {
					CustomGallery item = new CustomGallery();
					// Only the path part of the photo's source URL is stored, in the field the
					// gallery adapter reads.
					item.sdcardPath = Uri.parse(photo.getSource()).getPath();
					thumbnails.add(item);
				}
				adapter.notifyDataSetChanged();
			}

			// On failure nothing is added, so the grid stays empty and only the back button acts.
			@Override
			public void onFail(String reason) {
			}

			@Override
			public void onException(Throwable throwable) {
			}

			@Override
			public void onThinking() {
			}
		});
	}
}
