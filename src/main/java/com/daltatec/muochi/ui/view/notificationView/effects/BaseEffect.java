/*
 * Base class for notification animations. in and out each replace the animator set with a fresh
 * one, let the subclass fill it for the target view, then start it. setDuration stores the time in
 * mDuration, and getDuration passes it through the subclass's getAnimDuration. NotificationView
 * uses that result as its delay before detaching the view.
 */
package com.daltatec.muochi.ui.view.notificationView.effects;

import android.view.View;

import com.nineoldandroids.animation.AnimatorSet;

/**
 * How a notification comes in and goes out: subclasses put their animators into getAnimatorSet.
 */
public abstract class BaseEffect {
    public static final long DURATION = 700;

    protected long mDuration = DURATION;
    /**
     * Replaced at each in and out, so subclasses must add their animators to getAnimatorSet inside
     * setInAnimation or setOutAnimation.
     */
    private AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setInAnimation(View target);

    protected abstract void setOutAnimation(View target);

    protected abstract long getAnimDuration(long defaultDuration);

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    /**
     * Returns this so the effect can be configured in the same expression that creates it.
     */
    public BaseEffect setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    public long getDuration() {
        return getAnimDuration(mDuration);
    }

    public void in(View target) {
        // A fresh set keeps the animators of the previous run out of this one.
        mAnimatorSet = new AnimatorSet();
        setInAnimation(target);
        mAnimatorSet.start();
    }

    public void out(View target) {
        mAnimatorSet = new AnimatorSet();
        setOutAnimation(target);
        mAnimatorSet.start();
    }
}
