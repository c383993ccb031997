/*
 * Starts a fresh search from the first page when the keyboard's search action fires on the
 * activity's search field, and ignores text that is blank after trimming.
 */
package com.daltatec.muochi.ui.news;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final NewsSearchActivity activity;

    SearchEditorActionListener(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    public boolean onEditorAction(TextView v, int actionId,
                                  KeyEvent event) {

        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = this.activity.searchText.getText().toString().trim();
            if(!TextUtils.isEmpty(text)){
                // Resets the shared page counter so that later load-more calls, which pass
                // curPage, continue from this query's first page.
                activity.curPage = 0;
                activity.search(activity.searchText.getText().toString().trim(), 0);
            }
        }
        // Returns true for every action, including non-search ones, so each one counts as handled.
        return true;
    }
}
