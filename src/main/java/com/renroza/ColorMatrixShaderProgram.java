/*
 * Colour-matrix shader that uploads an intensity float and a 4x4 diagonal matrix. The
 * constructor's selection adds the intensity to the red, green or blue diagonal entry of an
 * identity matrix. The matrix is fixed at construction, while adjust only changes the separate
 * intensity uniform.
 */
package com.renroza;

import android.content.Context;
import android.opengl.GLES20;

import com.gl.core.Color;
import com.gl.core.Matrix4;

public class ColorMatrixShaderProgram extends ShaderProgram {

	int Location1;
	int uniform_color_matrix_location;
	float start = .1f;
	float end = 1.0f;
	float value = .7f;
	
	String UNIFORM_VALUE  = "intensity";
	String UNIFORM_COLOR_MATRIX =  "colorMatrix";
	
	Color color = new Color(1, 1, 1, 1);
	float[] colorMatrix = new float[]{
			color.r, 0f, 0f, 0f,
			0f, color.g, 0f, 0f,
			0f, 0f, color.b, 0f,
			0f, 0f, 0f, color.a
	};
	Matrix4 mat = new Matrix4(colorMatrix);

	public ColorMatrixShaderProgram(Context context,int selection) {
		super(false,context,"effect/colormatrix");
		setFilter(true);
		if(isFilter)
			onInit();
		// Uses value's default of 0.7 here, so selection 1 gives a red scale of 1.7; any selection
		// other than 1 or 2 boosts blue.
		if(selection == 1){
			colorMatrix = new float[]{
					color.r + value, 0f, 0f, 0f,
					0f, color.g, 0f, 0f,
					0f, 0f, color.b, 0f,
					0f, 0f, 0f, color.a
			};
		}else if(selection == 2){
			colorMatrix = new float[]{
					color.r, 0f, 0f, 0f,
					0f, color.g + value, 0f, 0f,
					0f, 0f, color.b, 0f,
					0f, 0f, 0f, color.a
			};
		}else{
			colorMatrix = new float[]{
					color.r, 0f, 0f, 0f,
					0f, color.g, 0f, 0f,
					0f, 0f, color.b + value, 0f,
					0f, 0f, 0f, color.a
			};
		}
		// Loads the chosen array into mat, which getUniformValues uploads.
		mat.setValues(colorMatrix);
	}
	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	

	@Override
	public void onInit() {
		Location1=getUniformaLoc(UNIFORM_VALUE);
		uniform_color_matrix_location = getUniformaLoc(UNIFORM_COLOR_MATRIX);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1, value);
		GLES20.glUniformMatrix4fv(uniform_color_matrix_location, 1, false, mat.getMatrix(), 0);
	}

	@Override
	public void adjust(int percent) {
		value = ((end - start) * percent / 100) + start;
	}
}
