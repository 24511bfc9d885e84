package com.gl.core;

public class Intersector {
	private static final float EPSILON = 1e-6f;

	/**
	 * Tests the ray against each triangle of the array (nine floats, three xyz corners, per
	 * triangle; a trailing partial triangle is ignored). On a hit the nearest point is written to
	 * hit when it is not null.
	 */
	public static boolean intersectRayTriangles(Ray ray, float[] triangles, Vector3 hit) {
		float best = Float.MAX_VALUE;
		for (int i = 0; i + 9 <= triangles.length; i += 9) {
			float t = intersectTriangle(ray, triangles, i);
			if (t >= 0 && t < best)
				best = t;
		}
		if (best == Float.MAX_VALUE)
			return false;
		if (hit != null) {
			hit.x = ray.origin.x + ray.direction.x * best;
			hit.y = ray.origin.y + ray.direction.y * best;
			hit.z = ray.origin.z + ray.direction.z * best;
		}
		return true;
	}

	/**
	 * Moller-Trumbore: the distance along the ray to the triangle at offset, or -1 for a miss.
	 */
	private static float intersectTriangle(Ray ray, float[] v, int o) {
		float e1x = v[o + 3] - v[o], e1y = v[o + 4] - v[o + 1], e1z = v[o + 5] - v[o + 2];
		float e2x = v[o + 6] - v[o], e2y = v[o + 7] - v[o + 1], e2z = v[o + 8] - v[o + 2];
		Vector3 d = ray.direction;
		float px = d.y * e2z - d.z * e2y, py = d.z * e2x - d.x * e2z, pz = d.x * e2y - d.y * e2x;
		float det = e1x * px + e1y * py + e1z * pz;
		if (Math.abs(det) < EPSILON)
			return -1;
		float inv = 1f / det;
		float sx = ray.origin.x - v[o], sy = ray.origin.y - v[o + 1], sz = ray.origin.z - v[o + 2];
		float u = (sx * px + sy * py + sz * pz) * inv;
		if (u < 0 || u > 1)
			return -1;
		float qx = sy * e1z - sz * e1y, qy = sz * e1x - sx * e1z, qz = sx * e1y - sy * e1x;
		float w = (d.x * qx + d.y * qy + d.z * qz) * inv;
		if (w < 0 || u + w > 1)
			return -1;
		float t = (e2x * qx + e2y * qy + e2z * qz) * inv;
		return t >= 0 ? t : -1;
	}
}
