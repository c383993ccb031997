/*
 * Slides a view in from the left and out to the right by animating translationX over mDuration.
 */
package com.daltatec.muochi.ui.view.notificationView.effects;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ObjectAnimator;

public class SlideIn extends BaseEffect {
    @Override
    protected void setInAnimation(View target) {
        // Starts one full width off to the left, then wobbles between -20 and -5 pixels before
        // settling at 0.
        getAnimatorSet().playTogether(new Animator[]{
                ObjectAnimator.ofFloat(target, "translationX", -target.getWidth(), -10, -20, -5, -10, 0).setDuration(mDuration)});
    }


    @Override
    protected void setOutAnimation(View target) {
        getAnimatorSet().playTogether(ObjectAnimator.ofFloat(target, "translationX", 0, -10, target.getWidth()).setDuration(mDuration));
    }


    @Override
    protected long getAnimDuration(long defaultDuration) {
        return defaultDuration;
    }
}
