/*
 * Renders a photo-editing scene with OpenGL ES. A photo named by the activity intent's "path"
 * extra is turned upright from its EXIF orientation, made into a texture and shown through a set
 * of mirror tiles, with optional shape and frame overlays and movable photo containers drawn on
 * top. GL work is queued with runOnDraw and run at the start of the next draw, so the loading
 * queued in myCreate happens on the first frame. The touch handlers share selectedMeshIndex,
 * isObjectTouch, mode and savedMatrix: onTouchDown picks a container and saves its matrix,
 * onTouchPointerDown starts pinch mode, onTouchDrag moves, scales or rotates relative to the saved
 * matrix, and onTouchUp stores the result as the new baseline.
 */
package com.ixronex.mirror.cam;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.opengl.GLES20;
import android.view.MotionEvent;

import com.gl.core.BitmapUtils;
import com.gl.core.Intersector;
import com.gl.core.Matrix4;
import com.gl.core.Mesh;
import com.gl.core.Ray;
import com.gl.core.SaveImage;
import com.gl.core.ShaderProgram;
import com.gl.core.Texture;
import com.gl.core.Vector3;
import com.valviLor.GLSurfaceViewImage;
import com.renroza.SimpleShaderProgram;
import com.util.SortID;
import com.util.Value;

