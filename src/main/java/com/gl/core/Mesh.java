/*
 * Builds and draws flat rectangles for OpenGL ES 2.0. Static factories fill position, per-vertex
 * color and texture-coordinate arrays and hand them to the VertexData base; render, fboRender or
 * fboRenderLine then bind those buffers to a shader program's attribute handles and issue one draw
 * call. Most factories use six vertices as two triangles (left-bottom, right-bottom, right-top,
 * then left-bottom, left-top, right-top), while getFBOPlane and changeFboUV use four corners in
 * loop order. The static updateUV is shared by every instance: changeUV and changeFboUV overwrite
 * it, and getPlane(color) reads it. The kept vertices array and a model matrix feed the corner
 * getters, which transform one corner on the CPU.
 */
package com.gl.core;

import android.opengl.GLES20;

public class Mesh extends VertexData
{
	/**
	 * Changed by the scale, rotate, translate and setTo methods and read by the corner getters;
	 * render uploads only the camera's MVP, so this matrix is not sent to the shader from here.
	 */
	public Matrix4 modelMatrix = new Matrix4();
	/**
	 * Only stored and returned by setFactor and getFactor; the factories take their own factor
	 * argument instead.
	 */
	public Vector2 factor;
	public float rotFactor;
	/**
	 * Shared by all meshes: getPlane(float[]) pads its texture coordinates by it, and changeUV and
	 * changeFboUV overwrite it, so a later getPlane(color) picks up whatever padding was last set.
	 */
	public static float updateUV = 0.02f;
	public float myValue = 0.2f;
	public float basicShaderValue = 0.2f;
	
	public float colorMatrixValue = 0.2f;
	public float blurValue = 1;
	public float hightLightShadow = 0.2f;
	public float histogramShader = 0.0022f;
	public float lomShader = 0.4f;
	public float filter = 0.4f;
	public float whiteBalance = 0.2f;
	Color color = new Color(1f, 1f, 1f, 1f);
	/**
	 * Starts as opaque white, so this diagonal is the identity until setColorMatrix adds to one
	 * channel.
	 */
	float[] colorMatrix = new float[]{color.r, 0, 0, 0,
			0, color.g, 0, 0,
			0, 0, color.b, 0,
			0, 0, 0, color.a};

	Matrix4 mat = new Matrix4(colorMatrix);

	/**
	 * Entries sum to zero (four 0.5 corners, four 1.0 edges, -6 centre: 2 + 4 - 6);
	 * setLaplaceMatrix rewrites the copy held in matrix.
	 */
	float[] values = new float[]{
			0.5f, 1.0f,  0.5f,
			  1.0f,-6.0f,  1.0f,
			 0.5f, 1.0f, 0.5f
	};

	Matrix3 matrix = new Matrix3(values);

	float[] sepiaColor = new float[]{0.6f, 0.45f, 0.3f};
	float[] otherColor = new float[]{255.0f, 255.0f, 0.8f};
	
	/**
	 * The same array reference the constructor received; the corner getters index into it, so
	 * whether it has the six-vertex or four-corner layout decides which corner indices 9 to 11
	 * hold.
	 */
	public float[] vertices;
	
	public Mesh(float[] vertices, float[] colors, float[] uvs, float[] normals)
	{
		super(vertices, colors, uvs, normals);
		this.vertices = vertices;
	}

	/**
	 * Adds value to one diagonal entry of a matrix built from color: target 1 raises red, 2 green,
	 * and any other target blue. With the default white color, value 0.3 and target 2 give the
	 * diagonal 1, 1.3, 1, 1. Each call starts again from color, so an earlier adjustment is not
	 * kept.
	 */
	public void setColorMatrix(float value, int target) {

		float[] colorMatrix;
		if(target == 1) {
			 colorMatrix = new float[]{color.r + value, 0, 0, 0,
					0, color.g, 0, 0,
					0, 0, color.b, 0,
					0, 0, 0, color.a};
		} else if(target == 2) {
			colorMatrix = new float[]{color.r, 0, 0, 0,
					0, color.g + value, 0, 0,
					0, 0, color.b, 0,
					0, 0, 0, color.a};
		} else {
			colorMatrix = new float[]{color.r, 0, 0, 0,
					0, color.g, 0, 0,
					0, 0, color.b + value, 0,
					0, 0, 0, color.a};
		}


		mat.setValues(colorMatrix);

	}


