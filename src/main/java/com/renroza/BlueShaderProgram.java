/*
 * Blue filter shader whose one intensity uniform is looked up at construction and set from a
 * 0..100 slider through adjust.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BlueShaderProgram extends ShaderProgram{

	int Location1;
	float start = .1f;
	float end = 1.0f;
	float value = .1f;
	
	String V_VALUE = "intensity";

	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public BlueShaderProgram(Context context) {
		super(false,context,"effect/bluefilter");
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
		// Maps percent onto 0.1..1.0, so 50 gives 0.9*50/100+0.1 = 0.55.
		value = ((end - start) * percent / 100) + start;
	}
}
