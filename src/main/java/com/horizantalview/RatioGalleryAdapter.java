/*
 * getView builds a new square TextView for each ratio on each call and ignores convertView. Sizes,
 * margins and colours follow the drawable strip's adapter, so the two strips line up. selected is
 * fixed when the adapter is made.
 */
package com.horizantalview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gl.core.Vector2;
import com.ixronex.mirror.cam.LayoutUtils;
import com.ixronex.mirror.cam.R;

import java.util.ArrayList;

/**
 * Labels like "3:2" for the ratio strip; the selected position is pink, the others gray.
 */
public class RatioGalleryAdapter extends BaseAdapter {

	Context context;
	ArrayList<Vector2> ratios;
	int selected;
	int size;

	public RatioGalleryAdapter(Context context, ArrayList<Vector2> ratios, int selected) {
		this.context = context;
		this.ratios = ratios;
		this.selected = selected;
		// One seventh of the window width, as in the drawable strip.
		size = LayoutUtils.getWindowWidth(context) / 7;
	}

	@Override
	public int getCount() {
		return ratios.size();
	}

	@Override
	public Object getItem(int position) {
		// The Vector2 held in the list itself, so a change to it shows in the label the next time
		// getView builds it.
		return ratios.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Vector2 ratio = ratios.get(position);
		TextView textView = new TextView(context);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
		params.setMargins(size / 20, size / 20, size / 20, size / 20);
		textView.setLayoutParams(params);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(Color.WHITE);
		// The casts drop any fraction: (3, 2) reads "3:2", but (1.5, 1) reads "1:1".
		textView.setText((int) ratio.x + ":" + (int) ratio.y);
		textView.setBackgroundColor(context.getResources().getColor(
				position == selected ? R.color.pinkColor : R.color.grayColor));
		return textView;
	}
}
