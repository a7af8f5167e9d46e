package app.quarato.in.v2.helpers;

import android.animation.Animator;

public abstract class AnimationEndListener implements Animator.AnimatorListener {

    public abstract void onAnimEnd(Animator animation);

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        onAnimEnd(animation);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
