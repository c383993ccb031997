/*
 * Records where each touch started. Once a move has gone further sideways than the touch slop and
 * further sideways than vertically, it asks the parent chain to stop intercepting for the rest of
 * that gesture. Every event still goes through the ViewPager's normal dispatch.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A ViewPager inside a vertical list: while a sideways drag turns its pages, the list around it
 * does not take the gesture over.
 */
public class AntiskidViewPager extends ViewPager {

    private float mDownX;
    private float mDownY;

    public AntiskidViewPager(Context context) {
        super(context);
    }

    public AntiskidViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (getParent() != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mDownX = ev.getX();
                mDownY = ev.getY();
            } else if (action == MotionEvent.ACTION_MOVE) {
                float dx = Math.abs(ev.getX() - mDownX);
                float dy = Math.abs(ev.getY() - mDownY);
                // With a slop of 16 px, a move of dx 20 and dy 10 claims the gesture, while dx 20
                // and dy 25 leaves it to the parent.
                if (dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
