/*
 * Scroll listener for FamousReleaseActivity. When scrolling stops near the end of the list, it
 * starts an automatic load of the next page, unless the activity's current minFeedId is already
 * among its requested minIds.
 */
package com.daltatec.muochi.ui.square;

import android.widget.AbsListView;

class FamousReleaseScrollListener implements AbsListView.OnScrollListener {
    private final FamousReleaseActivity activity;
    boolean mLastItemVisible;

    FamousReleaseScrollListener(FamousReleaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            if (mLastItemVisible) {
                if (!activity.minIds.contains(activity.minFeedId)) {
                    activity.pullToRefreshLayout.autoLoad();
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // True when the visible window reaches the last or next-to-last item: first 10, count 5,
        // total 16 gives 15 ≥ 15.
        mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
    }
}
