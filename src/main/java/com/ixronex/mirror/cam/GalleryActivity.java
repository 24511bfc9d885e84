/*
 * Lets the user pick one device photo from a grid and hands its file path back to the caller.
 * onCreate queries the media provider once and keeps the rows in galleryList. The same list goes
 * to a GalleryAdapter, and onItemClick reads galleryList by grid position, so the adapter's order
 * and the list's must stay the same. Thumbnails are decoded from the file paths each time a cell
 * is bound.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.gl.core.BitmapUtils;

import java.util.ArrayList;

/**
 * Picks one photo of the device. Finishes with RESULT_OK and the file path in extra "path".
 */
public class GalleryActivity extends Activity implements AdapterView.OnItemClickListener {

	ArrayList<CustomGallery> galleryList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Loaded on the main thread before the grid gets its adapter; onItemClick depends on this
		// field being set.
		galleryList = getGalleryPhotos();
		GridView gridView = (GridView) findViewById(R.id.gridGallery);
		gridView.setAdapter(new GalleryAdapter(this, galleryList));
		gridView.setOnItemClickListener(this);
	}

	/**
	 * Paths of the device's images, newest first. Empty when there is no media provider.
	 */
	private ArrayList<CustomGallery> getGalleryPhotos() {
		ArrayList<CustomGallery> list = new ArrayList<CustomGallery>();
		// The projection asks only for the path column, and query may return null, which the next
		// line handles.
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null)
			return list;
		int dataColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		// moveToNext starts before the first row, so the loop visits every row, and an empty
		// cursor leaves the list empty.
		while (cursor.moveToNext()) {
			CustomGallery item = new CustomGallery();
			item.sdcardPath = cursor.getString(dataColumn);
			list.add(item);
		}
		cursor.close();
		return list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent data = new Intent();
		// The grid position is also the list index, because the adapter serves items in list
		// order.
		data.putExtra("path", galleryList.get(position).sdcardPath);
		setResult(RESULT_OK, data);
		finish();
	}

	/**
	 * Square thumbnails of a third of the window width, decoded sampled down from each file.
	 */
	public static class GalleryAdapter extends BaseAdapter {
		Context context;
		ArrayList<CustomGallery> items;
		int size;

		public GalleryAdapter(Context context, ArrayList<CustomGallery> items) {
			this.context = context;
			this.items = items;
			size = LayoutUtils.getWindowWidth(context) / 3;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView = (ImageView) convertView;
			// A recycled cell keeps its layout params and scale type, so only new cells set them;
			// every cell still gets its bitmap below.
			if (imageView == null) {
				imageView = new ImageView(context);
				imageView.setLayoutParams(new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT, size));
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
			// Runs on every bind, recycled or not, asking for a bitmap near size by size so a full
			// photo isn't loaded into each cell.
			imageView.setImageBitmap(BitmapUtils.decodeSampledBitmapFromFile(
					items.get(position).sdcardPath, size, size));
			return imageView;
		}
	}
}
