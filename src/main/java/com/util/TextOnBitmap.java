/*
 * Renders a string into a new ARGB bitmap in a font loaded from the app's assets. textAsBitmap
 * draws one line, a stroke pass under a filled pass. textAsBitmapNextLine sizes the bitmap from
 * the text's full-size width. For text over 15 characters it draws 50 units smaller and centred,
 * and it splits text over 25 characters into two lines at the last space that
 * containsWhiteSpaceFromLast finds.
 */
package com.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

public class TextOnBitmap {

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

		// The baseline is the ascent's magnitude rounded to whole pixels, and the height adds the
		// descent; for example, ascent -37.2 and descent 9.8 give baseline 37 and height 47.
		float baseline = (int) (-strokePaint.ascent() + 0.5f); // ascent() is negative
		int width = (int) (strokePaint.measureText(text) + 0.5f); // round
		int height = (int) (baseline + strokePaint.descent() + 0.5f);

		int bottomLineWidth = 0;
		int topLineWidth = 0;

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
			String bottomLine;
			String topLine;
			// Looks back from index 25 for a space; for example, a 30-character text with a space
			// at index 20 splits into characters 0-19 and 21-29.
			int index = containsWhiteSpaceFromLast(text, 25);

			if (index != -1)// if space found
			{
				// here we split the text into two halfs

				bottomLine = text.substring(index + 1);
				// The space at index goes into neither line.
				topLine = text.substring(0, index);
			}

			else { 

				// With no space among the first 26 characters, the text is cut right after
				// character 25, even mid-word.
				bottomLine = text.substring(25);
				topLine = text.substring(0, 25);
			}
			// Both paints shrink together, so widths measured with strokePaint match what
			// textPaint draws.
			strokePaint.setTextSize(textSize - 50);
			textPaint.setTextSize(textSize - 50);
			bottomLineWidth = (int) strokePaint.measureText(bottomLine);
			topLineWidth = (int) strokePaint.measureText(topLine);

			// Each line is centred on a bitmap width measured for the full-size single line, so
			// the shrunk lines leave side margin; the second line sits 140 pixels below the first.
			canvas.drawText(topLine, image.getWidth() / 2 - topLineWidth / 2,
					baseline + 10, textPaint);
			canvas.drawText(bottomLine, image.getWidth() / 2 - bottomLineWidth / 2,
					baseline + 150, textPaint);
		} else if(text.length()>15){
			strokePaint.setTextSize(textSize - 50);
			textPaint.setTextSize(textSize - 50);
			topLineWidth = (int) strokePaint.measureText(text);

			canvas.drawText(text, image.getWidth() / 2 - topLineWidth / 2,
					baseline + 10, textPaint);
		}else{ 
			// Text of 15 characters or fewer keeps full size and starts 8 pixels from the left; in
			// this method strokePaint only measures and is never drawn.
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

		// With a null fontFamily both paints keep the default typeface.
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

		// The extra 60 pixels of width and 40 of height leave room around text that starts at x 8
		// with its baseline 10 pixels down.
		Bitmap image = Bitmap.createBitmap(width + 60, height + 40,
				Bitmap.Config.ARGB_8888);

		Canvas canvas = new Canvas(image);

		// The outline goes first so the fill paints over it; strokePaint has no colour set, so it
		// draws in Paint's default black.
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
			// Scans backwards from from down to 0, so from must be below the line's length; a null
			// line gives -1.
			for (int i = from; i >= 0; i--) {

				if (line.charAt(i) == ' ') {
					return i;
				}

			}
		}
		return position;
	}

}
