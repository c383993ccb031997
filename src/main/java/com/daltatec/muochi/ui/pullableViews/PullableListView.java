package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List for a PullToRefreshLayout: pulls down at its first row, pulls up at its last one unless
 * setCanPullUp(false) (no more pages).
 */
public class PullableListView extends ListView implements Pullable {
    private boolean canPullUp = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setCanPullUp(boolean canPullUp) {
        this.canPullUp = canPullUp;
    }

    @Override
    public boolean canPullDown() {
        return PullableViews.atTop(this);
    }

    @Override
    public boolean canPullUp() {
        return canPullUp && PullableViews.atEnd(this);
    }
}
