/*
 * Gates scrolling and pulling on one flag. While scrollEnabled is false, the view neither
 * intercepts nor handles touches, and it reports that it can be pulled neither way, so gestures
 * stay with its children and PullToRefreshLayout starts no pull.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view for a PullToRefreshLayout. disableScroll stops it following the finger (while a
 * horizontal list inside it scrolls), enableScroll lets it again.
 */
public class PullableScrollView extends ScrollView implements Pullable {
    private boolean scrollEnabled = true;

    public PullableScrollView(Context context) {
        super(context);
    }

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void disableScroll() {
        scrollEnabled = false;
    }

    public void enableScroll() {
        scrollEnabled = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves the moves with the child that is scrolling.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean canPullDown() {
        // The top is reached only at scrollY 0.
        return scrollEnabled && getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        // The end is reached once scrollY reaches the child's height less this view's height. For
        // example, a 1500px child in a 600px view needs scrollY of at least 900. With no child,
        // the view counts as at its end.
        return scrollEnabled && (getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight());
    }
}
