package com.util;

import com.ixronex.mirror.cam.PhotoContainer;

import java.util.ArrayList;

public class SortID {

	/**
	 * Gives each container its index as touchId, so ids stay 0..n-1 after a delete.
	 */
	public static void sortTouchID(ArrayList<PhotoContainer> containers) {
		for (int i = 0; i < containers.size(); i++) {
			containers.get(i).touchId = i;
		}
	}
}
