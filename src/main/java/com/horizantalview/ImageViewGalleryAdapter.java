/*
 * getView builds a new square ImageView on each call and ignores convertView. selected is fixed
 * when the adapter is made, so showing another selection means building a new adapter and handing
 * it to the gallery, which asks for every view again.
 */
package com.horizantalview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixronex.mirror.cam.LayoutUtils;
import com.ixronex.mirror.cam.R;

/**
 * Drawable buttons for the strip (the sticker categories); the selected position is pink, the
 * others gray.
 */
public class ImageViewGalleryAdapter extends BaseAdapter {

	Context context;
	int[] drawableIds;
	int selected;
	/**
	 * The side in pixels of each square button.
	 */
	int size;

	public ImageViewGalleryAdapter(Context context, int[] drawableIds, int selected) {
		this.context = context;
		this.drawableIds = drawableIds;
		this.selected = selected;
		// One seventh of the window width; for a width of 1080 that is 154 pixels.
		size = LayoutUtils.getWindowWidth(context) / 7;
	}

	@Override
	public int getCount() {
		return drawableIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The drawable id itself, boxed as an Integer.
		return drawableIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		// A margin of size/20 on each side, so a 154 pixel button gets 7 pixels.
		params.setMargins(size / 20, size / 20, size / 20, size / 20);
		imageView.setLayoutParams(params);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		imageView.setImageResource(drawableIds[position]);
		imageView.setBackgroundColor(context.getResources().getColor(
				position == selected ? R.color.pinkColor : R.color.grayColor));
		return imageView;
	}
}
