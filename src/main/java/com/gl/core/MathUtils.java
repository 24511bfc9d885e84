package com.gl.core;

import java.util.Random;

public class MathUtils {
	private static final Random random = new Random();

	/**
	 * A random float in [min, max).
	 */
	public static float random(float min, float max) {
		return min + random.nextFloat() * (max - min);
	}
}
