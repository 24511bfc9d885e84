package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

/**
 * Turns the photo's hues round the colour wheel. The 18 variants (index 0..17) turn by
 * 1/19 .. 18/19 of a full turn, so none of them is the plain photo.
 */
public class HueGPUShaderProgram extends ShaderProgram {
	static final int VARIANTS = 18;

	int Location1;
	float start = 0f;
	float end = (float) (2 * Math.PI);
	float value;

	String V_VALUE = "hue_angle";

	@Override
	void setFilter(boolean flag) {
		isFilter = flag;
	}

	public HueGPUShaderProgram(Context context, int index) {
		super(false, context, "effect/hue");
		setFilter(true);
		if (isFilter)
			onInit();
		value = end * (index + 1) / (VARIANTS + 1);
	}

	@Override
	public void onInit() {
		Location1 = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Maps 0..100 percent onto a whole turn.
		value = ((end - start) * percent / 100) + start;
	}
}
