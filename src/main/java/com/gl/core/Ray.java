package com.gl.core;

/**
 * A half line from origin along direction.
 */
public class Ray {
	public final Vector3 origin;
	public final Vector3 direction;

	public Ray(Vector3 origin, Vector3 direction) {
		this.origin = origin;
		this.direction = direction;
	}
}
