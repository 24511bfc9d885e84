package com.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextOnBitmap {

	/**
	 * Over 25 chars, wraps onto two lines; over 15, shrinks by 50 and centers. Only textPaint
	 * draws here.
	 */
	public static Bitmap textAsBitmapNextLine(Activity activity, String text,
			float textSize, int color, String fontFamily) {

		Paint textPaint = new Paint();

		Paint strokePaint = new Paint();
		System.out.println("text = " + text);
		textPaint.setTextSize(textSize);
		textPaint.setColor(color);
		textPaint.setTextAlign(Paint.Align.LEFT);

		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);

		strokePaint.setTextSize(textSize);
		strokePaint.setTextAlign(Paint.Align.LEFT);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setFilterBitmap(true);

		textPaint.setTypeface(Typeface.createFromAsset(activity.getAssets(),
				fontFamily));
		strokePaint.setTypeface(Typeface.createFromAsset(activity.getAssets(),
				fontFamily));

		// Rounded distance from top to baseline, e.g. ascent -37.2 gives 37.
		float baseline = (int) (-strokePaint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (strokePaint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + strokePaint.descent() + 0.5f);

		int width1 = 0;
		int width2 = 0;

		Bitmap image;
		// Width is measured at full size, before any shrinking; long text gets 150 more height, the
		// second line's drop, so that line and its descenders fit.
		if (text.length() > 25) {
			image = Bitmap.createBitmap(width + 26, height + 150,
					Bitmap.Config.ARGB_8888);
		} else {
			image = Bitmap.createBitmap(width + 26, height + 40,
					Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(image);

		if (text.length() > 25) // if len(text)>25 split the text into two
								// lines
		{ 
			String string1;
			String string2;
			// length is over 25 here, so charAt(25) is in range.
			int index = containsWhiteSpaceFromLast(text, 25);

			if (index != -1)// if space found
			{
				// here we split the text into two halfs

				string1 = text.substring(index + 1).toString();
				// string2 is the top line; the space at index goes into neither line.
				string2 = text.substring(0, index);
			}

			else { 

				// With no space, the cut is hard at 25 chars.
				string1 = text.substring(25).toString();
				string2 = text.substring(0, 25);
			}
			// Both paints shrink so the measured widths match the drawn text.
			strokePaint.setTextSize(textSize - 50);
			textPaint.setTextSize(textSize - 50);
			width1 = (int) strokePaint.measureText(string1);
			width2 = (int) strokePaint.measureText(string2);

			// Centering uses integer division: (image width / 2) minus (line width / 2).
			canvas.drawText(string2, image.getWidth() / 2 - width2 / 2,
					baseline + 10, textPaint);
			canvas.drawText(string1, image.getWidth() / 2 - width1 / 2,
					baseline + 150, textPaint);
		} else if(text.length()>15){
			strokePaint.setTextSize(textSize - 50);
			textPaint.setTextSize(textSize - 50);
			width2 = (int) strokePaint.measureText(text);

			canvas.drawText(text, image.getWidth() / 2 - width2 / 2,
					baseline + 10, textPaint);
		}else{ 
			// Up to 15 chars: full size, left-aligned at x = 8.
			canvas.drawText(text, 8, baseline + 10, textPaint);
		}

		return image;
	}

	public static Bitmap textAsBitmap(Activity activity, String text,
			float textSize, int color, String fontFamily) {

		Paint textPaint = new Paint();
		Paint strokePaint = new Paint();
		System.out.println("text = " + text);
		textPaint.setTextSize(textSize);
		textPaint.setColor(color);
		textPaint.setTextAlign(Paint.Align.LEFT);

		textPaint.setAntiAlias(true);
		textPaint.setFilterBitmap(true);

		strokePaint.setTextSize(textSize);
		strokePaint.setTextAlign(Paint.Align.LEFT);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setAntiAlias(true);
		strokePaint.setFilterBitmap(true);

		// With null, both paints keep the default typeface.
		if (fontFamily != null) {
			textPaint.setTypeface(Typeface.createFromAsset(activity.getAssets(),
					fontFamily));
			strokePaint
					.setTypeface(Typeface.createFromAsset(activity.getAssets(),
							fontFamily));
		}

		float baseline = (int) (-strokePaint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (strokePaint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + strokePaint.descent() + 0.5f);

		Bitmap image = Bitmap.createBitmap(width + 60, height + 40,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);

		// Outline first, then fill on top; strokePaint has no color set.
		canvas.drawText(text, 8, baseline + 10, strokePaint);
		canvas.drawText(text, 8, baseline + 10, textPaint);

		return image;
	}

	/**
	 * Returns the index of the last space at or before {@code from}, or -1.
	 */
	public static int containsWhiteSpaceFromLast(String line, int from) {
		int position = -1;
		if (line != null) {
			// from must be below line.length(); a negative from returns -1.
			for (int i = from; i >= 0; i--) {

				if (line.charAt(i) == ' ') {
					return i;
				}

			}
		}
		return position;
	}

}
