/*
 * Renders the live camera preview as mirrored screen segments, with optional shape and frame
 * overlays and a one-shot image save. Preview frames reach onPreviewFrame on the camera callback.
 * It queues Runnables that draw runs at the start of each frame; they convert the YUV bytes into
 * an RGBA IntBuffer and upload it into overlayTexture. On the first draw with isOverlay set, draw
 * builds the texture, plane mesh, mirror segments and overlay meshes from the preview size. The
 * mRunOnDraw queue is shared between the callback thread and the thread running draw, and every
 * access is guarded by its own lock.
 */
package com.ixronex.mirror.cam;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;

import com.gl.core.Mesh;
import com.gl.core.SaveImage;
import com.gl.core.Texture;
import com.gl.core.Vector2;
import com.valviLor.GLSurfaceViewImage;
import com.renroza.BrightnessShaderProgram;
import com.renroza.ShaderProgram;
import com.renroza.SimpleShaderProgram;
import com.util.GPUImageNativeLibrary;

import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

public class CamRender extends MyRender implements Camera.PreviewCallback {

	Camera camera1;
	public Mesh texMesh;
	ShaderProgram camerShader, frameShader;
	CameraActivity ctx;
	Bitmap bmp;
	Texture overlayTexture;
	public ArrayList<MirrorDragPhoto> mirrorPhotos;
	public MirroPhoto frameMesh, shapeMesh;
	public int textureWidth, textureHeight;
	boolean isObjectTouch = false;
	public int selectedMeshIndex = 0;
	public boolean isOverlay = true;
	SurfaceTexture mSurfaceTexture = null;
	Matrix matrix = new Matrix();
	private boolean isSaveImage = false;
	IntBuffer mGLRgbBuffer;
	Camera.Size previewSize = null;
	public boolean isShapeRender = false, isFrameRender = false;
	onPhotoClickListener photoListener;
	public int patternID;
	public int[] patternArray;

	/**
	 * The constructor keeps the activity both as the typed ctx and the inherited activity field,
	 * and creates the queue so camera frames can be queued before the first draw.
	 */
	public CamRender(CameraActivity cactx) {
		ctx = cactx;
		activity = cactx;
		mRunOnDraw = new LinkedList<Runnable>();
	}

	public void setSaveImage(boolean isSaveImage) {
		this.isSaveImage = isSaveImage;

	}

	/**
	 * Creates the brightness shader for the camera segments, the simple shader for the overlays,
	 * and an empty segment list for draw to iterate until overlay setup replaces it.
	 */
	@Override
	public void myCreate() {

		camerShader = new BrightnessShaderProgram(activity);
		frameShader = new SimpleShaderProgram(activity);

		mirrorPhotos = new ArrayList<MirrorDragPhoto>();
	}

	public void setImag(Bitmap bmp) {
		this.bmp = bmp;
	}

	@SuppressLint("NewApi")
	@Override
	public void draw() {
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);

		// The clear colour set after glClear only affects the next frame's clear.
		GLES20.glClearColor(0.81f, 0.78f, 0.78f, 1f);

		// Queued runnables run while the lock is held. A runnable that queues another one, as the
		// preview callback's does, sees it run in this same drain, because the lock is reentrant
		// and the loop rechecks emptiness.
		synchronized (mRunOnDraw) {
			while (!mRunOnDraw.isEmpty()) {

				mRunOnDraw.poll().run();
			}
		}

		if (isOverlay) {
			if (overlayTexture == null) {
				Camera.Size si = ctx.mCameraLoader.getCamera().getParameters()
						.getPreviewSize();
				overlayTexture = new Texture(ctx, mGLRgbBuffer, si);

				// Width and height are swapped, so a 1280x720 preview gives textureWidth 720 and
				// textureHeight 1280.
				Vector2 factor = new Vector2(si.height, si.width);
				factor.nor();
				factor.x *= 1.3f;
				factor.y *= 1.3f;
				texMesh = Mesh.getPlane(factor,
						new float[] { 1.f, 1.f, 1.f, 1f }, 0,
						Mesh.cameraOriginal(1f, 1f));
				texMesh.modelMatrix.setIdentity();
				textureWidth = si.height;
				textureHeight = si.width;
				
				// Replaces the empty list from myCreate with segments that sample the shared
				// overlay texture.
				mirrorPhotos = MirrorCamera.getTwoCameraVerticalReverse(ctx.start, ctx,
						overlayTexture, textureWidth, textureHeight, 0);

				Bitmap frameBitmap = BitmapFactory.decodeResource(
						ctx.getResources(), R.drawable.f1);
				int w = LayoutUtils.getWindowWidth();
				frameMesh = new MirroPhoto(ctx, frameBitmap, 0, ctx.start,
						(w - 4), w, 0);

				Bitmap shapBitmap = BitmapFactory.decodeResource(
						ctx.getResources(), R.drawable.s1);
				shapeMesh = new MirroPhoto(ctx, shapBitmap, -4, ctx.start,
						(w + 4), w, 0);
			}
		}