	/**
	 * Adds value to the three main-diagonal entries and leaves the rest fixed; value 0.1 gives
	 * 0.6, -5.9, 0.6 on the diagonal. Each call starts from the base numbers, not from the
	 * previous kernel.
	 */
	public void setLaplaceMatrix(float value) {
		 float[] values = new float[]{
				0.5f + value, 1.0f,  0.5f,
				1.0f,-6.0f  + value, 1.0f,
				0.5f, 1.0f, 0.5f + value
		};
		this.matrix.set(values);

	}
	
	/**
	 * render and fboRender read colorBuffer at draw time, so the next draw uses the new buffer;
	 * they read four floats for each of six vertices, so 24 floats cover the plane.
	 */
	public void updateColorBuffer(float[] newcolors)
	{
		colorBuffer = BufferUtils.getFloatBuffer(newcolors);
	}

	/**
	 * Centers a plane on the origin with half-size factor, pushed out by updateUV on every side,
	 * and stretches texture coordinates by the same amount past 0..1. For factor (1, 0.5) and
	 * updateUV 0.02, x spans -1.02..1.02, y spans -0.52..0.52 and u, v span -0.02..1.02. The
	 * parameter hides the static updateUV, which stays unchanged.
	 */
	public static Mesh getPlane(Vector2 factor, float[] color, float updateUV) {
		float[] vertices = new float[]{
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * 1 + updateUV, factor.y * -1 - updateUV, 0, //- right bottom
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0, //- right Top
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom 
				factor.x * -1 - updateUV, factor.y * 1 + updateUV, 0, // - left top
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0 //- right top
		};

		float[] colors = new float[]{
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1
		};
		// Copies the first four entries of color into each vertex, so color needs at least four
		// elements; any extra entries are ignored.
		for (int i = 0; i < colors.length; i += 4)
		{
			colors[i + 0] = color[0];  // r
			colors[i + 1] = color[1];  // g
			colors[i + 2] = color[2]; // b
			colors[i + 3] = color[3]; // a 
		}

		//uv

		float[] uvs = new float[]{
				0 - updateUV, 1 + updateUV, //- 0 , 1    Left bottom  
				1 + updateUV, 1 + updateUV, //- 1 , 1    Right bottom
				1 + updateUV, 0 - updateUV, //- 1 , 0    Right Top

				0 - updateUV, 1 + updateUV, //- 0 , 1    left bottom
				0 - updateUV, 0 - updateUV, //- 0 , 0    left top
				1 + updateUV, 0 - updateUV //- 1 , 0    right top
		};

		// Normals are passed as null; in the uvs above, bottom vertices get v = 1 + updateUV and
		// top ones v = -updateUV, so v runs opposite to y.
		return new Mesh(vertices, colors, uvs, null);
	}

	/**
	 * Same positions and colors as the other getPlane, but uses the caller's texture coordinates
	 * as given; render reads two floats for each of six vertices, so uvs needs 12 values in the
	 * six-vertex order.
	 */
	public static Mesh getPlane(Vector2 factor, float[] color, float updateUV, float[] uvs) {
		float[] vertices = new float[]{
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * 1 + updateUV, factor.y * -1 - updateUV, 0, //- right bottom
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0, //- right Top
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * -1 - updateUV, factor.y * 1 + updateUV, 0, // - left top
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0 //- right top
		};

		float[] colors = new float[]{
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1
		};
		for (int i = 0; i < colors.length; i += 4)
		{
			colors[i + 0] = color[0];  // r
			colors[i + 1] = color[1];  // g
			colors[i + 2] = color[2]; // b
			colors[i + 3] = color[3]; // a
		}

		return new Mesh(vertices, colors, uvs, null);
	}

