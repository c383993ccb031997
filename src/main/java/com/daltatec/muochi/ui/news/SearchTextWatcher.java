/*
 * Switches the search screen back to the recent-searches view whenever the search field's text
 * changes.
 */
package com.daltatec.muochi.ui.news;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final NewsSearchActivity activity;

    SearchTextWatcher(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every edit, deletions and setText calls included, and applies the same layout as
        // gaining focus in SearchFocusListener; results stay hidden until the field loses focus.
        this.activity.recentListView.setVisibility(View.VISIBLE);
        this.activity.ptrFrameLayout.setVisibility(View.GONE);
        this.activity.recentHeaderTv.setVisibility(View.VISIBLE);
        this.activity.intervalView.setVisibility(View.GONE);

    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
