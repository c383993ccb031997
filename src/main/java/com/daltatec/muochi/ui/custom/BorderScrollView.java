/*
 * Turns scroll positions into edge callbacks for a listener. Every scroll change runs checkBorder,
 * which compares the first child's measured height with the scroll offset plus the view height.
 * Every layout pass reports onFullShown when that child fits entirely. Without a listener or a
 * child no callbacks are made.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that tells its OnBorderListener when it reaches its top, its bottom, when it is
 * between, and when its content fits without scrolling.
 */
public class BorderScrollView extends ScrollView {
    private OnBorderListener onBorderListener;

    public BorderScrollView(Context context) {
        super(context);
    }

    public BorderScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBorderListener(OnBorderListener onBorderListener) {
        this.onBorderListener = onBorderListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        checkBorder();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        View content = getChildAt(0);
        // Runs on every layout pass, not only on size changes, so a listener may hear onFullShown
        // many times.
        if (onBorderListener != null && content != null && content.getMeasuredHeight() <= getHeight()) {
            onBorderListener.onFullShown();
        }
    }

    private void checkBorder() {
        View content = getChildAt(0);
        if (onBorderListener == null || content == null) {
            return;
        }
        // Bottom is tested first: content 1000 tall in a view 400 tall at scrollY 600 reports
        // onBottom, and content that fits makes bottom win over top.
        if (content.getMeasuredHeight() <= getScrollY() + getHeight()) {
            onBorderListener.onBottom();
        } else if (getScrollY() == 0) {
            onBorderListener.onTop();
        } else {
            onBorderListener.onCenter();
        }
    }

    public interface OnBorderListener {
        void onBottom();

        void onTop();

        void onCenter();

        void onFullShown();
    }
}
