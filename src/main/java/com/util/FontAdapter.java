/*
 * Fills a list widget with font names, each row a TextView that shows a name up to its first dot
 * and draws it in the typeface at the same position. For example, "Arial.ttf" shows as "Arial".
 * Names and typefaces are paired only by index, so both arrays need the same order.
 */
package com.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class FontAdapter extends BaseAdapter {
	String[] list;
	Context context;
	Typeface[] tf;

	public FontAdapter(Context context, String[] list, Typeface[] tfc) {
		this.list = list;
		this.context = context;
		this.tf = tfc;
	}

	@Override
	public int getCount() {
		return list.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it comes, so any convertView passed in must be a TextView.
		if (convertView == null) {
			convertView = new TextView(context);
		}
		((TextView) convertView).setText(list[position].split("[.]")[0]);
		((TextView) convertView).setTypeface(tf[position]);
		return convertView;
	}

}