	/**
	 * Places the rectangle with its left-bottom corner at (x, y) instead of centering it, then
	 * picks texture coordinates by flipValue: 0 upright, 1 both axes mirrored, 2 u mirrored, 3 v
	 * mirrored; any other value keeps the default array, which matches case 0.
	 */
	public static Mesh getMirrorPlane(float x, float y, float width, float height, float[] color, int flipValue) {
		float[] vertices = new float[]{
				x, y, 0, //- left bottom
				x + width, y, 0, //- right bottom
				x + width, y + height, 0, //- right Top
				x, y, 0, //- left bottom
				x, y + height, 0, // - left top
				x + width, y + height, 0 //- right top
		};

		float[] colors = new float[]{
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1
		};
		for (int i = 0; i < colors.length; i += 4)
		{
			colors[i + 0] = color[0];  // r
			colors[i + 1] = color[1];  // g
			colors[i + 2] = color[2]; // b
			colors[i + 3] = color[3]; // a
		}

		//uv

		float[] uvs = new float[]{
				0, 1,//- 0 , 1    Left bottom
				1, 1, //- 1 , 1    Right bottom
				1, 0, //- 1 , 0    Right Top

				0, 1, //- 0 , 1    left bottom
				0, 0, //- 0 , 0    left top
				1, 0 //- 1 , 0    right top
		};

		switch (flipValue) {
			case 0: uvs = originalFlip();
				break;
			case 1: uvs = flipBoth();
				break;
			case 2: uvs = flipHorizaontal();
				break;
			case 3: uvs = flipVertical();
				break;
			default:
				break;
		}

		return new Mesh(vertices, colors, uvs, null);
	}


	/**
	 * Same rectangle as getMirrorPlane, but texture coordinates come from the camera helpers,
	 * limited to 0..ratioX in u and 0..ratioY in v. cameraType 0 selects the first set and any
	 * other value the back-camera set; an unknown flipValue keeps the plain 0..1 array, unscaled.
	 */
	public static Mesh getMirrorCameraPlane(float x, float y, float width, float height, float[] color, int flipValue, float ratioX, float ratioY, int cameraType) {
		float[] vertices = new float[]{
				x, y, 0, //- left bottom
				x + width, y, 0, //- right bottom
				x + width, y + height, 0, //- right Top
				x, y, 0, //- left bottom
				x, y + height, 0, // - left top
				x + width, y + height, 0 //- right top
		};

		float[] colors = new float[]{
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1
		};
		for (int i = 0; i < colors.length; i += 4)
		{
			colors[i + 0] = color[0];  // r
			colors[i + 1] = color[1];  // g
			colors[i + 2] = color[2]; // b
			colors[i + 3] = color[3]; // a
		}

		//uv

		float[] uvs = new float[]{
				0, 1,//- 0 , 1    Left bottom
				1, 1, //- 1 , 1    Right bottom
				1, 0, //- 1 , 0    Right Top

				0, 1, //- 0 , 1    left bottom
				0, 0, //- 0 , 0    left top
				1, 0 //- 1 , 0    right top
		};
		if (cameraType == 0) {
			switch (flipValue) {
				case 0: uvs = cameraOriginal(ratioX, ratioY);
					break;
				case 1: uvs = cameraOriginalHorizontalFlip(ratioX, ratioY);
					break;
				case 2: uvs = cameraOriginalVerticalFlip(ratioX, ratioY);
					break;
				case 3: uvs = cameraOriginalBothFlip(ratioX, ratioY);
					break;
				default:
					break;
			}
		} else {
			switch (flipValue) {
				case 0: uvs = backCameraOriginal(ratioX, ratioY);
					break;
				case 1: uvs = backCameraHorizontalFlip(ratioX, ratioY);
					break;
				case 2: uvs = backCameraOriginalVertialFlip(ratioX, ratioY);
					break;
				case 3: uvs = backCameraBothFlip(ratioX, ratioY);
					break;
				default:
					break;
			}
		}

		return new Mesh(vertices, colors, uvs, null);
	}

	/**
	 * Bottom vertices get v = 0 and top ones v = 1, the reverse of originalFlip, while u is
	 * unchanged.
	 */
	public static float[] flipVertical() {
		return new float[]{
				0, 0,
				1, 0,
				1, 1,

				//2 traingle
				0, 0, //- 0 , 0
				0, 1,//- 0 , 1
				1, 1 //- 1 , 1
		};
	}

	/**
	 * Left vertices get u = 1 and right ones u = 0, mirroring originalFlip left to right; v keeps
	 * 1 at the bottom.
	 */
	public static float[] flipHorizaontal() {
		return new float[]{
				1, 1,
				0, 1,
				0, 0,

				//2 traingle
				1, 1, //- 1 , 1
				1, 0, //- 1, 0
				0, 0  //- 0 , 0
		};
	}

	/**
	 * Reverses both axes of originalFlip: left-bottom gets (1, 0) and right-top (0, 1).
	 */
	public static float[] flipBoth() {
		return new float[]{
				//first triangle

				1, 0,
				0, 0,
				0, 1,
				//2 triangle
				1, 0, //- 1 , 0, //Right Top
				1, 1, //- 1 , 1, //Right bottom
				0, 1  //- 0 , 1

		};

	}

