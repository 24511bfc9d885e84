/*
 * Single-float filter shader: the value constructor loads "effect/basic" with a chosen strength,
 * and the drawable constructor loads "effect/Edge" and builds an overlay texture. The uniform
 * location is read once at construction; adjust sets the value and getUniformValues sends it.
 */
package com.renroza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.gl.core.Texture;

public class BasicShaderProgram extends ShaderProgram{
	int Location1;
	float start = 0f;
	float end = 1.0f;
	
	int textureId;
	float value = .7f;
	
	String V_VALUE = "change_value";
	String U_TEXTURE = "overlay_texture";
	
	Texture texture;

	@Override
	void setFilter(boolean flag){
		isFilter = flag;
	}

	public BasicShaderProgram(Context context,float value) {
		super(false,context,"effect/basic");
		setFilter(true);
		if(isFilter)
			onInit();
		this.value=value;
	}

	public BasicShaderProgram(Context context,int drawable) {
		super(false,context,"effect/Edge");
		setFilter(true);
		if(isFilter)
			onInit();
		
		Bitmap bmp=BitmapFactory.decodeResource(context.getResources(), drawable);
		texture=new Texture(bmp, false);
		bmp.recycle();
	}

	

	@Override
	public void adjust(int percent) {
		// Maps 0..100 linearly onto start..end; with 0 and 1, a percent of 70 gives 0.7.
		value = ((end - start) * percent / 100) + start;
	}
	
	public Texture getEffectTexture(){
		return texture;
	}
	
	@Override
	public int getTextureID() {
		// Looks up the overlay sampler location on every call and stores it in textureId.
		textureId=getUniformaLoc(U_TEXTURE);
		return textureId;
	}

	@Override
	public void onInit() {
		Location1=getUniformaLoc(V_VALUE);
	}

	@Override
	public void getUniformValues() {
		GLES20.glUniform1f(Location1, value);
	}

	@Override
	public void dispose() {
		// Only the drawable variant builds an overlay texture.
		if (texture != null)
			texture.dispose();
		super.dispose();
	}

	
}
