/*
 * Loads the platform fade-out animation and starts it on the given view. A listener sets the view
 * to GONE only when the animation ends, so until then the view keeps its space in the layout while
 * it fades.
 */
package com.daltatec.muochi.ui.topicDetails;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Animations for the topic screen's table of tabs.
 */
public class AnimotionUtils {

    /**
     * Fades the view out and leaves it gone.
     */
    public static void closeAnimotion(final View view, Context context) {
        Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // A view animation does not change the view's own alpha or visibility, so without
                // this line the view would show again at full opacity once the fade ended.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
    }
}
