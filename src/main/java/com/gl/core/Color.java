/*
 * A colour as four public floats: red, green, blue and alpha.
 */
package com.gl.core;

public class Color {
	public float r, g, b, a;

	public Color(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
