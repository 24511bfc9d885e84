// Stand-in for the sign-in library's profile callback (no network, local only).
package com.sromku.simple.fb.listeners;

import com.sromku.simple.fb.entities.Profile;

public interface OnProfileListener extends OnActionListener<Profile> {
}
