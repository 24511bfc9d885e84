/*
 * Brightness shader with one float uniform that starts at 1.0 and is set from a slider by adjust.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BrightnessShaderProgram extends ShaderProgram {

	int Location1;
	float start = 1f;
	float end = 3.0f;
	float value = 1.0f;

	String V_VALUE = "temp";

	@Override
	void setFilter(boolean flag) {
		isFilter = flag;
	}

	public BrightnessShaderProgram(Context context) {
		super(false, context, "effect/bright");
		setFilter(true);
		if (isFilter)
			onInit();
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
		// Maps percent onto 1..3: 0 keeps 1.0, 50 gives 2.0 and 100 gives 3.0.
		value = ((end - start) * percent / 100) + start;
	}
}
