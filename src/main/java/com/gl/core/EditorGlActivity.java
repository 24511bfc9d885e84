package com.gl.core;

import com.ixronex.mirror.cam.R;

/**
 * GlActivity around the editor screen's layout.
 */
public abstract class EditorGlActivity extends GlActivity {

	@Override
	protected int getLayoutId() {
		return R.layout.activity_edit;
	}
}
