package com.facebook.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gl.core.BitmapUtils;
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

	List<Photo> photos = new ArrayList<Photo>();
	PhotoAdapter adapter;
	int thumbSize;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		thumbSize = getResources().getDisplayMetrics().widthPixels / COLUMNS;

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
		adapter = new PhotoAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				data.putExtra("photoUrl", photos.get(position).getSource());
				setResult(RESULT_OK, data);
				finish();
			}
		});
		root.addView(gridView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);

		SimpleFacebook.getInstance(this).getPhotos(new OnPhotosListener() {
			@Override
			public void onComplete(List<Photo> result) {
				photos = result;
				adapter.notifyDataSetChanged();
			}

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

	class PhotoAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return photos.size();
		}

		@Override
		public Object getItem(int position) {
			return photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			if (imageView == null) {
				imageView = new ImageView(FBPhotoPickerActivity.this);
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setLayoutParams(new GridView.LayoutParams(thumbSize, thumbSize));
			}
			String path = Uri.parse(photos.get(position).getSource()).getPath();
			imageView.setImageBitmap(BitmapUtils.decodeSampledBitmapFromFile(path, thumbSize, thumbSize));
			return imageView;
		}
	}
}
