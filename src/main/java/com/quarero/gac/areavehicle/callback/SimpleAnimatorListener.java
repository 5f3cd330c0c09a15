package com.quarero.gac.areavehicle.callback;

import android.animation.Animator;

/**
 * Empty Animator.AnimatorListener, so a subclass overrides only the callbacks it needs.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
