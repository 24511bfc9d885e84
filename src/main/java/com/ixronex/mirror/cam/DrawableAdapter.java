package com.ixronex.mirror.cam;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid of drawable thumbnails (mirror layouts, effects, frames) for ArrowDialogBox. Cells are
 * squares of a fifth of the window width.
 */
public class DrawableAdapter extends BaseAdapter {

	Activity activity;
	int[] drawableIds;
	int size;

	public DrawableAdapter(Activity activity, int[] drawableIds) {
		this.activity = activity;
		this.drawableIds = drawableIds;
		size = LayoutUtils.getWindowWidth(activity) / 5;
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		return drawableIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = thumbnail(activity, convertView, size);
		imageView.setImageResource(drawableIds[position]);
		return imageView;
	}

	/**
	 * A square grid cell of side size for a thumbnail: the recycled one when there is one.
	 */
	public static ImageView thumbnail(Context context, View convertView, int size) {
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
		}
		return imageView;
	}
}