	/**
	 * Upright mapping: u grows left to right, v is 1 along the bottom edge and 0 along the top,
	 * the same as the default array in the factories.
	 */
	public static float[] originalFlip() {
		return new float[]{
				0, 1,
				1, 1,
				1, 0,

				//2 traingle
				0, 1, //- 0 , 1
				0, 0, //- 0, 0
				1, 0  //- 1 , 0 //Right Top
		};

	}

	//start camera orignial
	public static float[] cameraOriginal(float x, float y) {
		// Maps the texture a quarter turn onto the plane: u follows height (x at the bottom edge,
		// 0 at the top) and v follows width (y on the left, 0 on the right). With x = 0.75 and y =
		// 1, left-bottom samples (0.75, 1) and right-top (0, 0).
		float[] uvs = new float[]{
				x, y,
				x, 0,
				0, 0,

				//2 traingle
				x, y, //- 1 , 1
				0, y,
				0, 0  //- 0 , 0
		};
		return uvs;
	}

	/**
	 * Also a quarter turn, but with u reversed against cameraOriginal: 0 at the bottom and x at
	 * the top, while v stays y on the left and 0 on the right.
	 */
	public static float[] backCameraOriginal(float x, float y) {
		float[] uvs = new float[]{
				0, y,
				0, 0,
				x, 0,

				//2 traingle ..
				0, y, //- 0 , 1
				x, y, //- 1 , 1
				x, 0  //- 1 , 0
		};
		return uvs;
	}

	/**
	 * Returns the same numbers as cameraOriginal.
	 */
	public static float[] backCameraOriginalVertialFlip(float x, float y) {
		float[] uvs = new float[]{
				x, y,
				x, 0,
				0, 0,

				//2 traingle
				x, y, //- 1 , 1
				0, y,
				0, 0  //- 0 , 0
		};
		return uvs;
	}

	/**
	 * u is x at the bottom and 0 at the top, v is 0 on the left and y on the right;
	 * cameraOriginalHorizontalFlip returns the same array.
	 */
	public static float[] backCameraBothFlip(float x, float y) {
		float[] uvs = new float[]{
				//first triangle
				x, 0,
				x, y,
				0, y,
				//2 triangle
				x, 0, //- 1 , 0, //Right Top
				0, 0,
				0, y  //- 0 , 1

		};
		return uvs;
	}

	/**
	 * u is 0 at the bottom and x at the top, v is 0 on the left and y on the right;
	 * cameraOriginalBothFlip returns the same array.
	 */
	public static float[] backCameraHorizontalFlip(float x, float y) {
		float[] uvs = new float[]{
				0, 0 ,
				0, y ,
				x, y ,

				//2 traingle
				0, 0 , //- 0 , 0
				x, 0 ,
				x, y   //- 1 , 1
		};
		return uvs;
	}

	/**
	 * Mirrors v of cameraOriginal but not u, giving the same numbers as backCameraBothFlip.
	 */
	public static float[] cameraOriginalHorizontalFlip(float x, float y) {
		float[] uvs = new float[]{
				x, 0 ,
				x, y ,
				0, y ,

				//2 traingle
				x, 0 ,
				0, 0 ,
				0, y
		};
		return uvs;
	}

	/**
	 * Mirrors u of cameraOriginal but not v, giving the same numbers as backCameraOriginal.
	 */
	public static float[] cameraOriginalVerticalFlip(float x, float y) {
		float[] uvs = new float[]{
				//first triangle
				0, y,
				0, 0,
				x, 0,
				//2 triangle
				0, y,
				x, y,
				x, 0

		};
		return uvs;
	}

	/**
	 * Mirrors both u and v of cameraOriginal, giving the same array as backCameraHorizontalFlip.
	 */
	public static float[] cameraOriginalBothFlip(float x, float y) {
		float[] uvs = new float[]{
				0, 0,
				0, y,
				x, y, //- 1 , 1

				//2 traingle
				0, 0, //- 0, 0
				x, 0, //- 1 , 0 //Right Top
				x, y //- 1 , 1
		};
		return uvs;
	}

