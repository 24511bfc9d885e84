package com.renroza;

import android.content.Context;

/**
 * The plain texture, tinted by the vertex colour; no uniforms of its own.
 */
public class SimpleShaderProgram extends ShaderProgram {

	@Override
	void setFilter(boolean flag) {
		isFilter = flag;
	}

	public SimpleShaderProgram(Context context) {
		super(false, context, "effect/simple");
	}

	@Override
	public void onInit() {
		// no uniforms to look up
	}

	@Override
	public void getUniformValues() {
		// no uniforms to set
	}

	@Override
	public void adjust(int percent) {
		// nothing to adjust
	}
}
