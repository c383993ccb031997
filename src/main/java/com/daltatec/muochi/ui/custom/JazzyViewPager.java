/*
 * Extends ViewPager with a selectable page transformer and a map from page position to the
 * adapter's page object. setTransitionEffect installs or clears the transformer.
 * setObjectForPosition fills the map, and findViewFromObject looks up a position's object, then
 * scans the current children for the one the adapter matches to it.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager with a page transition (Standard slides, ZoomIn grows the incoming page). Adapters
 * that add fragment views themselves register each with setObjectForPosition, so destroyItem can
 * find it again through findViewFromObject.
 */
public class JazzyViewPager extends ViewPager {
    public enum TransitionEffect {
        Standard, ZoomIn
    }

    private static final float ZOOM_MIN = 0.5f;
    /**
     * Entries are only added or replaced, never removed, so a position keeps its last registered
     * object.
     */
    private final HashMap<Integer, Object> mObjs = new HashMap<>();
    private TransitionEffect mEffect = TransitionEffect.Standard;

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        mEffect = effect;
        if (effect == TransitionEffect.ZoomIn) {
            setPageTransformer(true, new PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // Scale falls from 1 at the centre to ZOOM_MIN one page away: position 0 gives
                    // 1.0, 0.5 or -0.5 gives 0.75, and anything beyond one page stays 0.5.
                    float scale = position < -1 || position > 1 ? ZOOM_MIN
                            : ZOOM_MIN + (1 - ZOOM_MIN) * (1 - Math.abs(position));
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        } else {
            // Standard removes any transformer, so pages slide unscaled.
            setPageTransformer(false, null);
        }
    }

    public TransitionEffect getTransitionEffect() {
        return mEffect;
    }

    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    public View findViewFromObject(int position) {
        Object o = mObjs.get(position);
        if (o == null || getAdapter() == null) {
            return null;
        }
        // Only attached children are searched; a page whose view is not among them yields null.
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (getAdapter().isViewFromObject(v, o)) {
                return v;
            }
        }
        return null;
    }
}