	/**
	 * Builds only four positions and four colors, walking left-bottom, right-bottom, right-top,
	 * left-top, the order fboRenderLine traces as a closed outline; the texture coordinates still
	 * list six pairs in the triangle order.
	 */
	public static Mesh getFBOPlane(Vector2 factor, float[] color, float updateUV) {
		float[] vertices = new float[]{
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * 1 + updateUV, factor.y * -1 - updateUV, 0, //- right bottom
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0, //- right Top
				factor.x * -1 - updateUV, factor.y * 1 + updateUV, 0, // - left top
		};

		float[] colors = new float[]{
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1
		};
		for (int i = 0; i < colors.length; i += 4)
		{
			colors[i + 0] = color[0];  // r
			colors[i + 1] = color[1];  // g
			colors[i + 2] = color[2]; // b
			colors[i + 3] = color[3]; // a
		}

		//uv

		float[] uvs = new float[]{
				0 - updateUV, 1 + updateUV, //- 0 , 1    Left bottom
				1 + updateUV, 1 + updateUV, //- 1 , 1    Right bottom
				1 + updateUV, 0 - updateUV, //- 1 , 0    Right Top
				0 - updateUV, 1 + updateUV, //- 0 , 1    left bottom
				0 - updateUV, 0 - updateUV, //- 0 , 0    left top
				1 + updateUV, 0 - updateUV //- 1 , 0    right top
		};
		

		return new Mesh(vertices, colors, uvs, null);

	}

	/**
	 * Positions cover -1..1 on both axes with no padding, but texture coordinates are padded by
	 * the static updateUV, so the result depends on the last changeUV or changeFboUV call (0.02
	 * until then).
	 */
	public static Mesh getPlane(float[] color)
	{
		float[] vertices = new float[]{
				-1, -1, 0, //- left bottom 
				1, -1, 0, //- right bottom
				1, 1, 0, //- right Top
				-1, -1, 0, //- left bottom 
				-1, 1, 0, // - left top
				1, 1, 0 //- right top
		};

		float[] colors = new float[]{
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1,
				1, 1, 1, 1
		};
		for (int i = 0; i < colors.length; i += 4)
		{
			colors[i + 0] = color[0];  // r
			colors[i + 1] = color[1];  // g
			colors[i + 2] = color[2]; // b
			colors[i + 3] = color[3]; // a
		}

		//uv

		float[] uvs = new float[]{
				0 - updateUV, 1 + updateUV, //- 0 , 1    Left bottom  
				1 + updateUV, 1 + updateUV, //- 1 , 1    Right bottom
				1 + updateUV, 0 - updateUV, //- 1 , 0    Right Top
				
				0 - updateUV, 1 + updateUV, //- 0 , 1    left bottom
				0 - updateUV, 0 - updateUV, //- 0 , 0    left top
				1 + updateUV, 0 - updateUV //- 1 , 0    right top
		};
		

		return new Mesh(vertices, colors, uvs, null);
	}

