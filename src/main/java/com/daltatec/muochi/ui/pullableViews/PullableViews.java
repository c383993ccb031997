/*
 * Reports whether an AbsListView is scrolled fully to its top or to its end, counting an empty
 * list as both, so a pull can start there; a missing first or last child counts as being at the
 * edge.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.view.View;
import android.widget.AbsListView;

/** Where a list or grid of a PullToRefreshLayout stands. */
final class PullableViews {
    private PullableViews() {
    }

    static boolean atTop(AbsListView view) {
        if (view.getCount() == 0) {
            return true;
        }
        View first = view.getChildAt(0);
        return view.getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= view.getPaddingTop());
    }

    static boolean atEnd(AbsListView view) {
        if (view.getCount() == 0) {
            return true;
        }
        View last = view.getChildAt(view.getChildCount() - 1);
        return view.getLastVisiblePosition() == view.getCount() - 1
                && (last == null || last.getBottom() <= view.getHeight() - view.getPaddingBottom());
    }
}
