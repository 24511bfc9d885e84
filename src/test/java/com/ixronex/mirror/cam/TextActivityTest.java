/*
 * Drives TextActivity under Robolectric through its font list, its colour dialog and its done
 * button, then checks the result code and the text, font and color extras the activity finishes
 * with. The third test renders text through TextOnBitmap and inspects the bitmap's bottom pixel
 * row. collectSeekBars walks a dialog's view tree so the colour test can reach the sliders by
 * their order.
 */
package com.ixronex.mirror.cam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.util.TextOnBitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextActivityTest {

	/**
	 * Depth-first walk that visits children in index order, so the bars come out in layout order;
	 * a SeekBar is not searched inside, and any other non-group view adds nothing.
	 */
	static void collectSeekBars(View view, List<SeekBar> bars) {
		if (view instanceof SeekBar)
			bars.add((SeekBar) view);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collectSeekBars(((ViewGroup) view).getChildAt(i), bars);
	}

	@Test
	public void writesATextWithAFontAndAColour() {
		TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
		EditText text = (EditText) activity.findViewById(R.id.editTextView);
		text.setText("Hello mirror");

		activity.findViewById(R.id.textBtn).performClick();
		View fontList = activity.findViewById(R.id.list_layout);
		assertEquals(View.VISIBLE, fontList.getVisibility());
		ListView fonts = (ListView) activity.findViewById(R.id.listView);
		assertTrue(fonts.getAdapter().getCount() >= 2);
		// Position 1 is the second font, which the count check above guarantees exists; the done
		// step later expects "fonts/" + font_list[1] for it.
		fonts.performItemClick(null, 1, 1);
		// While the font list is open, back only hides the list, so the activity must stay
		// unfinished.
		activity.onBackPressed();
		assertEquals(View.INVISIBLE, fontList.getVisibility());
		assertFalse(activity.isFinishing());

		activity.findViewById(R.id.fontColorBtn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		List<SeekBar> bars = new ArrayList<SeekBar>();
		// The bars are taken as red, green and blue by their found order; 255, 0, 0 gives
		// Color.rgb(255, 0, 0), which equals Color.RED.
		collectSeekBars(dialog.getWindow().getDecorView(), bars);
		bars.get(0).setProgress(255);
		bars.get(1).setProgress(0);
		bars.get(2).setProgress(0);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.idle(10);
		assertEquals(Color.RED, text.getCurrentTextColor());

		activity.findViewById(R.id.doneBtn).performClick();
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("Hello mirror", result.getStringExtra("text"));
		assertEquals("fonts/" + activity.font_list[1], result.getStringExtra("font"));
		assertEquals(Color.RED, result.getIntExtra("color", 0));
	}

	@Test
	public void doneWithNothingPickedGivesNoFontAndWhite() {
		TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.editTextView)).setText("Plain");
		activity.findViewById(R.id.doneBtn).performClick();
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("Plain", result.getStringExtra("text"));
		// With nothing picked there is no font extra and the colour is white; the default of 0
		// (transparent black) cannot be mistaken for white.
		assertNull(result.getStringExtra("font"));
		assertEquals(Color.WHITE, result.getIntExtra("color", 0));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void longTextsSecondLineFitsInsideItsBitmap() {
		TextActivity activity = Robolectric.buildActivity(TextActivity.class).setup().get();
		// The text has many descenders (j, g, p, y, q); every pixel of the last row must have
		// alpha 0, so no glyph of the wrapped line may reach the bitmap's bottom edge.
		Bitmap image = TextOnBitmap.textAsBitmapNextLine(activity, "jumping gypsy ponies quietly jog by", 100,
				Color.BLACK, "font/Uni.ttf");
		int bottom = image.getHeight() - 1;
		for (int x = 0; x < image.getWidth(); x++)
			assertEquals("x " + x, 0, Color.alpha(image.getPixel(x, bottom)));
	}
}
