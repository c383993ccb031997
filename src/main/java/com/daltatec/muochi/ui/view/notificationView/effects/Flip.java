/*
 * Builds flip-style enter and exit animations: the target turns about the X axis between -90
 * degrees (edge-on) and flat, pivoting at its top centre, while its alpha fades over a span half
 * again as long as the turn.
 */
package com.daltatec.muochi.ui.view.notificationView.effects;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

public class Flip extends BaseEffect {

    /**
     * Both durations copy mDuration once, when the instance is created, so later changes to
     * mDuration don't reach them.
     */
    long inDuration = mDuration;
    long outDuration = mDuration;

    @Override
    protected void setInAnimation(View target) {
        ViewHelper.setPivotX(target, target.getWidth() / 2);
        ViewHelper.setPivotY(target, 0);
        // The fade is long arithmetic: an inDuration of 300 ms gives 300 * 3 / 2 = 450 ms of fade.
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, "rotationX", -90, 0f).setDuration(inDuration), ObjectAnimator.ofFloat(target, "alpha", 0, 1).setDuration(inDuration * 3/2));
    }

    @Override
    protected void setOutAnimation(View target) {
        ViewHelper.setPivotX(target, target.getWidth() / 2);
        ViewHelper.setPivotY(target, 0);
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, "rotationX", 0f, -90f).setDuration(outDuration), ObjectAnimator.ofFloat(target, "alpha", 1, 0).setDuration(outDuration * 3/2));
    }

    @Override
    protected long getAnimDuration(long defaultDuration) {
        return defaultDuration;
    }

}
