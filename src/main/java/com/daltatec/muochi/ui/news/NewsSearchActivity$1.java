/*
 * Runs a news search when the keyboard's search action is pressed while the field holds non-blank
 * text.
 */
package com.daltatec.muochi.ui.news;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

class NewsSearchActivity$1 implements TextView.OnEditorActionListener {
    final NewsSearchActivity activity;

    NewsSearchActivity$1(NewsSearchActivity newssearchactivity) {
        activity = newssearchactivity;
    }

    @Override
    public boolean onEditorAction(TextView textview, int i, KeyEvent keyevent) {
        // 3 is the IME search action
        if (i == 3 && !TextUtils.isEmpty(activity.searchText.getText().toString().trim())) {
            activity.curPage = 0;
            activity.search(activity.searchText.getText().toString().trim(), activity.curPage);
        }
        return true;
    }
}
