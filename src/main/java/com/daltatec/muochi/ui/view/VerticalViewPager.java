/*
 * Makes a horizontal ViewPager page vertically in two parts. A page transformer cancels each
 * page's sideways offset and moves it down by the same fraction of its height. Touch events have x
 * and y swapped, each scaled to the other axis, before the ViewPager sees them, so a vertical
 * swipe reads as a horizontal one.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A ViewPager whose pages follow each other top to bottom: an up or down swipe turns the page. */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // undo the sideways slide and move the page vertically instead
                page.setTranslationX(page.getWidth() * -position);
                // Position 1, the next page, sits one full height below, and -1 sits one height
                // above.
                page.setTranslationY(position * page.getHeight());
            }
        });
        // Turns off the horizontal edge glow, which would not match vertical paging.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float w = getWidth();
        float h = getHeight();
        // Maps y across the height to x across the width, so in a 1080x1920 view y=960 becomes
        // x=540; a zero size keeps the raw value.
        float newX = h > 0 ? (ev.getY() / h) * w : ev.getY();
        float newY = w > 0 ? (ev.getX() / w) * h : ev.getX();
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the original coordinates, since each mapping undoes the other,
        // so children see the real touch position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
