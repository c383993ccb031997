/*
 * Reports to a PullToRefreshLayout whether this grid is at its top or its end, by delegating both
 * checks to PullableViews. It keeps no state of its own, and the layout asks on each move before
 * it starts a pull.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** Grid for a PullToRefreshLayout: pulls down at its first row, up at its last. */
public class PullableGridView extends GridView implements Pullable {

    public PullableGridView(Context context) {
        super(context);
    }

    public PullableGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canPullDown() {
        return PullableViews.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return PullableViews.atEnd(this);
    }
}
