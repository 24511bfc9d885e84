/*
 * A mutable 2D vector of floats; set and nor change it in place and return it so calls can be
 * chained.
 */
package com.gl.core;

public class Vector2 {
	public float x, y;

	public Vector2() {
	}

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y) {
		this.x = x;
		this.y = y;
		return this;
	}

	/**
	 * Scales to length 1; a zero vector stays zero.
	 */
	public Vector2 nor() {
		float len = (float) Math.sqrt(x * x + y * y);
		if (len != 0) {
			x /= len;
			y /= len;
		}
		return this;
	}
}
