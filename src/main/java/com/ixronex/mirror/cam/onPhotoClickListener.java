/*
 * A callback through which an implementer receives the file path of a saved photo.
 */
package com.ixronex.mirror.cam;

public interface onPhotoClickListener {
	public void onPhotoSaved(String path);
}
