// Stand-in for an outside colour-picker library: a small dialog with a preview and red, green and
// blue sliders, built in code.
package com.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

public class ColorPickerDialog {

    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private final AlertDialog dialog;
    private final View preview;
    private final SeekBar red, green, blue;
    private int color;

    public ColorPickerDialog(Context context, int initialColor, final OnColorSelectedListener listener) {
        color = initialColor | 0xFF000000;
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 3 * pad));

        SeekBar.OnSeekBarChangeListener update = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                preview.setBackgroundColor(chosenColor());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        red = addBar(layout, update);
        green = addBar(layout, update);
        blue = addBar(layout, update);

        dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        color = chosenColor();
                        listener.onColorSelected(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    /** Opens the dialog at the last chosen colour. */
    public void show() {
        red.setProgress(Color.red(color));
        green.setProgress(Color.green(color));
        blue.setProgress(Color.blue(color));
        preview.setBackgroundColor(color);
        dialog.show();
    }

    private int chosenColor() {
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    private static SeekBar addBar(LinearLayout layout, SeekBar.OnSeekBarChangeListener listener) {
        SeekBar bar = new SeekBar(layout.getContext());
        bar.setMax(255);
        bar.setOnSeekBarChangeListener(listener);
        layout.addView(bar);
        return bar;
    }
}
