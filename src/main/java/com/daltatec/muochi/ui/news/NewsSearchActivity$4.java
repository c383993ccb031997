/*
 * Handles pull-to-refresh on the search results by repeating the current trimmed query from page
 * 0.
 */
package com.daltatec.muochi.ui.news;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class NewsSearchActivity$4 implements PtrHandler {

    final NewsSearchActivity activity;

    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        // A pull is allowed only when the activity's mListView is at its top, regardless of the
        // content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, activity.mListView, view1);
    }

    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        activity.search(activity.searchText.getText().toString().trim(), 0);
    }

    NewsSearchActivity$4(NewsSearchActivity newssearchactivity) {
        activity = newssearchactivity;
    }
}
