/*
 * Blue vignette shader with one vignette-end float uniform, located at construction and sent on
 * each getUniformValues call.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BlueVingetteShaderProgram extends ShaderProgram{

	int Location1;
	float start = .1f;
	float end = 1.0f;
	float value = .9f;
	
	String Uniform_VALUE2 = "vignetteEnd_new";
	
	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public BlueVingetteShaderProgram(Context context) {
		super(false,context,"effect/blue_vignette");
		setFilter(true);
		if(isFilter)
			onInit();
	}

	public void onInit(){
		Location1=getUniformaLoc(Uniform_VALUE2);
	}

	@Override
	public void getUniformValues(){
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Percent 0 yields 0.1 and 100 yields 1.0; values outside 0..100 are not clamped.
		value = ((end - start) * percent / 100) + start;
	}
}
