/*
 * Binds one Sticker category's items to a grid of square cells, each a fifth of the window width.
 * Cells come from DrawableAdapter.thumbnail, which recycles them. Each image is decoded from an
 * asset path built from the item's category and name. Items are read straight from
 * sticker.stickerList, so count and positions follow that list.
 */
package com.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixronex.mirror.cam.CustomGallery;
import com.ixronex.mirror.cam.DrawableAdapter;
import com.ixronex.mirror.cam.EditActivity;
import com.ixronex.mirror.cam.LayoutUtils;
import com.ixronex.mirror.cam.Sticker;

import java.util.ArrayList;

/**
 * Grid of one sticker category: each item is the image assets/sticker/<category>/<name>.
 */
public class StickerAdapter extends BaseAdapter {

	Context context;
	Sticker sticker;
	int size;

	public StickerAdapter(Context context, Sticker sticker) {
		this.context = context;
		this.sticker = sticker;
		// The same fifth-of-width side as DrawableAdapter, so sticker cells match the drawable
		// grids.
		size = LayoutUtils.getWindowWidth(context) / 5;
	}

	public ArrayList<CustomGallery> getStickerList() {
		return sticker.stickerList;
	}

	@Override
	public int getCount() {
		return sticker.stickerList.size();
	}

	@Override
	public Object getItem(int position) {
		return sticker.stickerList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = DrawableAdapter.thumbnail(context, convertView, size);
		CustomGallery item = sticker.stickerList.get(position);
		// Decoded from assets on every bind. For stickers, sdcardPath holds the file name inside
		// the category folder, not a device path.
		imageView.setImageBitmap(EditActivity.getBitmapFromAsset(context,
				"sticker/" + item.categoryName + "/" + item.sdcardPath));
		return imageView;
	}
}
