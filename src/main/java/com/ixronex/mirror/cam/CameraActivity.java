/*
 * Runs a mirror-camera screen: it opens the device camera through the inner CameraLoader, feeds
 * its preview into a SurfaceTexture held by the GL renderer, and lets the user choose mirror
 * layouts, colour shaders and frames from a popup list. Every change that touches GL state is
 * wrapped in a Runnable and handed to camRender.runOnDraw so it runs on the render thread. A
 * capture calls takePicture at once or after a countdown, turns the JPEG into the overlay texture,
 * rebuilds the mirror layout and asks the renderer to save its next frame, whose path opens the
 * share screen. The camera is released in onPause and reopened in onResume, which also rebuilds
 * the preview texture and the zoom range.
 */
package com.ixronex.mirror.cam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.gl.core.BitmapUtils;
import com.gl.core.GlActivity;
import com.gl.core.Vector3;
import com.garlazo.mirror.utils.CameraHelper;
import com.renroza.BasicShaderProgram;
import com.renroza.Duo1ShaderProgram;
import com.renroza.HueGPUShaderProgram;
import com.renroza.SimpleShaderProgram;
import com.util.DrawableList;

import java.io.IOException;
import java.util.List;
import java.util.Random;

public class CameraActivity extends GlActivity implements View.OnClickListener, ArrowDialogBox.AlertBoxItemClickListener {
    public static final int GALLARY_PHOTO = 11;
    public static final int CAMERA_SELECT = 15;
    public static final String FolderName = "MirrorCam";
    /**
     * Time in milliseconds of the last back press. It is static, so it outlives a single instance
     * of the screen, and onBackPressed compares it against a 1500 ms window.
     */
    private static long back_pressed;
    ArrowDialogBox arrowDialogBox;
    public Camera camera1;
    ImageView captureButton, flashBtn, randomBtn, effectButton, mirrorEffectButton, frameBtn, settingBtn, selfTimerbtn, switchCameraButton;
    public TextView timerTextView;
    LinearLayout tenBtn, sixBtn, threeBtn, offTimerBtn;
    CameraLoader mCameraLoader;
    CameraHelper mCameraHelper;
    /**
     * Drawable resource ids loaded in create() with the counts 30, 47 and 40 passed to
     * DrawableList; an index picked in the popup or at random is used against these arrays.
     */
    public int[] mirror_list;
    public int[] frame_list;
    public int[] shader_list;
    DrawableAdapter mirrorAdapter, frameAdapter, effectAdapter;
    SharedPreferences pref;
    /**
     * Non-null only while a countdown is pending: onFinish sets it back to null, and onResume
     * starts a new countdown only when it is still set.
     */
    public MyCountDownTimer counterDown;
    /**
     * Holds the picture size after onResume and the preview size after a camera switch; both
     * writes go to this one field.
     */
    Camera.Size size;
    // Renderer that draws the camera preview with mirror, shader and frame effects.
    CamRender camRender;
    // SeekBar use for scaling Camera.
    SeekBar zoomSeekBar;
    Bitmap btp;
    // screen width and screen height.
    int screen_width, screen_height;
    // global variable to store scrolled pixel.
    public int scroll_value = 0;
    public int scroll_changed = 0;
    /**
     * Horizontal drag distance in pixels from where the current touch started, set in touchDrag;
     * isPositive records its sign inverted.
     */
    public int dx = 0;
    // surface view use for camera drawer.
    SurfaceView surfaceV;
    // none use for now and boolean check.
    boolean isOpen = false, scrolled_inverse = false, flashOption = false;
    /**
     * Countdown length in seconds chosen by the timer buttons. onTick decrements it once per tick,
     * so while a countdown runs it holds the seconds still left.
     */
    int counter = 0, time = 10;
    boolean isTimeON = false;
    boolean isPhotoClicked = false;
    // default current filter name.
    String currentEffectName = "Brightness Filter";
    LinearLayout timerLayout;
    boolean isPositive = false;
    /**
     * maxZoom is overwritten in onResume with the open camera's reported maximum and becomes the
     * zoom SeekBar's range.
     */
    int helpScreenCounter = 0, olddx = 0,
            maxZoom = 5;
    boolean isScrollLeft = false;
    /**
     * Last mirror layout applied. It is applied again after a capture and after a camera switch,
     * so the layout is rebuilt with the new texture size or camera type.
     */
    int mirrorSelectedIndex = 0;
    /**
     * Random toggles read from the default preferences keys "frame", "effect" and "mirror" in
     * onResume; the random button changes only the parts whose flag is true.
     */
    boolean isRandomFrame = false, isRandomMirror = false, isRandomEffect = false;
    // initial start position of lower mirror.
    int start = 150;
    // default selected camera back
    public int cameraType = 0;
    int count = 0;
    /**
     * Receives the JPEG bytes from takePicture and moves all texture work onto the render thread,
     * because the GL calls it makes need the renderer's context.
     */
    Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(final byte[] data, Camera camera) {
            camRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    Bitmap btp = BitmapUtils.decodeSampledBitmapFromBytes(data);
                    // here will check if overlayTexture is null or not.
                    if (camRender.overlayTexture != null) {
                        camRender.overlayTexture.updateTexture(btp, false);
                        // changing the overlayTextureWidth and overlayTextureHeight
                        // values because it will help us in calculating the values for texture.
                        camRender.textureWidth = btp.getHeight();
                        camRender.textureHeight = btp.getWidth();
                        // Rebuilds the current mirror layout so its meshes use the photo's
                        // dimensions rather than the preview's.
                        changeMirrorEffect(mirrorSelectedIndex);

                    }
                    // ask the renderer to save the next rendered frame.
                    camRender.setSaveImage(true);
                    // here we have created an interface onPhotoClickListener
                    // and we have set the listener to camrender onImageSavedListener object to get the onPhotoSaved().
                    camRender.setOnImageSavedListener(new onPhotoClickListener() {
                        @Override
                        public void onPhotoSaved(String path) {
                            // once the image is saved, open the share screen with its path.
                            Intent in = new Intent(CameraActivity.this, ShareActivity.class);
                            in.putExtra("path", path);
                            startActivity(in);
                            // finish() removes the camera screen, so going back from the share
                            // screen does not return to it.
                            finish();
                        }
                    });
                }
            });
            // once the event is dispatched our requestrender will be called.
            requestRender();
        }
    };

    /**
     * Renderer and render mode are set in the constructor, before create() runs; with
     * RENDERMODE_WHEN_DIRTY a frame is drawn only on request instead of continuously.
     */
    public CameraActivity() {
        camRender = new CamRender(this);
        setRenderer(camRender);
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void create() {
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        ImageButton backButton = (ImageButton) findViewById(R.id.backBtn);
        backButton.setOnClickListener(this);
        LayoutUtils.setContext(this);
        screen_width = LayoutUtils.getWindowWidth();
        screen_height = LayoutUtils.getWindowHeight();
        initButton();
        LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
        // Measuring now gives the top bar a height before the first layout pass, so that height
        // can feed the calculation below.
        topLayout.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int h = topLayout.getMeasuredHeight();

        // start is the vertical space left below the top bar and a square as wide as the screen,
        // minus a 10 px margin. Example: a 1920 px tall, 1080 px wide window with a 200 px top bar
        // gives 1920 - 200 - 1080 - 10 = 630.
        start = LayoutUtils.getWindowHeight(this) - h - LayoutUtils.getWindowWidth(this) - 10;
        timerTextView = (TextView) findViewById(R.id.timerTextView);

        timerLayout = (LinearLayout) findViewById(R.id.timerLayout);

        selfTimerbtn = (ImageView) findViewById(R.id.timerclick);
        selfTimerbtn.setOnClickListener(this);

        arrowDialogBox = new ArrowDialogBox(this);
        arrowDialogBox.setOnItemAlertBoxListener(this);

        // Each list gets its own adapter; the popup shows whichever adapter the pressed toolbar
        // button passes to it.
        mirror_list = DrawableList.getImgListFromDrawble(this, 30, "mi");

        mirrorAdapter = new DrawableAdapter(this, mirror_list);

        shader_list = DrawableList.getImgListFromDrawble(this, 47, "et");
        effectAdapter = new DrawableAdapter(this, shader_list);

        frame_list = DrawableList.getImgListFromDrawbleFrom0(this, 40, "f");
        frameAdapter = new DrawableAdapter(this, frame_list);

        flashBtn = (ImageView) findViewById(R.id.flashbtn);
        flashBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flashClick();
            }
        });

        // The loader must exist before onResume runs, because onResume calls it unconditionally.
        mCameraHelper = new CameraHelper(this);
        mCameraLoader = new CameraLoader();

        captureButton = (ImageView) findViewById(R.id.clickbtn);
        captureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isPhotoClicked stops a second capture. It is set even when a countdown starts,
                // so pressing again during the countdown does nothing.
                if (!isPhotoClicked) {
                    if (isTimeON) {
                        // CountDownTimer takes milliseconds: a time of 3 gives 3000 ms with a tick
                        // every 1000 ms, and the picture is taken in onFinish.
                        counterDown = new MyCountDownTimer(time * 1000, 1000);
                        counterDown.start();
                    } else {
                        mCameraLoader.mCameraInstance.takePicture(null, null, pictureCallback);
                    }
                }
                isPhotoClicked = true;
            }
        });

        switchCameraButton = (ImageView) findViewById(R.id.cameraswitchbtn);
        switchCameraButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // switchCamera reopens the camera and queues the preview rebinding. The mirror
                // layout is rebuilt on the render thread because its meshes take cameraType, which
                // switchCamera updates there.
                switchCamera();
                requestRender();
                camRender.runOnDraw(new Runnable() {

                    @Override
                    public void run() {
                        changeMirrorEffect(mirrorSelectedIndex);

                    }
                });
            }
        });

        zoomSeekBar = (SeekBar) findViewById(R.id.zoomSeekbar);
        // resize() needs the buttons found by initButton() and the flash, timer and switch buttons
        // found above, so it runs last.
        resize();
    }

    /**
     * Makes each toolbar icon square by setting its width to the flash button's measured height;
     * the capture button gets its own measured height as its width. Example: a flash button
     * measuring 96 px high makes every toolbar icon 96 px wide.
     */
    public void resize() {
        flashBtn.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int h = flashBtn.getMeasuredHeight();

        mirrorEffectButton.getLayoutParams().width = h;
        flashBtn.getLayoutParams().width = h;
        effectButton.getLayoutParams().width = h;
        randomBtn.getLayoutParams().width = h;
        frameBtn.getLayoutParams().width = h;
        selfTimerbtn.getLayoutParams().width = h;
        settingBtn.getLayoutParams().width = h;
        switchCameraButton.getLayoutParams().width = h;

        captureButton.measure(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        h = captureButton.getMeasuredHeight();
        captureButton.getLayoutParams().width = h;

    }

    /**
     * Binds the timer choices and toolbar buttons to onClick and marks Off as the selected timer,
     * matching isTimeON being false at start.
     */
    public void initButton() {
        tenBtn = (LinearLayout) findViewById(R.id.tenBtn);
        sixBtn = (LinearLayout) findViewById(R.id.sixBtn);
        threeBtn = (LinearLayout) findViewById(R.id.threeBtn);
        offTimerBtn = (LinearLayout) findViewById(R.id.off_time_btn);

        tenBtn.setOnClickListener(this);
        sixBtn.setOnClickListener(this);
        threeBtn.setOnClickListener(this);
        offTimerBtn.setOnClickListener(this);

        settingBtn = (ImageView) findViewById(R.id.settingBtn);
        settingBtn.setOnClickListener(this);

        mirrorEffectButton = (ImageView) findViewById(R.id.mirrorEffectBtn);
        mirrorEffectButton.setOnClickListener(this);

        effectButton = (ImageView) findViewById(R.id.effectBtn);
        effectButton.setOnClickListener(this);

        frameBtn = (ImageView) findViewById(R.id.frameBtn);
        frameBtn.setOnClickListener(this);

        randomBtn = (ImageView) findViewById(R.id.randomBtn);
        randomBtn.setOnClickListener(this);
        changeTimerSelectionColor(offTimerBtn);
    }

    /**
     * Radio-style highlight: all four timer choices go gray and then the given view goes pink, so
     * exactly one of them stays marked when the view is one of the four.
     */
    public void changeTimerSelectionColor(View view) {
        tenBtn.setBackgroundColor(getResources().getColor(R.color.grayColor));
        offTimerBtn.setBackgroundColor(getResources().getColor(R.color.grayColor));
        threeBtn.setBackgroundColor(getResources().getColor(R.color.grayColor));
        sixBtn.setBackgroundColor(getResources().getColor(R.color.grayColor));
        view.setBackgroundColor(getResources().getColor(R.color.pinkColor));
    }

    public void switchCamera() {
        // With a single camera there is nothing to switch to, and the call does nothing.
        if (mCameraHelper.getNumberOfCameras() > 1) {
            // releaseCamera does nothing when the instance is already null, so the second release
            // inside the loader's switchCamera has no effect.
            mCameraLoader.releaseCamera();
            mCameraLoader.switchCamera();
            camRender.runOnDraw(new Runnable() {
                @SuppressLint("NewApi")
                @Override
                public void run() {
                    // Camera id 1 becomes cameraType 1 and any other id becomes 0; the mirror
                    // builders receive this value.
                    if (mCameraLoader.mCurrentCameraId == 1) {
                        cameraType = 1;
                    } else {
                        cameraType = 0;
                    }
                    // A new GL texture name is generated and wrapped in a fresh SurfaceTexture;
                    // the old SurfaceTexture is released first so its buffers are freed.
                    int[] textures = new int[1];
                    GLES20.glGenTextures(1, textures, 0);
                    if (camRender.mSurfaceTexture != null)
                        camRender.mSurfaceTexture.release();
                    camRender.mSurfaceTexture = new SurfaceTexture(textures[0]);

                    if (mCameraLoader != null) {
                        try {
                            // setPreviewTexture can throw IOException; the exception is only
                            // printed, and the preview callback is still set and the preview
                            // started.
                            mCameraLoader.mCameraInstance.setPreviewTexture(camRender.mSurfaceTexture);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // camRender is registered as the preview callback, so it receives each
                        // preview frame from the new camera.
                        mCameraLoader.mCameraInstance.setPreviewCallback(camRender);
                        mCameraLoader.mCameraInstance.startPreview();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        // The three flags are reset and reloaded from preferences on every resume, so values
        // changed while this screen was away take effect.
        isRandomEffect = false;
        isRandomFrame = false;
        isRandomMirror = false;
        isRandomFrame = pref.getBoolean("frame", false);
        isRandomEffect = pref.getBoolean("effect", false);
        isRandomMirror = pref.getBoolean("mirror", false);
        mCameraLoader.onResume();
        // A camera that did not open has closed the screen; nothing below can use it.
        if (mCameraLoader.mCameraInstance == null) {
            super.onResume();
            return;
        }
        // A countdown that onPause cancelled goes on with the seconds it had left.
        if (counterDown != null) {
            counterDown = new MyCountDownTimer(time * 1000, 1000);
            counterDown.start();
        }
        // The picture size is read only after the camera is known to be open.
        size = mCameraLoader.mCameraInstance.getParameters().getPictureSize();
        // The preview target is rebuilt on the render thread on every resume, because onPause
        // released the camera and the new instance has no texture to draw into.
        camRender.runOnDraw(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                if (camRender.mSurfaceTexture != null)
                    camRender.mSurfaceTexture.release();
                camRender.mSurfaceTexture = new SurfaceTexture(textures[0]);
                if (mCameraLoader.mCameraInstance != null) {
                    try {
                        mCameraLoader.mCameraInstance.setPreviewTexture(camRender.mSurfaceTexture);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCameraLoader.mCameraInstance.setPreviewCallback(camRender);
                    mCameraLoader.mCameraInstance.startPreview();
                }
            }
        });
        // The zoom range comes from the open camera: a reported maximum of 30 makes the SeekBar
        // run from 0 to 30, and each position is sent as a zoom index.
        Camera.Parameters parameters = mCameraLoader.mCameraInstance.getParameters();
        maxZoom = parameters.getMaxZoom();
        zoomSeekBar.setMax(maxZoom);
        zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                zoomCamera(progress);
            }
        });
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The countdown would take its picture with the released camera.
        if (counterDown != null)
            counterDown.cancel();
        // The camera can be held by only one client at a time, so it is released on every pause
        // and reopened in onResume.
        mCameraLoader.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releasing again here has no effect when onPause has already nulled the instance.
        mCameraLoader.onPause();
        super.onDestroy();
    }

    @Override
    public void dispose() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void touchDown(Vector3 touch) {
        // Each new touch resets scroll_changed to 0.
        scroll_changed = 0;
    }

    @Override
    public void touchUp(Vector3 touch, float velocity_x, float velocity_y) {
    }

    public void showFilterName(Context context, String effectName) {
        currentEffectName = effectName;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    @Override
    public void touchDrag(Vector3 touch, Vector3 startedFrom, MotionEvent event) {
        // dx is measured from where the drag started, not from the previous event. Starting at
        // x=100 and now at x=40 gives dx=-60 and sets isPositive to true; a dx of 0 leaves
        // isPositive unchanged.
        dx = (int) (touch.x - startedFrom.x);
        if (dx > 0) {
            isPositive = false;
        }
        if (dx < 0) {
            isPositive = true;
        }
    }

    @Override
    public void touchPointerDown(MotionEvent event) {
    }

    @Override
    public void touchPointerUp(MotionEvent event) {
    }

    @Override
    public boolean justTouched(boolean justTouched) {
        return false;
    }

    @Override
    public void longPress() {
    }

    @Override
    public void onclick() {
    }

    @Override
    public boolean isTouched(boolean isTouched) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * use to convert the screen pixel values for seekbar.
     */
    public int convertScreenWidthValue(float currentvalue, int maxRange) {
        // Scales a pixel position across the renderer width into the range 0..maxRange. Example:
        // width 1080, maxRange 100 and a position of 540 give 50; the int cast truncates toward
        // zero.
        return (int) ((maxRange * currentvalue) / camRender.width);
    }

    /**
     * The flash mode is applied only while the camera is set up, so the toggle reopens the camera:
     * release, open again with the new flashOption, then rebuild the preview texture on the render
     * thread.
     */
    public void flashClick() {
        if (flashOption) {
            flashOption = false;
            flashBtn.setImageResource(R.drawable.flashoff_btn);
        } else {
            flashOption = true;
            flashBtn.setImageResource(R.drawable.flashon_btn);
        }
        // onPause followed by onResume closes the camera and opens it again, which applies the new
        // flash setting through setUpCamera.
        mCameraLoader.onPause();
        mCameraLoader.onResume();
        camRender.runOnDraw(new Runnable() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                int[] textures = new int[1];
                GLES20.glGenTextures(1, textures, 0);
                if (camRender.mSurfaceTexture != null)
                    camRender.mSurfaceTexture.release();
                camRender.mSurfaceTexture = new SurfaceTexture(textures[0]);
                if (mCameraLoader.mCameraInstance != null) {
                    try {
                        mCameraLoader.mCameraInstance.setPreviewTexture(camRender.mSurfaceTexture);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    mCameraLoader.mCameraInstance.setPreviewCallback(camRender);
                    mCameraLoader.mCameraInstance.startPreview();
                }
            }
        });
        requestRender();
    }

    /**
     * Returns the URI's own path when the resolver gives no cursor; otherwise it reads the DATA
     * column of the first row and closes the cursor.
     */
    @SuppressWarnings("deprecation")
    private String getRealPathFromURI(Uri contentURI) {
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            return contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            String ss = cursor.getString(idx);
            cursor.close();
            return ss;
        }
    }

    /**
     * Owns the single open Camera. Every open goes through setUpCamera and every close through
     * releaseCamera, which keeps mCameraInstance null whenever no camera is held.
     */
    class CameraLoader {
        /**
         * The outer activity reads this field directly; null means no camera is open.
         */
        private Camera mCameraInstance;
        /**
         * Id of the camera to open next. switchCamera advances it cyclically, and it is kept
         * across a pause so that resume reopens the same camera.
         */
        public int mCurrentCameraId = 0;

        public void onResume() {
            // A failure while configuring the camera is swallowed here. A camera that could not be
            // opened at all leaves mCameraInstance null and closes the screen with a message.
            try {
                // When the open fails, getCameraInstance returns null, and setUpCamera then throws
                // from getParameters on the null instance; that exception lands in the catch
                // below.
                setUpCamera(mCurrentCameraId);
            } catch (Exception ignored) {
                if (mCameraInstance == null) {
                    Toast.makeText(CameraActivity.this, "Camera is not available", Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        }

        public Camera getCamera() {
            return mCameraInstance;
        }

        public void onPause() {
            releaseCamera();
        }

        public void switchCamera() {
            releaseCamera();
            // Cycles through the ids: with 2 cameras, 0 becomes 1 and 1 becomes 0; with 3 cameras,
            // 2 wraps to 0.
            mCurrentCameraId = (mCurrentCameraId + 1) % mCameraHelper.getNumberOfCameras();
            // Unlike in onResume, a failure here is not caught and propagates to the caller.
            setUpCamera(mCurrentCameraId);
            // size now holds the new camera's preview size, whereas onResume stores the picture
            // size.
            size = mCameraInstance.getParameters().getPreviewSize();
            camRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        /**
         * Opens the camera with the given id. It applies continuous-picture focus when that mode
         * is listed, and flash-on when the toggle is set and the device has a flash; if the driver
         * rejects the parameters, the exception is dropped.
         */
        private void setUpCamera(final int id) {
            mCameraInstance = getCameraInstance(id);
            Camera.Parameters parameters = mCameraInstance.getParameters();
            LayoutUtils.setContext(CameraActivity.this);
            if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
            // Flash is only ever switched on here; when flashOption is false, the freshly opened
            // camera keeps whatever flash mode it reports.
            if (flashOption && getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            }


            try {
                mCameraInstance.setParameters(parameters);
            } catch (Exception ignored) {
            }
            CameraHelper.CameraInfo cameraInfo = new CameraHelper.CameraInfo();
            mCameraHelper.getCameraInfo(mCurrentCameraId, cameraInfo);
        }

        /**
         * Opens the camera through CameraHelper. Any exception is printed and null is returned.
         */
        private Camera getCameraInstance(final int id) {
            Camera c = null;
            try {
                c = mCameraHelper.openCamera(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return c;
        }

        /**
         * Clears the preview callback before release so no frame reaches the renderer from a
         * released camera, then nulls the field so repeated calls do nothing.
         */
        private void releaseCamera() {
            if (mCameraInstance != null) {
                mCameraInstance.setPreviewCallback(null);
                mCameraInstance.release();
                mCameraInstance = null;
            }
        }
    }

    /**
     * Turns the countdown on with the given number of seconds without changing the timer
     * highlight.
     */
    public void selfTimer(int time) {
        isTimeON = true;
        this.time = time;
    }

    /**
     * Get Optimum camara size according to screen size
     */
    static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        final double ASPECT_TOLERANCE = 0.1;
        double targetRatio = (double) h / w;

        if (sizes == null) {
            return null;
        }

        Camera.Size optimalSize = null;
        double minDiff = Double.MAX_VALUE;

        int targetHeight = h;

        // Try to find an size match aspect ratio and size
        for (Camera.Size size : sizes) {
            double ratio = (double) size.width / size.height;
            if ((((double) size.width) / (double) (w)) > 1.5) {
                continue;
            }
            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE) {
                continue;
            }
            // The comparison is strict, so among sizes equally close in height the first one in
            // the list is kept.
            if (Math.abs(size.height - targetHeight) < minDiff) {
                optimalSize = size;
                minDiff = Math.abs(size.height - targetHeight);
            }
        }

        // Cannot find the one match the aspect ratio, ignore the requirement
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if ((((double) size.width) / (double) (w)) > 1.5) {
                    continue;
                }
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }
        if (optimalSize == null) {
            minDiff = Double.MAX_VALUE;
            for (Camera.Size size : sizes) {
                if (Math.abs(size.height - targetHeight) < minDiff) {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
                }
            }
        }

        return optimalSize;
    }

    /**
     * will dispatch click events
     */
    @Override
    public void onClick(View v) {
        // Dispatches the back button, the timer choices, the timer panel toggle, the settings
        // screen, the three popup lists and the random button by view id.
        switch (v.getId()) {
            case R.id.backBtn:
                finish();

                break;
            case R.id.off_time_btn:
                // Each timer choice sets both the flag and the seconds; Off also zeroes time.
                changeTimerSelectionColor(offTimerBtn);
                isTimeON = false;
                time = 0;
                break;
            case R.id.threeBtn:
                changeTimerSelectionColor(threeBtn);
                isTimeON = true;
                time = 3;
                break;
            case R.id.sixBtn:
                changeTimerSelectionColor(sixBtn);
                isTimeON = true;
                time = 6;
                break;
            case R.id.tenBtn:
                changeTimerSelectionColor(tenBtn);
                isTimeON = true;
                time = 10;
                break;
            case R.id.timerclick:
                // Slides the timer panel up when it is visible and down otherwise, over 200 ms.
                if (timerLayout.getVisibility() == View.VISIBLE) {
                    AnimationClass.slideAnimationPositionToTop(timerLayout, 200);
                } else {
                    AnimationClass.slideAnimationTopToPosition(timerLayout, 200);

                }
                break;
            case R.id.settingBtn:
                Intent in = new Intent(this, SettingActivity.class);
                startActivity(in);
                break;
            case R.id.mirrorEffectBtn:
                // Shows the popup, sets the adapter together with the request code that
                // onClickItem later matches, and points the arrow at the button's left edge on
                // screen.
                arrowDialogBox.show();
                arrowDialogBox.setY(-100);
                int[] location = new int[2];

                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                mirrorEffectButton.getLocationOnScreen(location);
                arrowDialogBox.setAdapter(ArrowDialogBox.MIRROR_REQUEST_CODE, mirrorAdapter);
                arrowDialogBox.setArrowPositionX(location[0]);
                break;
            case R.id.effectBtn:
                arrowDialogBox.show();
                arrowDialogBox.setY(-100);
                int[] effectLocation = new int[2];

                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.

                effectButton.getLocationOnScreen(effectLocation);
                arrowDialogBox.setAdapter(ArrowDialogBox.EFFECT_REQUEST_CODE, effectAdapter);
                arrowDialogBox.setArrowPositionX(effectLocation[0]);
                break;
            case R.id.randomBtn:
                // Each enabled category gets an index from 0 to its list length minus 1 from the
                // same Random, applied on the render thread; with no flag set the button does
                // nothing.
                final Random random = new Random();
                if (isRandomMirror) {
                    camRender.runOnDraw(new Runnable() {
                        @Override
                        public void run() {
                            changeMirrorEffect(random.nextInt(mirror_list.length));

                        }
                    });

                }
                if (isRandomEffect) {
                    camRender.runOnDraw(new Runnable() {
                        @Override
                        public void run() {
                            changeShaderEffect(random.nextInt(shader_list.length));
                        }
                    });
                }
                if (isRandomFrame) {
                    camRender.runOnDraw(new Runnable() {
                        @Override
                        public void run() {
                            changeFrame(random.nextInt(frame_list.length));
                        }
                    });
                }


                break;
            case R.id.frameBtn:
                arrowDialogBox.show();
                arrowDialogBox.setY(-100);
                int[] frameLocation = new int[2];

                // Get the x, y location and store it in the location[] array
                // location[0] = x, location[1] = y.
                frameBtn.getLocationOnScreen(frameLocation);
                arrowDialogBox.setAdapter(ArrowDialogBox.FRAME_REQUEST_CODE, frameAdapter);
                arrowDialogBox.setArrowPositionX(frameLocation[0]);
                break;
        }
    }

    /**
     * zooming the camera.
     */
    public void zoomCamera(int zoomValue) {

        // Reads fresh parameters on every call, so the other camera settings are kept when the
        // zoom is written back.
        Camera.Parameters parameters = mCameraLoader.mCameraInstance.getParameters();
        int MAXVALUE = parameters.getMaxZoom();
        // The value is applied only when zoom is supported and it lies between 0 and max. Any
        // other value is ignored.
        if (parameters.isZoomSupported() && (zoomValue >= 0) && (zoomValue <= MAXVALUE)) {
            parameters.setZoom(zoomValue);
            mCameraLoader.mCameraInstance.setParameters(parameters);
        }
    }

    /**
     * do action on click of item clicked.
     */
    @Override
    public void onClickItem(int requestCode, final int position) {
        // The request code tells which list the tapped position belongs to; the position is the
        // index into that list and is passed on unchanged.
        if (requestCode == ArrowDialogBox.MIRROR_REQUEST_CODE) {
            camRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    changeMirrorEffect(position);
                }
            });
        }
        if (requestCode == ArrowDialogBox.EFFECT_REQUEST_CODE) {
            camRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    changeShaderEffect(position);
                }
            });
        }
        if (requestCode == ArrowDialogBox.FRAME_REQUEST_CODE) {
            camRender.runOnDraw(new Runnable() {
                @Override
                public void run() {
                    changeFrame(position);
                }
            });
        }

    }

    /**
     * send mirror index value to this function to do shape change of mirror effect.
     */
    public void changeMirrorEffect(int mirror_index) {
        // Each index picks a MirrorCamera mesh builder, fed with start, the overlay texture and
        // its size, and cameraType. Indices 8 to 21 and 24 to 27 also load a mask drawable into
        // the shape mesh and turn shape rendering on; the others turn it off. An index outside 0
        // to 29 leaves the layout unchanged but is still stored.
        switch (mirror_index) {
            case 0:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVerticalReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 1:
                camRender.mirrorPhotos = MirrorCamera.getFourCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;

                break;
            case 2:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVertical(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 3:
                camRender.mirrorPhotos = MirrorCamera.getFourCameraReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 4:
                camRender.mirrorPhotos = MirrorCamera.getFourCameraVertial(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 5:
                camRender.mirrorPhotos = MirrorCamera.getFourCameraSimpleVertial(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 6:
                camRender.mirrorPhotos = MirrorCamera.getFourCameraHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 7:
                camRender.mirrorPhotos = MirrorCamera.getFourCameraSimpleHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 8:   //Shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVertical(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                // btp is a field shared by every shape case: each case decodes a new bitmap into
                // it, hands it to the shape texture and recycles it at the end.
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m1);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 9:  //Shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVerticalReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m2);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 10:    //Shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVertical(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 11:     //Shape
                camRender.mirrorPhotos = MirrorCamera.getFourCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 12:      //Shape
                camRender.mirrorPhotos = MirrorCamera.getFourCameraReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 13:       //Shape
                camRender.mirrorPhotos = MirrorCamera.getFourCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m5);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 14:       //Shape
                camRender.mirrorPhotos = MirrorCamera.getFourCameraReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m4);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 15:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVertical(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 16:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVerticalReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m8);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 17:  //shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraVertical(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 18:
                camRender.mirrorPhotos = MirrorCamera.getSingleCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 19:
                camRender.mirrorPhotos = MirrorCamera.getSingleCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 20:
                camRender.mirrorPhotos = MirrorCamera.getSingleCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m10);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 21:   //shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 22:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 23:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraHorizontalReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 24: //shape
                camRender.mirrorPhotos = MirrorCamera.getFourCamera(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 25: //shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraHorizontalReverse(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m9);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 26: //shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m11);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 27:     //shape
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                btp = BitmapFactory.decodeResource(getResources(), R.drawable.m12);
                camRender.shapeMesh.texture.updateTexture(btp, false);
                camRender.isShapeRender = true;
                btp.recycle();
                break;
            case 28:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraNormalHorizontal(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
            case 29:
                camRender.mirrorPhotos = MirrorCamera.getTwoCameraNormalVertical(start, this, camRender.overlayTexture, camRender.textureWidth, camRender.textureHeight, cameraType);
                camRender.isShapeRender = false;
                break;
        }
        // Stored after the switch, so a later capture or camera switch reapplies this index.
        mirrorSelectedIndex = mirror_index;
    }

    public void changeFrame(final int position) {
        // Position 0 means no frame: only the flag is cleared, and the frame texture last loaded
        // stays in the mesh.
        if (position == 0) {
            camRender.isFrameRender = false;
        } else {
            // Any other position decodes frame_list[position] into the frame mesh and turns frame
            // rendering on.
            Bitmap btp = BitmapFactory.decodeResource(getResources(), frame_list[position]);
            camRender.frameMesh.texture.updateTexture(btp, false);
            camRender.isFrameRender = true;
            btp.recycle();
        }
    }

    void changeShaderEffect(int position) {
        // The current shader is disposed before it is replaced. Position 0 is the plain shader.
        // Positions 1 to 18 map to hue indices 0 to 17. Positions 19 to 37 map to Duo1 indices,
        // e.g. 25 becomes index 6, and 38 and above to the patterns.
        camRender.camerShader.dispose();
        if (position == 0) {
            camRender.camerShader = new SimpleShaderProgram(this);
        } else if (position > 0 && position < 19) {
            camRender.camerShader = new HueGPUShaderProgram(this, position - 1);
        } else if (position >= 19 && position < 38) {
            camRender.camerShader = new Duo1ShaderProgram(this, position - 19);

        } else if (position >= 38) {
            // Example: position 40 uses EditActivity.patternDrawableList[2].
            camRender.camerShader = new BasicShaderProgram(this, EditActivity.patternDrawableList[position - 38]);
        }
    }

    /**
     * Shows the seconds left on each tick and takes the picture when it finishes.
     */
    public class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Cleared before taking the picture, so a later onResume does not restart a finished
            // countdown.
            counterDown = null;
            timerTextView.setVisibility(View.INVISIBLE);
            mCameraLoader.mCameraInstance.takePicture(null, null, pictureCallback);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            timerTextView.setVisibility(View.VISIBLE);
            timerTextView.setAlpha(1.0f);
            // The field is decremented before display: with time 3, the first tick shows 2.
            timerTextView.setText("" + --time);
        }
    }

    @Override
    public void onBackPressed() {
        // Exits only when the previous press was within 1500 ms, and each press restarts the
        // window. Presses at t=0 and t=1000 exit; presses at t=0 and t=2000 only show the toast
        // again. The very first press always shows the toast, because back_pressed starts at 0.
        if (back_pressed + 1500 > System.currentTimeMillis())
            super.onBackPressed();
        else
            Toast.makeText(getBaseContext(), "Press twice to exit!", Toast.LENGTH_SHORT).show();
        back_pressed = System.currentTimeMillis();
    }
}
