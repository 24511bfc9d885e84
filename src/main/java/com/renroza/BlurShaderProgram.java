/*
 * Blur shader with one float uniform that adjust sets in the 0..10 range, printing the value at
 * init, upload and adjust time.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BlurShaderProgram extends ShaderProgram {

	int Location1;

	float start = 0f;
	float end = 10f;
	float value = 3.0f;

	String V_VALUE = "blur_value";

	@Override
	void setFilter(boolean flag) {
		isFilter = flag;
	}

	public BlurShaderProgram(Context context,float init_value) {
		super(false, context, "effect/blur");
		setFilter(true);
		if (isFilter)
			onInit();
		// Set after onInit, so onInit prints the default 3.0 rather than init_value.
		value = init_value;
	}
	
	public BlurShaderProgram(Context context) {
		super(false, context, "effect/blur");
		setFilter(true);
		if (isFilter)
			onInit();
	}

	

	@Override
	public void onInit() {
		System.out.println("onInit = "+value);
		Location1 = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		System.out.println("getUniformValues = "+value);
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Percent 30 gives 10*30/100 = 3.0, the default value.
		value = ((end - start) * percent / 100) + start;
		System.out.println("value = "+value);
	}
}
