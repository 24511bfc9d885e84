/*
 * Defines two string constants naming single-pick and multiple-pick actions.
 */
package com.ixronex.mirror.cam;

public class Action {
	public static final String ACTION_MULTIPLE_PICK = "ACTION_MULTIPLE_PICK";
    public static final String ACTION_PICK ="ACTION_PICK";
}
