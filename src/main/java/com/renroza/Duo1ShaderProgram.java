/*
 * Loads one of nineteen duo-tone shader programs, chosen by index, and drives its single
 * change_value uniform from a slider.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

public class Duo1ShaderProgram extends ShaderProgram {

	int Location1;

	float start = 0.f;
	float end = 1.0f;
	float value = .7f;

	String V_VALUE = "change_value";
	static final String duoEffect[] = { "duo_eff1", "duo_eff2", "duo_eff3",
			"duo_eff4", "duo_eff5", "duo_eff6", "duo_eff7", "duo_eff8",
			"duo_eff9", "duo_eff10", "duo_eff11", "duo_eff12", "duo_eff13",
			"duo_eff14", "duo_eff15", "duo_eff16", "duo_eff17", "duo_eff18",
			"duo_eff19" };

	@Override
	void setFilter(boolean flag) {
		isFilter = flag;
	}

	public Duo1ShaderProgram(Context context,int selection) {
		// selection must be 0..18, and index 0 loads "effect/duo_eff1". An index outside the array
		// throws ArrayIndexOutOfBoundsException while the super arguments are evaluated.
		super(false, context, "effect/" + duoEffect[selection]);
		setFilter(true);
		if (isFilter)
			onInit();
	}

	

	@Override
	public void onInit() {
		Location1 = getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void adjust(int percent) {
		// Percent 70 gives the 0.7 default.
		value = ((end - start) * percent / 100) + start;
	}
}
