/*
 * Waits out a countdown and then fades a given view to 0.1 alpha over 200 ms, hiding it once the
 * fade ends. startFading and cancelFading wrap the timer's start and cancel and set a flag that
 * isStart reports. The flag stays true after the countdown finishes on its own; only cancelFading
 * clears it.
 */
package com.util;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.os.CountDownTimer;
import android.view.View;

public class FadeViewTimer extends CountDownTimer {
	
	View view;
	boolean isStart=false;
	public FadeViewTimer(long millisInFuture, long countDownInterval,View v) { 
		super(millisInFuture, countDownInterval);
		this.view=v;
	}

	@Override
	public void onFinish() {
		// The fade is triggered only here, once the whole countdown has run out; onTick does
		// nothing.
		setMenuAlpha(0.1f,view);
	}

	@Override
	public void onTick(long l) {
	
	}
	public void startFading()
	{
		isStart=true;
		start();
	}
	public void cancelFading()
	{
		isStart=false;
		cancel();
	}
	public boolean isStart()
	{
		return isStart;
	}

	/**
	 * Animates only the alpha property, from its current value to val.
	 */
	private void setMenuAlpha(float val,final View view) {
		 PropertyValuesHolder alphaHolderEnter = PropertyValuesHolder.ofFloat("alpha", val);
		 Animator animEnter = ObjectAnimator
                 .ofPropertyValuesHolder(view, alphaHolderEnter);
		  
		 animEnter.setDuration(200);
		  
		 animEnter.addListener(new Animator.AnimatorListener() {
                  @Override
                  public void onAnimationStart(Animator animation) {
                  }
  
                  @Override
                  public void onAnimationRepeat(Animator animation) {
                  }
  
                  @Override
                  public void onAnimationEnd(Animator animation) {
                          // After the fade the view is set INVISIBLE, so it stops showing even
                          // though its alpha stays at 0.1.
                          view.setVisibility(View.INVISIBLE);
                  }
  
                  @Override
                  public void onAnimationCancel(Animator animation) {
                  }
          });
          animEnter.start();
      }

}
