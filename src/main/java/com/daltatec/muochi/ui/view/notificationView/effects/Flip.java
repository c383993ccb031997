package com.daltatec.muochi.ui.view.notificationView.effects;

import android.view.View;

import com.d.a.l;
import com.d.c.a_2;

public class Flip extends BaseEffect {

    /**
     * Both fields are copied from mDuration once, at construction; later changes to mDuration do
     * not reach them.
     */
    long inDuration = mDuration;
    long outDuration = mDuration;

    @Override
    protected void setInAnimation(View target) {
        a_2.b(target, target.getWidth() / 2);
        a_2.c(target, 0);
        // The fade lasts half again as long as the rotation: an inDuration of 300 gives 450.
        getAnimatorSet().a(l.a(target, "rotationX", -90, 0f).a_(inDuration), l.a(target, "alpha", 0, 1).a_(inDuration * 3/2));
    }

    @Override
    protected void setOutAnimation(View target) {
        a_2.b(target, target.getWidth() / 2);
        a_2.c(target, 0);
        getAnimatorSet().a(l.a(target, "rotationX", 0f, -90f).a_(outDuration), l.a(target, "alpha", 1, 0).a_(outDuration * 3/2));
    }

    @Override
    protected long getAnimDuration(long defaultDuration) {
        return defaultDuration;
    }

}
