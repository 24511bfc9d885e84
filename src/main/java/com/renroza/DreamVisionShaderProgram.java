/*
 * Dream-vision shader that sends no uniforms: the constructor sets isFilter false and does not
 * call onInit, and adjust and getUniformValues change nothing.
 */
package com.renroza;

import android.content.Context;

public class DreamVisionShaderProgram extends ShaderProgram {

	int Location1;
	float start = .1f;
	float end = 1.0f;
	float value = 1.0f;
	
	String V_VALUE = "intensity";

	
	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public DreamVisionShaderProgram(Context context) {
		super(false,context,"effect/dream_vision");
		setFilter(false);
	}
	
	@Override
	public void adjust(int percent) {
		
	}

	@Override
	public void onInit() {
		// default extends- no init process
	}

	@Override
	public void getUniformValues() {
		// no uniforms to set
		
	}

	
}
