/*
 * A text-entry screen. The user types text, picks a font from the assets/fonts folder and picks a
 * color. The Done button returns the text, font path and color to the caller. A global-layout
 * listener guesses from the change in view height whether the soft keyboard is open. It then moves
 * the button bar, and swaps the font list panel in where the keyboard was, at the keyboard's last
 * measured height. The font button, the layout listener and the back button share isFontBtnClicked
 * and list_layout's visibility to coordinate this.
 */
package com.ixronex.mirror.cam;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.colorpicker.ColorPickerDialog;
import com.util.FontAdapter;

import java.io.IOException;

public class TextActivity extends Activity {

	int fontIndex = 0;
	LinearLayout buttonBar;
	ImageView textBtn, doneBtn;
	EditText editText;
	boolean isFontBtnClicked = false;
	/**
	 * Starts at 200 px and is replaced by each measured keyboard height, so the font panel matches
	 * the keyboard it replaces.
	 */
	int keyboardHeight = 200;
	RelativeLayout list_layout;
	HorizontalScrollView scollView;
	boolean isFontChanged = false;
	String[] font_list;
	Typeface[] typeFace;
	ListView listview;
	ImageView fontColorBtn;
	ColorPickerDialog colorPickerDialog;
	/**
	 * Stays null when no font is picked, and Done then returns null under "font".
	 */
	String fontName = null;
	int initialColor = Color.WHITE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.textbox_dialog);
		editText = (EditText) findViewById(R.id.editTextView);
		scollView = (HorizontalScrollView) findViewById(R.id.bottomLayout);
		final View activityRootView = findViewById(R.id.activityRoot);
		try {
			// Every file in assets/fonts is loaded once as a Typeface, so the list can show each
			// name in its own font.
			font_list = getAssets().list("fonts");
			typeFace = new Typeface[font_list.length];
			for (int i = 0; i < font_list.length; i++) {
				typeFace[i] = Typeface.createFromAsset(getAssets(), "fonts/" + font_list[i]);
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}

		listview = (ListView) findViewById(R.id.listView);
		listview.setAdapter(new FontAdapter(this, font_list, typeFace));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// buttonBar and list_layout are assigned further down in onCreate. This is fine,
				// because a click can only arrive after onCreate has returned.
				fontIndex = position;
				Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/" + font_list[position]);
				fontName = "fonts/" + font_list[position];
				editText.setTypeface(tf);
				((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.list_layout);
				list_layout.setVisibility(View.VISIBLE);
				buttonBar.requestLayout();
			}
		});

		buttonBar = (LinearLayout) findViewById(R.id.secondUpperLayout);

		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {

				// Compares the window's root height with the activity root. For example, 1920 −
				// 1100 = 820 is above 100, so the keyboard counts as open and keyboardHeight
				// becomes 820.
				int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
				System.out.println("sksdjflskfj1");
				if (heightDiff > 100) { // if more than 100 pixels, its
										// probably a keyboard...
					keyboardHeight = heightDiff;
					scollView.setVisibility(View.GONE);
					((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					list_layout.setVisibility(View.INVISIBLE);
					buttonBar.requestLayout();
				} else {
					((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.bottomLayout);
					((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
					scollView.setVisibility(View.INVISIBLE);
					// The font button hides the keyboard first. The panel is shown here only after
					// the layout has settled without it, and the flag is cleared so later layouts
					// don't reopen the panel.
					if (isFontBtnClicked) {
						((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.list_layout);
						list_layout.setVisibility(View.VISIBLE);
						buttonBar.requestLayout();
						isFontBtnClicked = false;
					}
				}
			}
		});

		list_layout = (RelativeLayout) findViewById(R.id.list_layout);

		textBtn = (ImageView) findViewById(R.id.textBtn);
		textBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The panel takes the last keyboard height, so the bar stays roughly where it was
				// when the keyboard closes.
				list_layout.getLayoutParams().height = keyboardHeight;
				isFontBtnClicked = true;
				cancelKeyBoard();
				((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ABOVE, R.id.list_layout);
				list_layout.setVisibility(View.VISIBLE);
				buttonBar.requestLayout();
			}
		});

		ImageView keyBtn = (ImageView) findViewById(R.id.keyBtn);
		keyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openKeyBoard();
			}
		});

		doneBtn = (ImageView) findViewById(R.id.doneBtn);
		doneBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The caller receives the "text", "font" and "color" extras with RESULT_OK.
				Intent in = new Intent();
				Bundle bundle = new Bundle();
				bundle.putString("text", editText.getText().toString());
				bundle.putString("font", fontName);
				bundle.putInt("color", initialColor);
				in.putExtras(bundle);
				setResult(RESULT_OK, in);
				finish();
			}
		});

		// The dialog is created once with white as the start color. Each pick updates
		// initialColor, which Done returns.
		colorPickerDialog = new ColorPickerDialog(this, initialColor, new ColorPickerDialog.OnColorSelectedListener() {

			@Override
			public void onColorSelected(int color) {
				initialColor = color;
				editText.setTextColor(initialColor);
			}
		});

		fontColorBtn = (ImageView) findViewById(R.id.fontColorBtn);
		fontColorBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				colorPickerDialog.show();
			}
		});
	}

	/**
	 * Uses the edit text's window token to hide the keyboard, whichever view has focus.
	 */
	public void cancelKeyBoard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(
			      INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	public void openKeyBoard() {
		InputMethodManager inputMethodManager=(InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
		// This call toggles rather than only shows, so pressing it while the keyboard is open
		// closes it.
		inputMethodManager.toggleSoftInputFromWindow(editText.getApplicationWindowToken(), 
		InputMethodManager.SHOW_FORCED, 0);
	}
	
	/**
	 * Applies the same layout as the keyboard-open branch of the layout listener: the bar goes to
	 * the bottom and the panel is hidden.
	 */
	public void hideFont() {
		scollView.setVisibility(View.GONE);
		((RelativeLayout.LayoutParams) buttonBar.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		list_layout.setVisibility(View.INVISIBLE);
		buttonBar.requestLayout();
	}

	@Override
	public void onBackPressed(){
		// Back first closes an open font panel, and leaves the activity only when the panel is not
		// visible.
		if(list_layout.getVisibility()==View.VISIBLE){
			hideFont();
		}else{
			super.onBackPressed();
		}
	}
}
