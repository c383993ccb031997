/*
 * Static factories for layout animations that slide or fade each child of a view group into place
 * one after another.
 */
package com.daltatec.muochi.utils;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;

public class LayoutAnimations {

    /**
     * Shared by both factories and overwritten on every call; callers keep only the returned
     * controller.
     */
    private static Animation animation;
    private static LayoutAnimationController controller;

    public static LayoutAnimationController slideInAnimation() {
        animation = new TranslateAnimation(-1000, 0, 0, 0);
        animation.setDuration(100);
        // The delay is a fraction of the animation duration, so with 1 each child starts 100 ms
        // after the previous one.
        controller = new LayoutAnimationController(animation, 1);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);

        return controller;
    }

    public static LayoutAnimationController fadeInAnimation() {
        animation = new AlphaAnimation(0.0f,1.0f);
        animation.setDuration(100);
        controller = new LayoutAnimationController(animation, 1);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        return controller;

    }
}
