/*
 * Scroll view that intercepts a touch only when the normal ScrollView logic wants it and a gesture
 * detector sees a mostly vertical drag, so horizontal drags go to child views. disableScroll and
 * enableScroll toggle canScroll, which the detector checks on each scroll event.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyCourseScrollView extends ScrollView {
    private GestureDetector mGestureDetector;
    private boolean canScroll = true;

    public MyCourseScrollView(Context context) {
        super(context);
    }

    public MyCourseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(new YScrollDetector());
        setFadingEdgeLength(0);

    }

    public MyCourseScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Interception needs both results; because && short-circuits, the detector is fed only
        // events that the ScrollView itself would intercept.
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    // Return false if we're scrolling in the x direction
    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // A move of 5 across and 12 down returns true, 15 across and 12 down returns false,
            // and any move returns false while canScroll is false.
            return canScroll && Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public void disableScroll() {
        canScroll = false;
    }

    public void enableScroll() {
        canScroll = true;
    }
}
