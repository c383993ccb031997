/*
 * Pull-to-refresh handler for a LikedPostListActivity that starts a refresh by calling the
 * activity's loadNewData.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class LikedPostListActivity$1 implements PtrHandler {
    final LikedPostListActivity this$0;

    LikedPostListActivity$1(final LikedPostListActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // Tests the activity's mListView rather than the content view the frame supplies, so
        // refresh is allowed only at the list's top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.this$0.mListView, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        this.this$0.loadNewData();
    }
}
