/*
 * Maps a value linearly from one range to another; for example, 0 in -1..1 maps to 540 in 0..1080.
 */
package com.valviLor;

public class PointConvert {

	public static double ConvertFromRange1ToRange2Output(float old_min, double old_max, double new_min, double new_max, double old_value) {

		double old_range = old_max - old_min;
		double new_range = new_max - new_min;
		return (old_value - old_min) / old_range * new_range + new_min;
	}
}
