/*
 * Cyan filter shader with two float uniforms that always receive the same value, set at
 * construction or by adjust.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class CyanFilterShaderProgram extends ShaderProgram {

	int Location1;
	int Location2;
	float start = .1f;
	float end = 1.0f;
	float value = 1.2f;
	
	String V_VALUE = "cyan_green";
	String Y_VALUE = "cyan_blue";

	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public CyanFilterShaderProgram(Context context) {
		super(false,context,"effect/cyanfilter");
		setFilter(true);
		if(isFilter)
			onInit();
	}
	
	public CyanFilterShaderProgram(Context context,float f_value){
		super(false,context,"effect/cyanfilter");
		setFilter(true);
		if(isFilter)
			onInit();
		// Set after onInit, which only looks up locations, so f_value is what the first upload
		// sends. Without it the default is 1.2, above adjust's 0.1..1.0 range.
		value = f_value;
	}

	public void onInit(){
		Location1=getUniformaLoc(V_VALUE);
		Location2=getUniformaLoc(Y_VALUE);
	}

	@Override
	public void getUniformValues(){
		GLES20.glUniform1f(Location1, value);
		GLES20.glUniform1f(Location2, value);
	}

	@Override
	public void adjust(int percent) {
		value = ((end - start) * percent / 100) + start;
	}
}
