/*
 * Switches the search screen between a recent-searches view and the results view as the search
 * field gains or loses focus.
 */
package com.daltatec.muochi.ui.news;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    final NewsSearchActivity activity;

    SearchFocusListener(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        // Gaining focus shows the recent list and its header and hides the pull-to-refresh results
        // and intervalView; losing focus reverses all four.
        if (hasFocus) {
            this.activity.recentListView.setVisibility(View.VISIBLE);
            this.activity.ptrFrameLayout.setVisibility(View.GONE);
            this.activity.recentHeaderTv.setVisibility(View.VISIBLE);
            this.activity.intervalView.setVisibility(View.GONE);

        } else {
            this.activity.recentListView.setVisibility(View.GONE);
            this.activity.ptrFrameLayout.setVisibility(View.VISIBLE);
            this.activity.recentHeaderTv.setVisibility(View.GONE);
            this.activity.intervalView.setVisibility(View.VISIBLE);
        }
    }
}
