package com.sticker;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.ixronex.mirror.cam.CustomGallery;
import com.ixronex.mirror.cam.LayoutUtils;
import com.ixronex.mirror.cam.Sticker;

import java.io.IOException;
import java.io.InputStream;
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
		ImageView imageView = (ImageView) convertView;
		if (imageView == null) {
			imageView = new ImageView(context);
			imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setPadding(size / 12, size / 12, size / 12, size / 12);
		}
		CustomGallery item = sticker.stickerList.get(position);
		try {
			InputStream in = context.getAssets().open(
					"sticker/" + item.categoryName + "/" + item.sdcardPath);
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
			imageView.setImageBitmap(null);
		}
		return imageView;
	}
}
