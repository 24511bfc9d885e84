// Stand-in for the sign-in library's photo list callback (no network, local only).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Photo;

import java.util.List;

public interface OnPhotosListener extends OnActionListener<List<Photo>> {
}
