/*
 * Distortion shader with one float uniform that prints its value to standard output at init, at
 * upload and on each adjust.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class DistortionShaderProgram extends ShaderProgram {

	int Location1;
	float start = .1f;
	float end = 1.0f;
	float value = 1.0f;
	
	String V_VALUE  = "temp";
	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public DistortionShaderProgram(Context context) {
		super(false,context,"effect/distortion");
		setFilter(true);
		if(isFilter)
			onInit();
	}

	

	@Override
	public void onInit() {
		System.out.println("onInit = "+value);
		Location1=getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		System.out.println("getUniformValues = "+value);
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Maps percent onto 0.1..1.0, so the 1.0 default equals adjust(100); lower percents shrink
		// it, and 0 gives 0.1.
		value = ((end - start) * percent / 100) + start;
		System.out.println("value = "+value);
	}
}