	/**
	 * Binds tightly packed attributes (stride 0): three floats of position, four of color and two
	 * of texture coordinate per vertex, then uploads the camera's MVP. getUniformValues runs after
	 * that upload and before the draw, so what it sets applies to this draw. Six vertices are
	 * drawn as two triangles, so every buffer needs data for six vertices.
	 */
	@Override
	public void render(com.renroza.ShaderProgram program, Camera camera)
	{
		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);

		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);

		GLES20.glVertexAttribPointer(program.texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
		GLES20.glEnableVertexAttribArray(program.texCoordHandle);
		
		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);

		program.getUniformValues();
		
		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 2 * 3);
	}

	/**
	 * Like render, but binds no texture-coordinate attribute and skips getUniformValues, so only
	 * position and color reach the shader.
	 */
	@Override
	public void fboRender(ShaderProgram program, Camera camera) {

		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);

		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);

		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, 2 * 3);
	}

	/**
	 * Draws the first four vertices as a closed line loop, which traces the rectangle outline when
	 * the mesh has the four-corner layout of getFBOPlane or changeFboUV.
	 */
	public void fboRenderLine(com.renroza.ShaderProgram program, Camera camera) {

		GLES20.glVertexAttribPointer(program.positionHandle, 3, GLES20.GL_FLOAT, false, 0, vertBuffer);
		GLES20.glEnableVertexAttribArray(program.positionHandle);

		GLES20.glVertexAttribPointer(program.colorHandle, 4, GLES20.GL_FLOAT, false, 0, colorBuffer);
		GLES20.glEnableVertexAttribArray(program.colorHandle);

		GLES20.glUniformMatrix4fv(program.mvpHandle, 1, false, camera.mvpMatrix.getMatrix(), 0);


		GLES20.glDrawArrays(GLES20.GL_LINE_LOOP, 0, 4);
	}

	@Override
	public void dispose()
	{
		super.dispose();
	}
	
	//MODELMATRIX METHODS
	
	public void scale(float sx, float sy, float sz)
	{
		// These transform methods only change modelMatrix; their effect shows in the corner
		// getters, not in render.
		modelMatrix.scale(sx, sy, sz);
	}
	
	public void rotate(float angle, float rx, float ry, float rz)
	{
		modelMatrix.rotate(angle, rx, ry, rz);
	}
	
	public void translate(float tx, float ty, float tz)
	{
		modelMatrix.translate(tx, ty, tz);
	}
	
	public void scale(Vector3 s)
	{
		modelMatrix.scale(s.x, s.y, s.z);
	}
	
	public void rotate(float angle, Vector3 r)
	{
		modelMatrix.rotate(angle, r.x, r.y, r.z);
	}
	
	public void translate(Vector3 t)
	{
		modelMatrix.translate(t.x, t.y, t.z);
	}
	
	/**
	 * The corner getters read these 16 values column-major, so a translation belongs at indices 12
	 * to 14.
	 */
	public void setModelMatrix(float[] matrix)
	{
		modelMatrix.setValues(matrix);
	}
	
	public void setToScale(float sx, float sy, float sz)
	{
		modelMatrix.setToScale(sx, sy, sz);
	}
	
	public void setToScale(Vector3 sxyz)
	{
		modelMatrix.setToScale(sxyz.x, sxyz.y, sxyz.z);
	}
	
	public void setToTranslate(float tx, float ty, float tz)
	{
		modelMatrix.setToTranslate(tx, ty, tz);
	}
	
	public void setToTranslate(Vector3 txyz)
	{
		modelMatrix.setToTranslate(txyz.x, txyz.y, txyz.z);
	}

	/**
	 * Rewrites only positions, in the six-vertex layout of getPlane; the texture-coordinate buffer
	 * stays as it was. It also stores updateUV in the static field every mesh shares. Updating
	 * this.vertices along with setVertices lets the corner getters see the new corners.
	 */
	public void changeUV(float updateUV, Vector2 factor) {
		Mesh.updateUV = updateUV;
		float[] vertices = new float[]{
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * 1 + updateUV, factor.y * -1 - updateUV, 0, //- right bottom
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0, //- right Top
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * -1 - updateUV, factor.y * 1 + updateUV, 0, // - left top
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0 //- right top
		};
		this.setVertices(vertices);
		this.vertices = vertices;

	}

	/**
	 * Four-corner version for the getFBOPlane layout, so afterwards indices 9 to 11 hold the
	 * left-top corner; it also overwrites the shared static updateUV.
	 */
	public void changeFboUV(float updateUV, Vector2 factor) {
		Mesh.updateUV = updateUV;
		float[] vertices = new float[]{
				factor.x * -1 - updateUV, factor.y * -1 - updateUV, 0, //- left bottom
				factor.x * 1 + updateUV, factor.y * -1 - updateUV, 0, //- right bottom
				factor.x * 1 + updateUV, factor.y * 1 + updateUV, 0, //- right Top
				factor.x * -1 - updateUV, factor.y * 1 + updateUV, 0, // - left top
		};
		this.setVertices(vertices);
		this.vertices = vertices;
	}

	public void changeMyValue(float value) {
		this.myValue = value;
	}

	public void setFactor(Vector2 factor) {
		this.factor = factor;
	}

	public Vector2 getFactor() {
		return this.factor;
	}

	/**
	 * Returns the stored array itself, so edits by the caller change what the corner getters read.
	 */
	public float[] getVertices() {
		return this.vertices;
	}

	/**
	 * Transforms the first vertex (x, y, z, 1) by modelMatrix read column-major: result i is the
	 * point dotted with values16[i], [i+4], [i+8], [i+12]. For an identity matrix except
	 * values16[12] = 2, corner (-1, -1, 0) becomes (1, -1, 0, 1). The fourth component is returned
	 * without dividing by it.
	 */
	public float[] getVerticesLeftDownCorner() {
		float[] values16 = modelMatrix.getValues();
		float[] value4 = new float[4];
		float[] newValues4 = new float[4];
		value4[0] = vertices[0];
		value4[1] = vertices[1];
		value4[2] = vertices[2];
		value4[3] = 1;
		 int counter = 0;
		// counter always equals i, selecting row i of the matrix.
		for(int i = 0 ; i < 4; i++) {
			newValues4[i] = (value4[0] * values16[counter + 0]) +
					(value4[1] * values16[counter + 4]) +
					(value4[2] * values16[counter + 8]) +
					(value4[3] * values16[counter + 12]);
			counter++;
		}

		return newValues4;

	}

	/**
	 * Same product, with a caller-supplied matrix in place of modelMatrix.
	 */
	public float[] getVerticesLeftDownCorner(Matrix4 modMatrix) {
		float[] values16 = modMatrix.getValues();
		float[] value4 = new float[4];
		float[] newValues4 = new float[4];
		value4[0] = vertices[0];
		value4[1] = vertices[1];
		value4[2] = vertices[2];
		value4[3] = 1;
		int counter = 0;
		for(int i = 0 ; i < 4; i++) {
			newValues4[i] = (value4[0] * values16[counter + 0]) +
					(value4[1] * values16[counter + 4]) +
					(value4[2] * values16[counter + 8]) +
					(value4[3] * values16[counter + 12]);
			counter++;
		}

		return newValues4;

	}

	/**
	 * Vertex 2, indices 6 to 8, is the right-top corner in both the six-vertex and four-corner
	 * layouts.
	 */
	public float[] getVerticesRightUpCorner() {
		float[] values16 = modelMatrix.getValues();
		float[] value4 = new float[4];
		float[] newValues4 = new float[4];
		value4[0] = vertices[6];
		value4[1] = vertices[7];
		value4[2] = vertices[8];
		value4[3] = 1;
		int counter = 0;
		for(int i = 0 ; i < 4; i++) {
			newValues4[i] = (value4[0] * values16[counter + 0]) +
					(value4[1] * values16[counter + 4]) +
					(value4[2] * values16[counter + 8]) +
					(value4[3] * values16[counter + 12]);
			counter++;
		}

		return newValues4;
	}

	/**
	 * Same right-top product, with a caller-supplied matrix.
	 */
	public float[] getVerticesRightUpCorner(Matrix4 modeMatrix) {
		float[] values16 = modeMatrix.getValues();
		float[] value4 = new float[4];
		float[] newValues4 = new float[4];
		value4[0] = vertices[6];
		value4[1] = vertices[7];
		value4[2] = vertices[8];
		value4[3] = 1;
		int counter = 0;
		for(int i = 0 ; i < 4; i++) {
			newValues4[i] = (value4[0] * values16[counter + 0]) +
					(value4[1] * values16[counter + 4]) +
					(value4[2] * values16[counter + 8]) +
					(value4[3] * values16[counter + 12]);
			counter++;
		}

		return newValues4;
	}

	/**
	 * Vertex 1, indices 3 to 5, is the right-bottom corner in both layouts.
	 */
	public float[] getVerticesRightBottomCorner() {
		float[] values16 = modelMatrix.getValues();
		float[] value4 = new float[4];
		float[] newValues4 = new float[4];
		value4[0] = vertices[3];
		value4[1] = vertices[4];
		value4[2] = vertices[5];
		value4[3] = 1;
		int counter = 0;
		for(int i = 0 ; i < 4; i++) {
			newValues4[i] = (value4[0] * values16[counter + 0]) +
					(value4[1] * values16[counter + 4]) +
					(value4[2] * values16[counter + 8]) +
					(value4[3] * values16[counter + 12]);
			counter++;
		}

		return newValues4;
	}


	/**
	 * Vertex 3, indices 9 to 11, is left-top in the four-corner layout of getFBOPlane and
	 * changeFboUV, but in the six-vertex layout it is the repeated left-bottom corner.
	 */
	public float[] getVerticesLeftUpCorner() {
		float[] values16 = modelMatrix.getValues();
		float[] value4 = new float[4];
		float[] newValues4 = new float[4];
		value4[0] = vertices[9];
		value4[1] = vertices[10];
		value4[2] = vertices[11];
		value4[3] = 1;
		int counter = 0;
		for(int i = 0 ; i < 4; i++) {
			newValues4[i] = (value4[0] * values16[counter + 0]) +
					(value4[1] * values16[counter + 4]) +
					(value4[2] * values16[counter + 8]) +
					(value4[3] * values16[counter + 12]);
			counter++;
		}

		return newValues4;
	}
	
}
