package com.util;

/**
 * A rectangle in screen pixels.
 */
public class Value {

	public int x, y, width, height;

	/**
	 * The largest ratioX:ratioY rectangle inside the width x height box at (x, y), centred in the
	 * box. Box 0,150,1080,1080 with 1:2 gives x 270, y 150, width 540, height 1080. screenWidth
	 * is not used: the box already carries the size.
	 */
	public static Value calculateRatioHeightWidth(int screenWidth, int x, int y, int width,
			int height, int ratioX, int ratioY) {
		Value value = new Value();
		if (width * ratioY <= height * ratioX) {
			// width-bound: full width, height from the ratio
			value.width = width;
			value.height = width * ratioY / ratioX;
		} else {
			value.height = height;
			value.width = height * ratioX / ratioY;
		}
		value.x = x + (width - value.width) / 2;
		value.y = y + (height - value.height) / 2;
		return value;
	}
}
