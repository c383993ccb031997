/*
 * Toggles the search screen between recent searches, shown while the search field has focus, and
 * the pull-to-refresh results, shown once focus leaves.
 */
package com.daltatec.muochi.ui.news;

import android.view.View;

class NewsSearchActivity$3 implements android.view.View.OnFocusChangeListener {
    final NewsSearchActivity activity;

    public void onFocusChange(View view, boolean flag) {
        // The recent list and the results frame are always set to opposite states, and so are the
        // header text and the interval view.
        if (flag) {
            activity.recentListView.setVisibility(View.VISIBLE);
            activity.ptrFrameLayout.setVisibility(View.GONE);
            activity.recentHeaderTv.setVisibility(View.VISIBLE);
            activity.intervalView.setVisibility(View.GONE);
        } else {
            activity.recentListView.setVisibility(View.GONE);
            activity.ptrFrameLayout.setVisibility(View.VISIBLE);
            activity.recentHeaderTv.setVisibility(View.GONE);
            activity.intervalView.setVisibility(View.VISIBLE);
        }
    }

    NewsSearchActivity$3(NewsSearchActivity newssearchactivity) {
        activity = newssearchactivity;
    }
}