			// Each mirror segment is clipped to its own screen rectangle
			GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
			for (MirrorDragPhoto mirrorPhoto : mirrorPhotos) {
				GLES20.glScissor(mirrorPhoto.x, mirrorPhoto.y, mirrorPhoto.width,
						mirrorPhoto.height);
				mirrorPhoto.render(camerShader, camera);

			}
			GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
			// Overlays are drawn after scissoring is disabled, so they cover the whole surface,
			// not one segment.
			if(isShapeRender)
			shapeMesh.texRender(frameShader, camera);
			if(isFrameRender)
			frameMesh.texRender(frameShader, camera);
		

		if (mSurfaceTexture != null) {
			mSurfaceTexture.updateTexImage();
		}

		// Saves one frame, then clears the flag; the listener receives the saved path, only when
		// the frame was written.
		if (isSaveImage) {
			// shapeMesh is passed even when shape rendering is off, and it exists only after
			// overlay setup has run.
			boolean saved = GLSurfaceViewImage.saveBitmap(ctx, width, height, shapeMesh.texMesh,
					"MirrorCam", ".jpg");

			if (saved && photoListener != null)
				photoListener.onPhotoSaved(SaveImage.imagePath);

			// The flag is cleared even when saving fails, so a failed save is not retried.
			isSaveImage = false;
		}
	}

	public void longPressTop(CameraActivity ctx) {

	}

	public void setOnImageSavedListener(onPhotoClickListener photoListener) {
		this.photoListener = photoListener;
	}

	@Override
	public void myResize() {
	}

	@Override
	public void onPreviewFrame(final byte[] data, final Camera camera) {
		
		// The size is refreshed on every frame, and the queued runnables read this field when they
		// run, not when they were queued.
		this.previewSize = camera.getParameters().getPreviewSize();
		// Only one conversion is queued at a time; frames arriving while work is pending are
		// dropped but still request a render. The queue is read under its lock, as the GL thread
		// drains it.
		boolean idle;
		synchronized (mRunOnDraw) {
			idle = mRunOnDraw.isEmpty();
		}
		if (idle) {
			runOnDraw(new Runnable() {
				public void run() {
					if (ctx.mCameraLoader.getCamera() != null) {
						// The buffer is allocated once from the first preview size it sees,
						// holding width*height ints; a 1280x720 preview gives 921600.
						if (mGLRgbBuffer == null) {
							mGLRgbBuffer = IntBuffer.allocate(previewSize.width
									* previewSize.height);
						}
						// The conversion is added only when nothing else is pending. When this
						// runnable is the only one drained, the queue is empty here, so the
						// conversion runs in the same drain.
						if (mRunOnDraw.isEmpty()) {
							runOnDraw(new Runnable() {
								public void run() {
									// Converts this callback's captured byte array into the shared
									// buffer's backing array, then uploads it once the texture
									// exists.
									GPUImageNativeLibrary.YUVtoRBGA(data,
											previewSize.width,
											previewSize.height, mGLRgbBuffer.array());
									if (overlayTexture != null) {
										overlayTexture.updateTexture(
												mGLRgbBuffer, previewSize);
									}
								}
							});
						}
					}
				}

			});
		}

		// A render is requested for every frame, including dropped ones.
		ctx.requestRender();

	}

	protected void runOnDraw(final Runnable runnable) {
		synchronized (mRunOnDraw) {
			mRunOnDraw.add(runnable);
		}
	}

	/**
	 * Shared by the camera callback thread and the draw thread, and guarded by synchronizing on
	 * itself.
	 */
	Queue<Runnable> mRunOnDraw;

}
