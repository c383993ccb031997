/*
 * The header view is never added as a child. The list measures it in onMeasure, places it in
 * onLayout or configureHeaderView, and draws it after the rows in dispatchDraw whenever
 * mHeaderViewVisible is set. configureHeaderView is the one place that decides the header's
 * visibility, its vertical offset and the alpha passed to the adapter.
 */
package com.daltatec.muochi.ui.atFriends;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose section title stays pinned at its top while the section scrolls under it, and is
 * pushed up by the next section's title. The adapter says per position whether the pinned title
 * is gone, shown, or being pushed up, and fills it; the adapter's scroll listener calls
 * configureHeaderView with the first visible position.
 */
public class PinnedHeaderListView extends ListView {
    public interface PinnedHeaderAdapter {
        int PINNED_HEADER_GONE = 0;
        int PINNED_HEADER_VISIBLE = 1;
        int PINNED_HEADER_PUSHED_UP = 2;

        int getPinnedHeaderState(int position);

        /**
         * The alpha runs from 0 (fully transparent) to MAX_ALPHA (fully opaque), and the adapter
         * applies it while filling the header.
         */
        void configurePinnedHeader(View header, int position, int alpha);
    }

    private static final int MAX_ALPHA = 255;
    private PinnedHeaderAdapter mAdapter;
    private View mHeaderView;
    private boolean mHeaderViewVisible;
    private int mHeaderViewWidth;
    private int mHeaderViewHeight;

    public PinnedHeaderListView(Context context) {
        super(context);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        mHeaderView = view;
        if (mHeaderView != null) {
            setFadingEdgeLength(0);
        }
        // Requesting a layout makes onMeasure and onLayout size and place the new header.
        requestLayout();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // An adapter that does not implement PinnedHeaderAdapter leaves this null, which turns
        // configureHeaderView into a no-op.
        mAdapter = adapter instanceof PinnedHeaderAdapter ? (PinnedHeaderAdapter) adapter : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHeaderView != null) {
            // The header is measured with the list's own specs, so it can match the list's width.
            measureChild(mHeaderView, widthMeasureSpec, heightMeasureSpec);
            mHeaderViewWidth = mHeaderView.getMeasuredWidth();
            mHeaderViewHeight = mHeaderView.getMeasuredHeight();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mHeaderView != null) {
            mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
            // Refreshes the header after each layout so it fits the current first visible row even
            // without a scroll event.
            configureHeaderView(getFirstVisiblePosition());
        }
    }

    public void configureHeaderView(int position) {
        if (mHeaderView == null || mAdapter == null) {
            return;
        }
        switch (mAdapter.getPinnedHeaderState(position)) {
            case PinnedHeaderAdapter.PINNED_HEADER_GONE:
                mHeaderViewVisible = false;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_VISIBLE:
                mAdapter.configurePinnedHeader(mHeaderView, position, MAX_ALPHA);
                // The header is relaid out only if it was left shifted by an earlier push-up,
                // which avoids layout work on every scroll frame.
                if (mHeaderView.getTop() != 0) {
                    mHeaderView.layout(0, 0, mHeaderViewWidth, mHeaderViewHeight);
                }
                mHeaderViewVisible = true;
                break;
            case PinnedHeaderAdapter.PINNED_HEADER_PUSHED_UP:
                View firstView = getChildAt(0);
                // Uses the bottom of the first visible row; with no rows, the header height is
                // assumed, which leaves the header at rest and fully opaque.
                int bottom = firstView == null ? mHeaderViewHeight : firstView.getBottom();
                int y;
                int alpha;
                if (bottom < mHeaderViewHeight) {
                    // For example, with a header 40 high and a first-row bottom of 30, y is -10
                    // and alpha is 255*30/40, which is 191 after integer division. The header
                    // moves up 10 and fades.
                    y = bottom - mHeaderViewHeight;
                    // The multiplication comes before the division so that integer math does not
                    // truncate the fraction to 0.
                    alpha = MAX_ALPHA * (mHeaderViewHeight + y) / mHeaderViewHeight;
                } else {
                    y = 0;
                    alpha = MAX_ALPHA;
                }
                mAdapter.configurePinnedHeader(mHeaderView, position, alpha);
                if (mHeaderView.getTop() != y) {
                    mHeaderView.layout(0, y, mHeaderViewWidth, mHeaderViewHeight + y);
                }
                mHeaderViewVisible = true;
                break;
            // An unknown state leaves the previous visibility in place.
            default:
                break;
        }
        // A redraw is needed for dispatchDraw to pick up the new visibility, offset or alpha.
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mHeaderViewVisible) {
            // Drawn after the rows so it sits above them, and drawn by hand because it is not a
            // child that super.dispatchDraw would draw.
            drawChild(canvas, mHeaderView, getDrawingTime());
        }
    }
}
