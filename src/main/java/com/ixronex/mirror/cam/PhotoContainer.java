/*
 * Wraps one bitmap placed on the edit canvas as three GL planes: the image itself, a bordered
 * frame plane built from the same bitmap, and a small delete icon. The constructor sizes the image
 * and frame planes from the bitmap's aspect ratio against the window. Per-frame callers step the
 * loading, save and long-press animations, which change texMesh's model matrix and ask
 * EditActivity for another frame while they run. Each render method draws its plane between one
 * shader begin/end pair. The border, path, text and stamp values are only stored and returned.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;
import android.graphics.Bitmap;

import com.gl.core.BitmapUtils;
import com.gl.core.Camera;
import com.gl.core.MathUtils;
import com.gl.core.Mesh;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.renroza.ShaderProgram;

public class PhotoContainer {

	public int drawableId;
	public Texture texture;
	public Texture fboTexture;
	public Texture deletTexture;
	public Mesh texMesh;
	public Mesh fboMesh;
	public Mesh deletMesh;
	public boolean isDeleted = false;
	private int stampOrImage;
	private float[] borderColor;
	private float borderWidth;
	private String imagePath;
	public boolean shouldFBO = true;
	String textValue;
	public boolean loadingAnimation = false;
	public boolean longPessAnimation = false;
	Vector2 translateFactorAnimation = new Vector2();
	float scaleFactorAnimation = 0.45f;
	float animtionCounter = 0;
	boolean alter = true;

	boolean shouldDeleteRender = false;
	public Vector2 lastPosition = new Vector2();
	public int touchId;
	EditActivity ctx;

	public PhotoContainer(EditActivity ctx, Bitmap bitmap, int touchId,
			boolean shouldFBO, boolean isAnimation) {

		// Gives the plane width and height in screen-relative units, so a portrait bitmap stays
		// portrait whatever the window shape.
		float[] imageSize = scaleImageToScreen(ctx, bitmap.getWidth(), bitmap.getHeight());
		Vector2 factor = new Vector2(imageSize[0], imageSize[1]);
		this.touchId = touchId;
		this.ctx = ctx;
		borderColor = new float[] { 1, 1, 1, 1 };
		texture = new Texture(bitmap, false);
		fboTexture = new Texture(bitmap, false);

		texMesh = Mesh.getPlane(factor, new float[] { 1, 1, 1, 1 }, 0);
		
		texMesh.modelMatrix.setIdentity();
		texMesh.setFactor(factor);

		fboMesh = Mesh.getFBOPlane(factor, new float[] { 1, 1, 1, 1 },
				Mesh.updateUV);
		// The border width starts as the same value given to getFBOPlane, so getBorderWidth
		// matches the frame as first built.
		setBorderWidth(Mesh.updateUV);
		fboMesh.setFactor(factor);

		this.loadingAnimation = isAnimation;
		// Each photo gets its own random offset, x in -0.3..0.3 and y in -0.2..0.5, so photos
		// loaded together land apart.
		this.translateFactorAnimation = new Vector2(getRandom(-0.3f, 0.3f),
				getRandom(-.2f, .5f));
		// This overrides the field's 0.45 start. Going down by 0.09 per step gives scales 1, 0.91,
		// 0.82, 0.73, 0.64, 0.55 and 0.46, so seven frames are applied before 0.37 ends the
		// animation.
		this.scaleFactorAnimation = 1f;
		this.shouldFBO = shouldFBO;

		
		// init delete 
        Bitmap deleteIcon = BitmapUtils.decodeSampledBitmapFromResource(ctx, R.drawable.close_edit_btn,
          400, 400);
		deletTexture = new Texture(deleteIcon,true);
		// nor() keeps only the icon's aspect ratio, and dividing by 12 makes it small. For a
		// square icon, (0.707, 0.707) becomes about 0.059 per side, whatever the decoded pixel
		// size.
		Vector2 deleteIconFactor = new Vector2(deleteIcon.getWidth(), deleteIcon.getHeight());
		deleteIconFactor.nor();
		deleteIconFactor.x = deleteIconFactor.x / 12f;
		deleteIconFactor.y = deleteIconFactor.y / 12f;
		deletMesh = Mesh.getPlane(deleteIconFactor, new float[] { 1, 1, 1, 1 }, 0);
		deletMesh.modelMatrix.setIdentity();
	}

	private float getRandom(float x, float y) {
		return MathUtils.random(x, y);
	}

	/**
	 * For a 1080x1920 window the ratio is 0.5625. A 1000x2000 image gives 2 * 0.5625 = 1.125, so
	 * the result is (0.568, 1.136) after the 1% enlargement. A 2000x1000 image gives the swapped
	 * pair. A zero dimension makes the float division produce Infinity or NaN.
	 */
	public float[] scaleImageToScreen(Activity context, int imageWidth, int ImageHeight) {

		float value[] = new float[2];

		LayoutUtils.setContext(context);
		float screen_height = LayoutUtils.getWindowHeight();
		float screen_width = LayoutUtils.getWindowWidth();
		float screenRatio;

		screenRatio = screen_width / screen_height;

		// Square images fall into the else branch and get equal sides.
		if (ImageHeight > imageWidth) {
			
			float imageHeightRatio = ImageHeight / (float)imageWidth;
			float ratioHeightActual = imageHeightRatio * screen_width/screen_height;
			value[0] = screenRatio * 1.01f;
			value[1] = ratioHeightActual * 1.01f;
			
		}else{

			float imageWidthRatio = imageWidth / (float)ImageHeight;
			float ratioWidthActual = imageWidthRatio * screen_width/screen_height;
			value[0] = ratioWidthActual * 1.01f;
			value[1] = screenRatio * 1.01f;
		}

		return value;

	}
	public void updateLoadingAnimation() {
		if (loadingAnimation) {
			if (scaleFactorAnimation > 0.4f) {
				texMesh.setToScale(scaleFactorAnimation, scaleFactorAnimation,
						1);
				texMesh.setToTranslate(translateFactorAnimation.x,
						translateFactorAnimation.y, 0);
				scaleFactorAnimation -= 0.09f;
				ctx.requestRender();
			} else {
				loadingAnimation = false;
				ctx.requestRender();
			}
		}
	}
	/**
	 * One step per call while the flag is set. Counters 0-1 and 6-7 rotate by +20 and counters 2-5
	 * by -20, so eight steps add up to zero and leave the image at its starting angle. With the
	 * flag off, the counter resets so the next press starts fresh.
	 */
	public void	longPressAnimation(){
		if(!longPessAnimation)
			animtionCounter=0;
		else if(animtionCounter<=7){
			if(animtionCounter<=1 || animtionCounter>=6)
				texMesh.rotate(20,0,0,1);
			else
				texMesh.rotate(-20,0,0,1);
			animtionCounter++;
			ctx.requestRender();
		}else{
			longPessAnimation = false;
			ctx.requestRender();
			
		}
	}
	/**
	 * Same shrink as the loading animation, but with no translation, no render request and no
	 * clearing of loadingAnimation, so the caller must drive frames and stop it.
	 */
	public void updateSaveLoadingAnimation() {
		if (loadingAnimation)
			if (scaleFactorAnimation > 0.4f) {
				texMesh.setToScale(scaleFactorAnimation, scaleFactorAnimation,
						1);
				scaleFactorAnimation -= 0.09f;
			}
	}

	/**
	 * The frame is drawn with texMesh's model matrix, so it follows every move, scale and rotation
	 * applied to the image.
	 */
	public void fboRender(ShaderProgram spriteShader, Camera camera) {

		spriteShader.begin();
		fboTexture.bindFbo(spriteShader.u_textureHandle);
		camera.updateMatrices(texMesh.modelMatrix);
		fboMesh.fboRenderLine(spriteShader, camera);
		spriteShader.disableBlending();
		spriteShader.end();

	}

	public void texRender(ShaderProgram spriteShader, Camera camera) {

		spriteShader.enableBlending();
		spriteShader.begin();
		texture.bind(spriteShader.u_textureHandle);
		camera.updateMatrices(texMesh.modelMatrix);
		texMesh.render(spriteShader, camera);
		spriteShader.disableBlending();
		spriteShader.end();

	}
	public void deleteRender(ShaderProgram spriteShader, Camera camera) {

		spriteShader.enableBlending();
		spriteShader.begin();
		deletTexture.bind(spriteShader.u_textureHandle);
		camera.updateMatrices(deletMesh.modelMatrix);
		deletMesh.render(spriteShader, camera);
		spriteShader.disableBlending();
		spriteShader.end();

	}
	/**
	 * Copies the first four RGBA values six times into 24 floats, one colour per frame vertex. An
	 * input shorter than 4 throws, and after this call getBorderColor returns 24 values instead of
	 * the constructor's 4.
	 */
	public void resetBorderColor(float[] mBorderColor) {
		float[] border = new float[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 };
		int count = 0;
		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 4; j++) {
				border[count] = mBorderColor[j];
				count++;
			}
		this.borderColor = border;
		fboMesh.setColor(borderColor);
	}

	public void setImagePath(String imgPath) {
		imagePath = imgPath;
	}

	public String getImagePath() {
		return imagePath;
	}

	public float[] getBorderColor() {
		return borderColor;
	}
	public void setBorderWidth(float borderWidth) {
		this.borderWidth = borderWidth;
	}
	public float getBorderWidth() {
		return borderWidth;
	}

	public void setStampOrImage(int staOrImg){
		stampOrImage = staOrImg;
	}
	public int getStampOrImage(){
		return stampOrImage;
	}
	public void setTextValue(String textVal){
		textValue = textVal;
	}
	public String getTextValue(){
		return textValue;
	}
}
