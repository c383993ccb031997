/*
 * Lets a pull-down gesture rerun the current search from page 0.
 */
package com.daltatec.muochi.ui.news;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SearchRefreshHandler  implements PtrHandler {
    final NewsSearchActivity activity;

    SearchRefreshHandler(NewsSearchActivity newsSearchActivity) {
        this.activity = newsSearchActivity;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // mListView is passed in place of the frame's content view, so refresh starts only when
        // that list is at its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,this.activity.mListView, header);
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        // Unlike the keyboard search, this leaves curPage unchanged and searches even when the
        // trimmed text is empty.
        this.activity.search(this.activity.searchText.getText().toString().trim(),0);
    }
}
