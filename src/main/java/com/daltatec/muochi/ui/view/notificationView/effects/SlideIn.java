package com.daltatec.muochi.ui.view.notificationView.effects;

import android.view.View;

import com.d.a.a_2;
import com.d.a.l;

public class SlideIn extends BaseEffect {
    @Override
    protected void setInAnimation(View target) {
        // Enters from one full width to the left, overshoots slightly between -20 and -5, then
        // settles at 0.
        getAnimatorSet().a(new a_2[]{
                l.a(target, "translationX", -target.getWidth(), -10, -20, -5, -10, 0).a_(mDuration)});
    }


    @Override
    protected void setOutAnimation(View target) {
        // Dips 10 to the left, then leaves to the right by one full view width.
        getAnimatorSet().a(l.a(target, "translationX", 0, -10, target.getWidth()).a_(mDuration));
    }


    @Override
    protected long getAnimDuration(long defaultDuration) {
        return defaultDuration;
    }
}
