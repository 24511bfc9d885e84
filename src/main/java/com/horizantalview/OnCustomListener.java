/*
 * Callback for a tap on an item of the strip, with that item's view and its index.
 */
package com.horizantalview;

import android.view.View;

public interface OnCustomListener {
	void onItemClick(View view, int position);
}
