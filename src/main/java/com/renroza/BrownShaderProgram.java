/*
 * Brown vignette shader with one vignette-end uniform, located at construction and sent on each
 * getUniformValues call.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class BrownShaderProgram extends ShaderProgram{

	int Location1;
	float start = .1f;
	float end = 1.0f;
	float value = .9f;
	
	String Uniform_VALUE2 = "vignetteEnd_new";
	
	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public BrownShaderProgram(Context context) {
		super(false,context,"effect/brown_vignette");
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
		// Maps percent onto 0.1..1.0; for example, 20 gives 0.9*20/100+0.1 = 0.28.
		value = ((end - start) * percent / 100) + start;
	}
}
