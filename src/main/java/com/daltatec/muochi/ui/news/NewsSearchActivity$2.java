/*
 * Switches the search screen to the recent-searches view whenever the query text changes, hiding
 * the results frame and the interval view.
 */
package com.daltatec.muochi.ui.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class NewsSearchActivity$2 implements TextWatcher {
    final NewsSearchActivity activity;

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    NewsSearchActivity$2(NewsSearchActivity newssearchactivity) {
        activity = newssearchactivity;
    }

    /**
     * Runs on every edit, including deletions, and sets the same visibilities the focus listener
     * sets when the field gains focus.
     */
    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        activity.recentListView.setVisibility(View.VISIBLE);
        activity.ptrFrameLayout.setVisibility(View.GONE);
        activity.recentHeaderTv.setVisibility(View.VISIBLE);
        activity.intervalView.setVisibility(View.GONE);
    }
}
