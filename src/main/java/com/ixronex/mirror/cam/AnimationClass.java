package com.ixronex.mirror.cam;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slide animations on the view's translation. The end of each slide (visibility, callback) is
 * handled in the animator's end listener.
 */
public class AnimationClass {

	public interface CompleteCustomAnimation {
		void complete();
	}

	/**
	 * Slides the view up by its own height, then hides it (INVISIBLE).
	 */
	public static void slideAnimationPositionToTop(final View view, int ms) {
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", 0, -view.getHeight());
		anim.setDuration(ms);
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.INVISIBLE);
			}
		});
		anim.start();
	}

	/**
	 * Shows the view and slides it down from one height above into its place.
	 */
	public static void slideAnimationTopToPosition(View view, int ms) {
		view.setVisibility(View.VISIBLE);
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY", -view.getHeight(), 0);
		anim.setDuration(ms);
		anim.start();
	}

	/**
	 * Shows the view and slides it right from where it stands to the right edge of its parent,
	 * then hides it and calls complete().
	 */
	public static void slideAnimationPositionToRight(final View view, int ms,
			final CompleteCustomAnimation listener) {
		view.setVisibility(View.VISIBLE);
		int end = ((View) view.getParent()).getWidth() - view.getLeft();
		ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationX", view.getTranslationX(), end);
		anim.setDuration(ms);
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				view.setVisibility(View.INVISIBLE);
				listener.complete();
			}
		});
		anim.start();
	}
}
