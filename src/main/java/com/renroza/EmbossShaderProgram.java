/*
 * Emboss shader with one float uniform, located at construction and set through adjust or its 5.0
 * default.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class EmbossShaderProgram extends ShaderProgram {

	int Location1;
	
	float start = 1f;
	float end = 10.0f;
	float value = 5.0f;
	
	String V_VALUE = "emboss";

	
	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public EmbossShaderProgram(Context context) {
		super(false,context,"effect/emboss");
		setFilter(true);
		if(isFilter)
			onInit();
	}

	

	@Override
	public void onInit() {
		Location1=getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues(){
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Maps percent onto 1..10, so 50 gives 9*50/100+1 = 5.5.
		value = ((end - start) * percent / 100) + start;
	}
}
