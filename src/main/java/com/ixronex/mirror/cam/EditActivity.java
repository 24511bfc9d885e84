/*
 * Drives the photo editing screen of a mirror-effect app. Buttons open pickers for mirror layouts,
 * colour shaders, frames, aspect ratios, stickers and text, and each choice changes state on the
 * shared EditorRender. Changes that touch textures, meshes or shader programs are queued with
 * editorRender.runOnDraw rather than applied inside the UI callback, and most handlers then call
 * requestRender because the view redraws only on request. The mirror layout depends on ratioX,
 * ratioY, start and the loaded texture size, so picking a new ratio or photo rebuilds it through
 * changeMirrorEffect. Picked photos and text come back through onActivityResult, and Done asks the
 * renderer to save and opens the share screen with the saved path.
 */
package com.ixronex.mirror.cam;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gl.core.EditorGlActivity;
import com.gl.core.Vector2;
import com.gl.core.Vector3;
import com.horizantalview.HorizontalGallery;
import com.horizantalview.ImageViewGalleryAdapter;
import com.horizantalview.OnCustomListener;
import com.horizantalview.RatioGalleryAdapter;
import com.renroza.BasicShaderProgram;
import com.renroza.Duo1ShaderProgram;
import com.renroza.HueGPUShaderProgram;
import com.renroza.SimpleShaderProgram;
import com.sticker.StickerAdapter;
import com.util.DrawableList;
import com.util.TextOnBitmap;
import com.util.Value;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

