/*
 * Widens ScrollView so that it takes a touch gesture away from its children only when the normal
 * ScrollView rule would intercept and the gesture detector sees a mostly vertical scroll. Fading
 * edges are switched off in the constructor.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    private GestureDetector mGestureDetector = new GestureDetector(new YScrollDetector());
    View.OnTouchListener mGestureListener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setFadingEdgeLength(0);
    }

    /** Intercepts only scrolls that are mainly vertical */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev) && mGestureDetector.onTouchEvent(ev);
    }

    class YScrollDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Example: distanceX 10 and distanceY 4 give false, so the child keeps a mostly
            // horizontal drag.
            return Math.abs(distanceY) >Math.abs(distanceX);
        }
    }
}