import java.io.File;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class EditorRender extends MyRender {

	/**
	 * Drawn in list order, so later containers appear on top; touch picking walks the list in
	 * reverse to test the topmost first.
	 */
	public ArrayList<PhotoContainer> containers;
	public MirroPhoto frameMesh;
	public Texture frameTexture;
	public MirroPhoto shapeMesh;
	public Texture shapeTexture;
	public int patternID;
	public ArrayList<MirrorDragPhoto> mirrorPhotos;
	public int[] patternArray;
	/**
	 * Set from a hit container's touchId but read as a list position by the drag, pointer and
	 * corner methods, so touch ids must match positions after SortID.sortTouchID.
	 */
	public int selectedMeshIndex = 0;
	public boolean isOverlay = true;

	public boolean finalSaveImage = false;

	/**
	 * Filled by runOnDraw from any thread and emptied in draw; both sides lock on the queue
	 * itself.
	 */
	Queue<Runnable> mRunOnDraw;

	 onPhotoClickListener photoListener;


	Camera camera1;
	Bitmap bmp;
	IntBuffer mGLRgbBuffer;

	public boolean isShapeRender = false;
	public boolean isFrameRender = false;

	Texture overlayTexture;
	float previousScale = 1.0f;

	ShaderProgram fboShaderProgram;
	com.renroza.ShaderProgram frameShader;
	EditActivity ctx;

	SurfaceTexture mSurfaceTexture = null;

	Matrix matrix = new Matrix();
	
	/**
	 * One-shot flag: draw clears it after one save attempt, whether or not the save succeeded.
	 */
	private boolean isSaveImage=false;

	Matrix4 lastMoveModelMatrix = new Matrix4();
	Matrix4 lastMoveModelMatrix2 = new Matrix4();
	Camera.Size previewSize = null;

	public void setSaveImage(boolean isSaveImage) {
		this.isSaveImage = isSaveImage;
	}

	/**
	 * Only the queue is created here; lists, shaders and textures are set up in myCreate.
	 */
	public EditorRender(EditActivity ctx) {
		super();
		this.ctx = ctx;
		activity = ctx;
		mRunOnDraw = new LinkedList<Runnable>();
	}

	@Override
	public void myCreate() {
		containers = new ArrayList<PhotoContainer>();
		mirrorPhotos = new ArrayList<MirrorDragPhoto>();
		lastMoveModelMatrix.setIdentity();
		lastMoveModelMatrix2.setIdentity();

		fboShaderProgram = new ShaderProgram(this.getContext(),
				"data/fbovsh.glsl", "data/fbofsh.glsl", new String[] { "in_pos",
						"in_color" });
		frameShader = new SimpleShaderProgram(activity);
		// Bitmap decoding and texture creation run inside draw on a later frame, and the
		// requestRender call below asks for that frame.
		runOnDraw(new Runnable() {
			public void run() {
				LayoutUtils.setContext(activity);

				
				String path = ctx.getIntent().getStringExtra("path");
				ctx.getIntent().getIntExtra("selection", 1);
			    File imgFile = new  File(path);
			    ExifInterface exif = null;
			    
			    
			    
		try {
			exif = new ExifInterface(path);
		} catch (IOException e) {

			e.printStackTrace();
		}
			    
			    
			    
			    try {
			    	ShowExif(new ExifInterface(path));
				} catch (IOException e) {
					System.out.println("Execoljsd;fldsj;f;asdlfjd;lasjfd;lasj ");
					e.printStackTrace();
				}
			    
			    
			    
				 // When the file is missing, no texture or tiles are made and mirrorPhotos stays
				 // the empty list from myCreate, so draw renders no tiles.
				 if(imgFile.exists()){
					 myBitmap = BitmapUtils.decodeSampledBitmapFromFile(path);

					 // Rotate the bitmap according to the EXIF orientation tag
					 if(exif != null && "6".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_ORIENTATION))){
							
							myBitmap = RotateBitmap(myBitmap, 90);
						}
					 if(exif != null && "3".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_ORIENTATION))){
							myBitmap = RotateBitmap(myBitmap, 180);
						}
						if(exif != null && "8".equalsIgnoreCase(exif.getAttribute(ExifInterface.TAG_ORIENTATION))){
							
							myBitmap = RotateBitmap(myBitmap, -90);
						}
					 // Size is read after rotation, so a 4000x3000 photo tagged 6 gives a
					 // 3000-wide, 4000-high texture.
					 textureWidth = myBitmap.getWidth();
					 textureHeight = myBitmap.getHeight();
					 overlayTexture = new Texture(myBitmap, false);

					 // The tiles share one overlay texture; changeMirrorEffect(0) then selects the
					 // first effect.
					 mirrorPhotos = MirrorGallery.getSingle(ctx.start, ctx, overlayTexture, textureWidth,textureHeight, 1, 1);
					 ctx.changeMirrorEffect(0);

					 int sW = LayoutUtils.getWindowWidth();
				
				  // A square region as wide as the screen, from the 1:1 ratio arguments.
				  Value value =  Value.calculateRatioHeightWidth(sW, 0, 0, sW,sW , 1, 1);
				  
			      Bitmap frameBitmap = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.f1);
			      frameTexture  =  new Texture(frameBitmap, false);
			      frameMesh  =  new MirroPhoto(ctx, frameTexture, value.x, ctx.start+value.y, value.width-6, value.height, 0);
			      frameBitmap.recycle();
			      
			      Bitmap  shapebitmap = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.s1);
			      shapeTexture  =  new Texture(shapebitmap, false);
			      // The shape mesh starts 4 to the left of the frame and is 14 wider than it
			      // (width+8 against width-6). Each bitmap is recycled only after its Texture has
			      // been built from it.
			      shapeMesh  =  new MirroPhoto(ctx, shapeTexture, value.x-4, ctx.start+value.y, value.width+8, value.height, 0);
			      shapebitmap.recycle();

				 }


			}
		});
		ctx.requestRender();

	}

	@SuppressLint("NewApi")
	public void draw() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		GLES20.glClearColor(0.81f, 0.78f, 0.78f, 1.0f);

		// Queued jobs run before any drawing, so meshes they create can be drawn in the same
		// frame.
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {
				mRunOnDraw.poll().run();
			}
		}
		GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
		for (MirrorDragPhoto mirrorPhoto : mirrorPhotos) {

			// The scissor clips each tile to its own rectangle so its image cannot spill into
			// neighbouring tiles.
			GLES20.glScissor(mirrorPhoto.x, mirrorPhoto.y, mirrorPhoto.width,
					mirrorPhoto.height);
			mirrorPhoto.render(shaderProgram, camera);
		}
		GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
		// Draw order gives the layering: tiles, then shape, then frame, then containers.
		if (isShapeRender) {
			shapeMesh.texRender(frameShader, camera);
		}

		if (isFrameRender) {
			frameMesh.texRender(frameShader, camera);
		}

		for (PhotoContainer container : containers) {
			container.updateLoadingAnimation();

			container.longPressAnimation();
			container.texRender(frameShader, camera);

			// The delete control is drawn only while the container's shouldDeleteRender flag is
			// set.
			if (container.shouldDeleteRender) {
				container.fboRender(frameShader, camera);
				container.deleteRender(frameShader, camera);
			}
		}
		
		// The save runs after all drawing, so the captured frame includes every layer.
		if(isSaveImage)
		{
			
			boolean saved = GLSurfaceViewImage.saveBitmap(ctx, width, height, shapeMesh.texMesh, "MirrorCam", ".jpg");
			
			if(saved && photoListener!=null){
				photoListener.onPhotoSaved(SaveImage.imagePath);
			}
			
			isSaveImage=false;
		}

	}
	public void setOnImageSavedListener(onPhotoClickListener listener)
	{
		photoListener=listener;
	}

	public void myResize() {
	}
	/**
	 * Resets the move matrices, records the touch start and tells every tile, then picks a
	 * container.
	 */
	public  void onTouchDown(final Vector3 touch) {

		lastMoveModelMatrix.setIdentity();
		lastMoveModelMatrix2.setIdentity();


		start.x = touch.x;
		start.y = touch.y;

		for (MirrorDragPhoto photo : mirrorPhotos) {
			photo.onTouchDown();

		}
		if (containers.size() == 0) {

			return;
		}

		mode = 1;
		lastEvent = null;

		for (PhotoContainer container : ReverseContainer.reversed(containers)) {

			// The delete control is tested before the container body, so a tap on it removes a
			// container and stops the scan.
			if (container.shouldDeleteRender) {

				camera.updateMatrices(container.deletMesh.modelMatrix);

				Ray ray = camera.getPickRay(new Vector3(touch.x, touch.y,
						touch.z));
				if (Intersector.intersectRayTriangles(ray,
						container.deletMesh.vertices, null)) {
					containers.remove(selectedMeshIndex);
					SortID.sortTouchID(containers);
					// The index stays inside the shorter list (-1 once it is empty).
					selectedMeshIndex = Math.min(selectedMeshIndex, containers.size() - 1);

					ctx.requestRender();
					break;
				}
			}

			// Camera matrices are updated with this mesh's model matrix before the pick ray is
			// built, so the hit test uses this mesh's placement.
			camera.updateMatrices(container.texMesh.modelMatrix);

			Ray ray = camera.getPickRay(new Vector3(touch.x, touch.y, touch.z));
			if (Intersector.intersectRayTriangles(ray,
					container.texMesh.vertices, null)) {

				// This matrix is the baseline that onTouchDrag resets to on every move.
				savedMatrix.setValues(container.texMesh.modelMatrix
						.getValues());

				isObjectTouch = true;
				selectedMeshIndex = container.touchId;
				break;
			} 

			// A miss clears the flag; a later container in the scan can still set it.
			isObjectTouch = false;
		}

		// Any touch down hides every delete control.
		for (PhotoContainer container : containers) {
			container.shouldDeleteRender = false;
		}

	}

	boolean isObjectTouch = false;
	float normalizedstart[] = new float[4];
	float normalizedEnd[] = new float[4];

	/**
	 * Both points are unprojected into world space, and the offset is measured from the gesture
	 * start, not the previous event. Example: start at (0,0) and now at (0.3,0.1) gives a
	 * translation of (0.3,0.1) from the saved matrix.
	 */
	public void onTouchDrag(final Vector3 touch, Vector3 startedFrom,
			MotionEvent e) {
		
		camera.unprojectTouch(startedFrom);
		System.arraycopy(camera.touchPointInSpace, 0, normalizedstart, 0, 4);

		camera.unprojectTouch(touch);
		System.arraycopy(camera.touchPointInSpace, 0, normalizedEnd, 0, 4);

		float deltaX = e.getX() - start.x, deltaY = e.getY() - start.y;
		float diff_x1 = normalizedEnd[0] - normalizedstart[0], diff_y1 = normalizedEnd[1]
				- normalizedstart[1];

		// The tiles pan only when no container was hit.
		if (!isObjectTouch) {
			for (MirrorDragPhoto photo : mirrorPhotos) {
				photo.onTouchDrag(diff_x1, diff_y1);
			}
		}

		if (containers.size() == 0) {

			return;
		}

		PhotoContainer photo = null;
		// An index out of range, such as -1 after the last container was deleted, ends the drag
		// here.
		try {
			photo = containers.get(selectedMeshIndex);
			photo.lastPosition.set(normalizedEnd[0], normalizedEnd[1]);
		} catch (Exception e1) {

			return;
		}
		Mesh mesh = photo.texMesh;
		
		if (isObjectTouch) {

			if (mode == 1) {

				float diff_x = normalizedEnd[0] - normalizedstart[0], diff_y = normalizedEnd[1]
						- normalizedstart[1];

				// Starting again from the saved matrix stops repeated move events from adding up
				// their offsets.
				mesh.modelMatrix.setValues(savedMatrix.getValues());
				mesh.setModelMatrix(savedMatrix.getValues());

				Matrix4 translateMatrix = new Matrix4();

				translateMatrix.setIdentity();
				translateMatrix.translate(diff_x, diff_y, 0);

				mesh.modelMatrix.postMultiply(translateMatrix);
			} else if (mode == 2) {

				// Scale is the finger spacing over the spacing at pointer-down: 100 then 150 gives
				// 1.5. A spacing of 10 or less leaves the scale unchanged.
				float newDist = spacing(e);
				if (newDist > 10f) {
					mesh.modelMatrix.setValues(savedMatrix.getValues());
					float scale = newDist / oldDist;
					mesh.scale(scale, scale, 1);

				}

				newAngle = rotation(e);

				// Rotation is the angle change since pointer-down, applied with its sign reversed
				// about the z axis.
				float rotateDegree = newAngle - oldAngle;

				mesh.rotFactor = -rotateDegree;
				mesh.rotate(-(rotateDegree), 0, 0, 1);

			}
		}

	}

	/**
	 * Records the starting finger spacing and angle for pinch mode. Mode 2 is entered only when
	 * the spacing exceeds 10; lastEvent holds x0, x1, y0, y1.
	 */
	public void onTouchPointerDown(MotionEvent e) {
		if (containers.size() == 0) {

			return;
		}

		oldDist = spacing(e);
		Mesh mesh = containers.get(selectedMeshIndex).texMesh;
		if (oldDist > 10f) {
			savedMatrix.setValues(mesh.modelMatrix.getValues());
			mode = 2;
		}

		lastEvent = new float[4];
		lastEvent[0] = e.getX(0);
		lastEvent[1] = e.getX(1);
		lastEvent[2] = e.getY(0);
		lastEvent[3] = e.getY(1);
		oldAngle = rotation(e);

	}

	public void onTouchPointerUp(MotionEvent e) {
		// With mode 0, onTouchDrag changes no container until a new touch down sets mode 1.
		mode = 0;

	}

	/**
	 * Stores the finished transform as the baseline for the next gesture.
	 */
	public void onTouchUp(Vector3 touch) {

		if (containers.size() == 0) {

			return;
		}

		if (isObjectTouch) {
			try {
				Mesh mesh = containers.get(selectedMeshIndex).texMesh;
				savedMatrix.setValues(mesh.modelMatrix.getValues());
			} catch (ArrayIndexOutOfBoundsException e) {

			}

		}
		isObjectTouch = false;

	}

	public void longpress() {

	}

	public void runOnDraw(final Runnable runnable) {
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}

	Bitmap myBitmap = null;

	float left = 0, top = 0, imageWidth = 0, imagHeight = 0;

	float scaleAnimation1, scaleAnimation = 1.6f;

	boolean Zoomin = false, Zoomout = true;

	/**
	 * Each line comes from getTagString as "tag : value"; tags missing from the file appear as
	 * "null" through string concatenation.
	 */
	private void ShowExif(ExifInterface exif) {
		String myAttribute = "Exif information ---\n";
		myAttribute += getTagString(ExifInterface.TAG_DATETIME, exif);
		myAttribute += getTagString(ExifInterface.TAG_FLASH, exif);
		myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE, exif);
		myAttribute += getTagString(ExifInterface.TAG_GPS_LATITUDE_REF, exif);
		myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE, exif);
		myAttribute += getTagString(ExifInterface.TAG_GPS_LONGITUDE_REF, exif);
		myAttribute += getTagString(ExifInterface.TAG_IMAGE_LENGTH, exif);
		myAttribute += getTagString(ExifInterface.TAG_IMAGE_WIDTH, exif);
		myAttribute += getTagString(ExifInterface.TAG_MAKE, exif);
		myAttribute += getTagString(ExifInterface.TAG_MODEL, exif);
		myAttribute += getTagString(ExifInterface.TAG_ORIENTATION, exif);
		myAttribute += getTagString(ExifInterface.TAG_WHITE_BALANCE, exif);
	}

	private String getTagString(String tag, ExifInterface exif) {
		return (tag + " : " + exif.getAttribute(tag) + "\n");
	}
	
	/**
	 * Builds a new filtered bitmap; a 90 or -90 turn swaps width and height.
	 */
	public static Bitmap RotateBitmap(Bitmap source, float angle)
	{
    Matrix matrix = new Matrix();
    matrix.postRotate(angle);
    return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	}
	
	
	 int  textureWidth, textureHeight;
	 
	 
	 
		/**
		 * Places the selected container's delete mesh at that container's upper-right vertex;
		 * selectedMeshIndex must be a valid position.
		 */
		public void setCornerMesh() {
			float[] rightUp = containers.get(selectedMeshIndex).texMesh
					.getVerticesRightUpCorner();
			containers.get(selectedMeshIndex).deletMesh.modelMatrix
					.setToTranslate(rightUp[0], rightUp[1], 0f);
		}
	 

}
