package com.daltatec.muochi.ui.pullableViews;

/**
 * Content of a PullToRefreshLayout: tells whether it is at its top (a pull down refreshes) or at its
 * end (a pull up loads the next page).
 */
public interface Pullable {
    boolean canPullDown();

    boolean canPullUp();
}
