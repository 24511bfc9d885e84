package com.horizantalview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A scrolling row built from an adapter's views. A tap on item i calls the custom listener with
 * that item's view and i.
 */
public class HorizontalGallery extends HorizontalScrollView {

	public BaseAdapter adapter;
	private LinearLayout strip;
	private OnCustomListener listener;

	public HorizontalGallery(Context context) {
		this(context, null);
	}

	public HorizontalGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		strip = new LinearLayout(context);
		strip.setOrientation(LinearLayout.HORIZONTAL);
		addView(strip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Keeps the adapter and rebuilds the row from its views.
	 */
	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		strip.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			final int position = i;
			View item = adapter.getView(i, null, strip);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (listener != null)
						listener.onItemClick(v, position);
				}
			});
			strip.addView(item);
		}
	}

	public void setCustomClickListner(OnCustomListener listener) {
		this.listener = listener;
	}
}
