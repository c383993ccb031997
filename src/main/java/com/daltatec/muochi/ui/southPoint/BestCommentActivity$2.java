/*
 * Pull-to-refresh handler for the best-comment list. A pull is allowed only when the activity's
 * mListView can be pulled down, rather than the content view passed in. Starting the refresh
 * reloads through activity.load().
 */
package com.daltatec.muochi.ui.southPoint;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class BestCommentActivity$2 implements PtrHandler {

    final BestCommentActivity activity;

    BestCommentActivity$2(BestCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.mListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.load();
    }

}