public class EditActivity extends EditorGlActivity implements View.OnClickListener,
		ArrowDialogBox.AlertBoxItemClickListener, OnCustomListener {

	/**
	 * The single renderer, created in the constructor; every editing action reads or replaces its
	 * fields (mirrorPhotos, shaderProgram, frameMesh, containers, textures).
	 */
	EditorRender editorRender;
	/**
	 * Request code for the photo picker; onActivityResult matches it, while the text screen uses
	 * the literal 5.
	 */
	public static final int REQUEST_CODE = 12;

	public static String FolderName = "mirror";
	/**
	 * When false, touchDown is not forwarded to the renderer; drag and up events are forwarded
	 * regardless.
	 */
	boolean isDragEnabled = true;
	/**
	 * The mirror layout last applied by changeMirrorEffect; changeRatio reuses it to rebuild the
	 * same layout at the new ratio.
	 */
	public int mirrorSelectedIndex = 0;
	/**
	 * Aspect ratio passed to every MirrorGallery layout call; it starts square and is replaced by
	 * changeRatio.
	 */
	public int ratioX = 1, ratioY = 1;
	Bitmap btp;
	public int[] shader_list, frame_list;

	/**
	 * Vertical offset of the editing area, passed to MirrorGallery and to the frame and shape
	 * meshes; the initial 150 is replaced in create by a value computed from the window and
	 * toolbar sizes.
	 */
	int start = 150;
	public int[] mirror_list;
	/**
	 * Pattern textures for the last effect slots: changeShaderEffect maps position 38 and up to
	 * index position − 38, so shader position 40 uses p3.
	 */
	public static final int[] patternDrawableList = { R.drawable.p1, R.drawable.p2,
			R.drawable.p3, R.drawable.p4, R.drawable.p5, R.drawable.p6, R.drawable.p7,
			R.drawable.p8, R.drawable.p9, R.drawable.p10 };

	ImageViewGalleryAdapter stickerAdapter;
	RatioGalleryAdapter ratioAdapter;
	DrawableAdapter effectAdapter, mirrorAdapter, frameAdapter;
	ArrowDialogBox arrowDialogBox;

	ImageView settingBtn;
	ImageView frameBtn;
	ImageView randomBtn;
	ImageView mirrorEffectButton, effectButton, stickerBtn, textBtn, ratioBtn,
			galleryBtn;
	ImageView DoneBtn;
	HorizontalGallery gallery;
	public ArrayList<Vector2> ratio_list;
	/**
	 * One Sticker per category, parallel by index to sticker_list and sticker_category_name;
	 * create fills it with empty placeholders, and onItemClick replaces an entry with a loaded one
	 * on first use.
	 */
	ArrayList<Sticker> stickerArrrayList;
	int[] sticker_list = { R.drawable.stanimal_btn, R.drawable.stbang_btn,
			R.drawable.stsmily_btn, R.drawable.stspackes_btn, R.drawable.stlove_btn };

	String[] sticker_category_name = { "animal", "bang", "emotionic", "hipster", "love" };

	/**
	 * Registers the renderer at construction, before any view exists, and switches to on-demand
	 * drawing; this is why the handlers below follow queued changes with requestRender.
	 */
	public EditActivity() {
		super();

		editorRender = new EditorRender(this);
		setRenderer(editorRender);

		// render only when requested
		setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
	}

	/**
	 * Builds the UI: placeholder stickers, the ratio presets, adapters over the numbered drawable
	 * lists, click listeners, and finally the start offset and square buttons. resize must run
	 * last, because it writes the layout params of buttons that are assigned only above it.
	 */
	@Override
	public void create() {
		ImageButton backBtn = (ImageButton) findViewById(R.id.backBtn);
		backBtn.setOnClickListener(this);

		// One placeholder per category, so onItemClick can test isEmpty and set by index without
		// going out of bounds.
		stickerArrrayList = new ArrayList<Sticker>();
		for (int i : sticker_list) {
			stickerArrrayList.add(new Sticker());
		}
		// Width:height presets shown in the ratio strip; onItemClick reads x and y at the tapped
		// index, so tapping the third entry calls changeRatio(3, 2).
		ratio_list = new ArrayList<Vector2>();
		ratio_list.add(new Vector2(1, 1));
		ratio_list.add(new Vector2(1, 2));
		ratio_list.add(new Vector2(3, 2));
		ratio_list.add(new Vector2(4, 5));
		ratio_list.add(new Vector2(1, 3));
		ratio_list.add(new Vector2(2, 1));
		ratio_list.add(new Vector2(3, 4));
		ratio_list.add(new Vector2(7, 6));
		ratio_list.add(new Vector2(6, 7));

		editorRender.runOnDraw(new Runnable() {

			@Override
			public void run() {
			}
		});
		// Asks for 47 effect thumbnails, matching the ranges in changeShaderEffect: 0, 1 to 18, 19
		// to 37 and 38 to 46.
		shader_list = DrawableList.getImgListFromDrawble(this, 47, "et");
		effectAdapter = new DrawableAdapter(EditActivity.this, shader_list);

		// Asks for 30 mirror thumbnails, one per case 0 to 29 in changeMirrorEffect.
		mirror_list = DrawableList.getImgListFromDrawble(this, 30, "mi");
		mirrorAdapter = new DrawableAdapter(EditActivity.this, mirror_list);

		// Frame drawables counted from index 0; changeFrame treats position 0 as no frame.
		frame_list = DrawableList.getImgListFromDrawbleFrom0(this, 40, "f");
		frameAdapter = new DrawableAdapter(EditActivity.this, frame_list);

		/** find id of every view element **/
		mirrorEffectButton = (ImageView) findViewById(R.id.mirrorEffectBtn);
		mirrorEffectButton.setOnClickListener(this);

		effectButton = (ImageView) findViewById(R.id.effectBtn);
		effectButton.setOnClickListener(this);
		frameBtn = (ImageView) findViewById(R.id.frameBtn);
		frameBtn.setOnClickListener(this);
		ratioBtn = (ImageView) findViewById(R.id.radioBtn);
		ratioBtn.setOnClickListener(this);
		stickerBtn = (ImageView) findViewById(R.id.stickerBtn);
		stickerBtn.setOnClickListener(this);
		galleryBtn = (ImageView) findViewById(R.id.circleGalleryBtn);
		galleryBtn.setOnClickListener(this);
		randomBtn = (ImageView) findViewById(R.id.randomBtn);
		randomBtn.setOnClickListener(this);
		DoneBtn = (ImageView) findViewById(R.id.doneBtn);
		DoneBtn.setOnClickListener(this);

		settingBtn = (ImageView) findViewById(R.id.settingBtn);
		settingBtn.setOnClickListener(this);
		textBtn = (ImageView) findViewById(R.id.textBtn);
		textBtn.setOnClickListener(this);
		arrowDialogBox = new ArrowDialogBox(this);
		arrowDialogBox.setOnItemAlertBoxListener(this);

		gallery = (HorizontalGallery) findViewById(R.id.gallery);

		ratioAdapter = new RatioGalleryAdapter(this, ratio_list, 0);
		stickerAdapter = new ImageViewGalleryAdapter(this, sticker_list, 0);
		// The strip starts with the ratio adapter, and onItemClick decides what a tap means from
		// whichever adapter is current.
		gallery.setAdapter(ratioAdapter);

		gallery.setCustomClickListner(this);

		// Measures the toolbar with WRAP_CONTENT values to get its height before layout has run.
		LinearLayout topLayout = (LinearLayout) findViewById(R.id.topLayout);
		topLayout.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int heig = topLayout.getMeasuredHeight();
		// The space left above a square image area, minus a 10 px margin; a 1080 × 1920 window
		// with a 150 px toolbar gives 1920 − 150 − 1080 − 10 = 680.
		start = LayoutUtils.getWindowHeight(this)
				- heig
				- LayoutUtils.getWindowWidth(this) - 10;
		resize();
	}

	/**
	 * Makes every toolbar button square by setting its width to the measured height of the mirror
	 * button; all ten buttons must already be assigned by create.
	 */
	public void resize() {
		mirrorEffectButton.measure(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		int height = mirrorEffectButton.getMeasuredHeight();

		mirrorEffectButton.getLayoutParams().width = height;
		ratioBtn.getLayoutParams().width = height;

		effectButton.getLayoutParams().width = height;
		randomBtn.getLayoutParams().width = height;
		frameBtn.getLayoutParams().width = height;
		stickerBtn.getLayoutParams().width = height;
		settingBtn.getLayoutParams().width = height;
		DoneBtn.getLayoutParams().width = height;
		textBtn.getLayoutParams().width = height;
		galleryBtn.getLayoutParams().width = height;

	}

	/**
	 * Handles two results: REQUEST_CODE from the photo picker loads a new base photo, and 5 from
	 * the text screen adds a text sticker. Results that are not RESULT_OK or carry no data are
	 * ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			final String path = data.getStringExtra("path");
			System.out.println("path1 = " + path);
			editorRender.runOnDraw(new Runnable() {
				@Override
				public void run() {
					// Decoded inside the queued runnable and uploaded into the overlay texture;
					// its width and height are stored before recycle, because the mirror layouts
					// are built from textureWidth and textureHeight.
					Bitmap btp = BitmapFactory.decodeFile(path);
					editorRender.overlayTexture.updateTexture(btp, false);
					editorRender.textureWidth = btp.getWidth();
					editorRender.textureHeight = btp.getHeight();

					btp.recycle();
					// Rebuilds the layout for the new photo and resets the mirror choice to layout
					// 0, whatever was selected before.
					changeMirrorEffect(0);
				}
			});
		}

		if (requestCode == 5 && resultCode == RESULT_OK && data != null) {
			final String text = data.getStringExtra("text");
			final String fontName = data.getStringExtra("font");
			final int color = data.getIntExtra("color", Color.WHITE);
			// The text bitmap is built here, outside the queue, with 200 as the size argument;
			// only the container creation is queued.
			final Bitmap bitmap = TextOnBitmap.textAsBitmap(EditActivity.this, text,
					200, color, fontName);

			editorRender.runOnDraw(new Runnable() {
				@Override
				public void run() {
					// The new container gets the current list size as its index argument, which is
					// its position once added.
					editorRender.containers.add(new PhotoContainer(EditActivity.this,
							bitmap, editorRender.containers.size(), false, true));
				}
			});

		}

	}

	@Override
	public void onClick(View v) {
		// Every button press hides the horizontal strip first, so only branches that set it
		// visible again leave it shown.
		gallery.setVisibility(View.INVISIBLE);
		switch (v.getId()) {

		case R.id.backBtn:
			finish();
			break;
		case R.id.settingBtn:
			Intent in = new Intent(this, SettingActivity.class);
			startActivity(in);
			break;
		case R.id.mirrorEffectBtn:
			int[] loc_add = new int[2];
			mirrorEffectButton.getLocationOnScreen(loc_add);
			arrowDialogBox.setAdapter(ArrowDialogBox.MIRROR_REQUEST_CODE, mirrorAdapter);
			arrowDialogBox.setArrowPositionX(loc_add[0]);
			arrowDialogBox.show();
			// Dialog Y is the button's screen top minus the window height plus half the button
			// height; a 120 px button at y 1700 in a 1920 px window gives 1700 − 1920 + 60 = −160.
			// It is set after show().
			arrowDialogBox.setY(loc_add[1] - LayoutUtils.getWindowHeight(this)
					+ mirrorEffectButton.getHeight() / 2);
			break;
		case R.id.effectBtn:
			int[] loc = new int[2];
			effectButton.getLocationOnScreen(loc);
			arrowDialogBox.setAdapter(ArrowDialogBox.EFFECT_REQUEST_CODE, effectAdapter);
			arrowDialogBox.setArrowPositionX(loc[0]);
			arrowDialogBox.show();
			arrowDialogBox.setY(loc[1] - LayoutUtils.getWindowHeight(this)
					+ effectButton.getHeight() / 2);
			break;

		case R.id.randomBtn:
			// Each enabled preference queues its own change, with an index drawn over the full
			// list size (for example nextInt(30) for mirrors); a single requestRender follows the
			// queued changes.
			final Random random = new Random();
			if (isRandomMirror)
				editorRender.runOnDraw(new Runnable() {

					@Override
					public void run() {
						changeMirrorEffect(random.nextInt(mirror_list.length));
					}
				});
			if (isRandomEffect)
				editorRender.runOnDraw(new Runnable() {

					@Override
					public void run() {
						changeShaderEffect(random.nextInt(shader_list.length));
					}
				});
			if (isRandomFrame)
				editorRender.runOnDraw(new Runnable() {

					@Override
					public void run() {
						changeFrame(random.nextInt(frame_list.length));
					}
				});
			requestRender();

			break;
		case R.id.frameBtn:
			int[] loc_frame = new int[2];
			frameBtn.getLocationOnScreen(loc_frame);
			arrowDialogBox.setAdapter(ArrowDialogBox.FRAME_REQUEST_CODE, frameAdapter);
			arrowDialogBox.setArrowPositionX(loc_frame[0]);
			arrowDialogBox.show();
			arrowDialogBox.setY(loc_frame[1] - LayoutUtils.getWindowHeight(this)
					+ frameBtn.getHeight() / 2);

			break;
		case R.id.circleGalleryBtn:
			Intent intent = new Intent(this, GalleryActivity.class);
			startActivityForResult(intent, REQUEST_CODE);

			break;

		// Sets the save flag and the listener, then requests a render; when the renderer reports
		// the saved path, the share screen opens with it.
		case R.id.doneBtn:

			editorRender.setSaveImage(true);
			editorRender.setOnImageSavedListener(new onPhotoClickListener() {

				@Override
				public void onPhotoSaved(String path) {

					Intent in = new Intent(EditActivity.this, ShareActivity.class);
					in.putExtra("path", path);
					startActivity(in);
				}
			});
			requestRender();
			break;

		// Shows the ratio strip; its background colour is set only when another adapter was
		// showing.
		case R.id.radioBtn:
			if (gallery.adapter instanceof RatioGalleryAdapter) {
				if (gallery.getVisibility() == View.VISIBLE)
					gallery.setVisibility(View.INVISIBLE);
				else {
					gallery.setAdapter(ratioAdapter);
					gallery.setVisibility(View.VISIBLE);
				}
			} else {
				gallery.setAdapter(ratioAdapter);
				gallery.setBackgroundColor(Color.parseColor("#60000000"));
				gallery.setVisibility(View.VISIBLE);
			}

			break;
		// The same pattern for stickers, with its own background colour; a tap in this strip goes
		// to the sticker branch of onItemClick.
		case R.id.stickerBtn:
			if (gallery.adapter instanceof ImageViewGalleryAdapter) {
				if (gallery.getVisibility() == View.VISIBLE)
					gallery.setVisibility(View.INVISIBLE);
				else {
					gallery.setAdapter(stickerAdapter);
					gallery.setVisibility(View.VISIBLE);
				}
			} else {
				gallery.setAdapter(stickerAdapter);
				gallery.setBackgroundColor(Color.parseColor("#01b59c"));
				gallery.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.textBtn:
			// Request code 5 must match the check in onActivityResult.
			Intent textIntent = new Intent(EditActivity.this, TextActivity.class);
			startActivityForResult(textIntent, 5);
			break;
		default:
			break;
		}
	}

	/**
	 * Disposes the old shader program before replacing it. Position 0 is plain, 1 to 18 pass
	 * position − 1 to the hue shader, 19 to 37 pass position − 19 to the duo shader, and 38 and up
	 * pick patternDrawableList[position − 38]; for example, 25 gives Duo1 variant 6. Callers queue
	 * this through runOnDraw.
	 */
	void changeShaderEffect(int position) {
		editorRender.shaderProgram.dispose();
		if (position == 0)
			editorRender.shaderProgram = new SimpleShaderProgram(this);
		else if (position > 0 && position < 19)
			editorRender.shaderProgram = new HueGPUShaderProgram(EditActivity.this,
					position - 1);
		else if (position >= 19 && position < 38)
			editorRender.shaderProgram = new Duo1ShaderProgram(this, position - 19);
		else if (position >= 38)
			editorRender.shaderProgram = new BasicShaderProgram(EditActivity.this,
					patternDrawableList[position - 38]);

	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}

	/**
	 * Loaded from preferences in resume; each flag enables one part of the random button.
	 */
	boolean isRandomMirror = false;
	boolean isRandomEffect = false;
	boolean isRandomFrame = false;

	/**
	 * Rereads the random flags on every resume, so preference changes take effect when the screen
	 * comes back; missing keys read as false.
	 */
	@Override
	public void resume() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		isRandomEffect = false;
		isRandomFrame = false;
		isRandomMirror = false;
		isRandomFrame = pref.getBoolean("frame", false);
		isRandomEffect = pref.getBoolean("effect", false);
		isRandomMirror = pref.getBoolean("mirror", false);
	}

	@Override
	public void touchDown(Vector3 touch) {

		// Only the press honours isDragEnabled; up, drag and pointer events always reach the
		// renderer.
		if (isDragEnabled)
			editorRender.onTouchDown(touch);
	}

	@Override
	public boolean justTouched(boolean val) {

		return false;
	}

	@Override
	public void touchUp(Vector3 touch, float velocity_x, float velocity_y) {

		editorRender.onTouchUp(touch);
	}

	@Override
	public void touchDrag(Vector3 touch, Vector3 startedFrom, MotionEvent e) {
		// Drags redraw immediately; the down and up handlers here do not request a render.
		editorRender.onTouchDrag(touch, startedFrom, e);
		requestRender();
	}

	public void touchPointerDown(MotionEvent e) {

		editorRender.onTouchPointerDown(e);
	}

	public void touchPointerUp(MotionEvent e) {

		editorRender.onTouchPointerUp(e);
	}

	@Override
	public boolean isTouched(boolean val) {

		return false;
	}

	/**
	 * A tap while a container is selected and touched marks it for deletion and refreshes the
	 * corner handles; any exception from the lookup is caught and the view still redraws.
	 */
	@Override
	public void onclick() {
		if (editorRender.selectedMeshIndex >= 0 && editorRender.isObjectTouch) {

			try {
				editorRender.containers
						.get(editorRender.selectedMeshIndex).shouldDeleteRender = true;
				editorRender.setCornerMesh();
			} catch (Exception e) {
			}
		}
		requestRender();

	}

	@Override
	public void longPress() {

	}

	/**
	 * Handles a pick in the arrow dialog. btnId is the code given to setAdapter, so the same
	 * position means a mirror, effect, frame or sticker index, depending on which button opened
	 * the dialog.
	 */
	@Override
	public void onClickItem(int btnId, final int position) {

		if (btnId == ArrowDialogBox.MIRROR_REQUEST_CODE) {
			editorRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					changeMirrorEffect(position);
				}
			});
		}
		if (btnId == ArrowDialogBox.EFFECT_REQUEST_CODE) {
			editorRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					changeShaderEffect(position);
				}
			});
		}

		if (btnId == ArrowDialogBox.FRAME_REQUEST_CODE) {
			editorRender.runOnDraw(new Runnable() {

				@Override
				public void run() {
					changeFrame(position);
				}
			});
		}

		if (btnId == ArrowDialogBox.STICKER_REQUEST_CODE) {
			editorRender.runOnDraw(new Runnable() {

				@Override
				public void run() {

					// The adapter is read when the runnable runs, from whichever StickerAdapter
					// onItemClick last set on the dialog grid.
					StickerAdapter adapt = (StickerAdapter) arrowDialogBox.getGridView()
							.getAdapter();
					CustomGallery item = adapt.getStickerList().get(position);

					Bitmap bitmap = getBitmapFromAsset(EditActivity.this, "sticker/"
							+ item.categoryName + "/" + item.sdcardPath);
					editorRender.containers.add(new PhotoContainer(EditActivity.this,
							bitmap, editorRender.containers.size(), false, true));
				}
			});
		}

		requestRender();
	}

	/**
	 * Tap handler for the horizontal strip; it reads the position by the adapter the strip
	 * currently shows, either a ratio preset or a sticker category.
	 */
	public void onItemClick(final View view, int position) {

		if (gallery.adapter instanceof RatioGalleryAdapter) {
			changeRatio((int) ratio_list.get(position).x, (int) ratio_list.get(position).y);
		}

		else if (gallery.adapter instanceof ImageViewGalleryAdapter) {

			// Loads a category only on first use and caches it in the list, so later taps reuse
			// the same Sticker.
			if (stickerArrrayList.get(position).isEmpty())
				stickerArrrayList.set(position, new Sticker(this,
						sticker_category_name[position]));
			StickerAdapter adapt = new StickerAdapter(EditActivity.this,
					stickerArrrayList.get(position));

			int[] loc_frame = new int[2];
			view.getLocationOnScreen(loc_frame);

			arrowDialogBox.setAdapter(ArrowDialogBox.STICKER_REQUEST_CODE, adapt);
			arrowDialogBox.setArrowPositionX(loc_frame[0]);
			// Unlike the toolbar dialogs, the Y offset is set before show(); the formula is the
			// same, based on the tapped strip item.
			arrowDialogBox.setY(loc_frame[1] - LayoutUtils.getWindowHeight(this)
					+ view.getHeight() / 2);
			arrowDialogBox.show();

		}

	}

	/**
	 * Stores the ratio at once, then queues a rebuild: the current mirror layout at the new ratio,
	 * plus new frame and shape meshes from a rectangle computed from the window width.
	 */
	public void changeRatio(final int ratX, final int ratY) {
		ratioX = ratX;
		ratioY = ratY;
		editorRender.runOnDraw(new Runnable() {

			@Override
			public void run() {
				changeMirrorEffect(mirrorSelectedIndex);

				int sW = LayoutUtils.getWindowWidth();

				// The frame mesh uses the computed rectangle shifted down by start; the shape mesh
				// is the same rectangle widened by 4 px on each side (x − 4, width + 8).
				Value value = Value.calculateRatioHeightWidth(sW, 0, 0, sW, sW, ratX,
						ratY);
				editorRender.frameMesh = new MirroPhoto(EditActivity.this,
						editorRender.frameTexture, value.x, start + value.y, value.width,
						value.height, 0);
				editorRender.shapeMesh = new MirroPhoto(EditActivity.this,
						editorRender.shapeTexture, value.x - 4, start + value.y,
						value.width + 8, value.height, 0);

			}
		});

		requestRender();

	}

	/**
	 * Rebuilds editorRender.mirrorPhotos for one of 30 layouts from the current start, ratio and
	 * texture size. Cases that load a mask drawable upload it into shapeTexture and enable shape
	 * rendering; the others turn it off. A position outside 0 to 29 keeps the current layout but
	 * is still stored in mirrorSelectedIndex.
	 */
	public void changeMirrorEffect(int position) {
		switch (position) {
		case 0:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVerticalReverse(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;
		case 1:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallery(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		case 2:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVertical(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		case 3:
			editorRender.mirrorPhotos = MirrorGallery.getFourGalleryReverse(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		case 4:
			editorRender.mirrorPhotos = MirrorGallery.getFourGalleryVertical(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		case 5:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallerySimpleVertical(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;
		case 6:
			editorRender.mirrorPhotos = MirrorGallery.getFourGalleryHorizontal(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;
		case 7:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallerySimpleHorizontal(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;
		case 8:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVertical(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			// btp is a field reused for each mask decode; the bitmap is uploaded to the texture
			// before recycle.
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m1);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			btp.recycle();
			break;
		case 9:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVerticalReverse(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m2);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			btp.recycle();
			break;
		case 10:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVertical(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m6);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			btp.recycle();
			break;
		case 11:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallery(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 12:
			editorRender.mirrorPhotos = MirrorGallery.getFourGalleryReverse(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m3);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 13:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallery(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m5);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 14:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallery(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m4);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 15:

			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVertical(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m8);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();

			break;
		case 16:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVerticalReverse(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);

			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m8);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();
			break;
		case 17:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryVertical(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();
			break;
		case 18:
			editorRender.mirrorPhotos = MirrorGallery.getSingle(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m6);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();
			break;

		case 19:
			editorRender.mirrorPhotos = MirrorGallery.getSingle(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();
			break;

		case 20:
			editorRender.mirrorPhotos = MirrorGallery.getSingle(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m10);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();
			break;

		case 21:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryHorizontal(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);

			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;

			btp.recycle();

			break;
		case 22:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryHorizontal(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		case 23:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryHorizontalReverse(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		case 24:
			editorRender.mirrorPhotos = MirrorGallery.getFourGallery(start, this,
					editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m7);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 25:

			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryHorizontalReverse(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m9);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 26:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryHorizontal(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m11);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			break;
		case 27:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryHorizontal(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			btp = BitmapFactory.decodeResource(getResources(), R.drawable.m12);
			editorRender.shapeTexture.updateTexture(btp, false);
			editorRender.isShapeRender = true;
			btp.recycle();
			break;

		case 28:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryNormalHorizontal(
					start, this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;
		case 29:
			editorRender.mirrorPhotos = MirrorGallery.getTwoGalleryNormalVertical(start,
					this, editorRender.overlayTexture, editorRender.textureWidth,
					editorRender.textureHeight, ratioX, ratioY);
			editorRender.isShapeRender = false;
			break;

		}
		// Recorded after the switch so that changeRatio can rebuild this layout later.
		mirrorSelectedIndex = position;
	}

	/**
	 * Position 0 only turns the frame off; any other position decodes frame_list[position] into
	 * the texture of the frameMesh the renderer currently holds.
	 */
	public void changeFrame(int position) {
		if (position == 0)
			editorRender.isFrameRender = false;
		else {
			Bitmap frameBitmap = BitmapFactory.decodeResource(getResources(),
					frame_list[position]);
			editorRender.frameMesh.texture.updateTexture(frameBitmap, false);
			editorRender.isFrameRender = true;

			frameBitmap.recycle();
		}
	}

	/**
	 * Opens an asset by relative path and decodes it; the result is null on IOException or when
	 * decoding yields no bitmap.
	 */
	public static Bitmap getBitmapFromAsset(Context context, String filePath) {
		AssetManager assetManager = context.getAssets();

		Bitmap bitmap = null;
		try {
			InputStream istr = assetManager.open(filePath);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
		} catch (IOException e) {
		}

		return bitmap;
	}

}
