/*
 * Exposure shader with one float uniform, found at construction and sent on each getUniformValues
 * call.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class ExposureShaderProgram extends ShaderProgram {

	int Location1;
	float start = .1f;
	float end = 1.0f;
	float value = .6f;
	
	String V_VALUE = "exposure";

	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public ExposureShaderProgram(Context context) {
		super(false,context,"effect/exposure");
		setFilter(true);
		if(isFilter)
			onInit();
	}

	public void onInit(){
		Location1=getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues(){
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Maps percent onto 0.1..1.0; percent 50 gives 0.55, just below the 0.6 default.
		value = ((end - start) * percent / 100) + start;
	}
}
