/*
 * Pull-to-refresh handler for a GetCommentedPostActivity that starts a refresh by calling the
 * activity's loadNewData.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GetCommentedPostActivity$1 implements PtrHandler {
    final GetCommentedPostActivity this$0;

    GetCommentedPostActivity$1(final GetCommentedPostActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Checks the activity's mListView rather than the content view the frame passes in, so the
        // pull is allowed only while that list is scrolled to its top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.this$0.mListView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        this.this$0.loadNewData();
    }
}
