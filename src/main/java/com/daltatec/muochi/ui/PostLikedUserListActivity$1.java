/*
 * Connects the pull-to-refresh frame to the liked-user list. A pull is allowed only when the
 * activity's list can be pulled down, and a started refresh reloads the data through the
 * activity's load().
 */
package com.daltatec.muochi.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PostLikedUserListActivity$1 implements PtrHandler {
    final PostLikedUserListActivity postLikedUserListActivity;

    PostLikedUserListActivity$1(PostLikedUserListActivity paramPostLikedUserListActivity) {
        this.postLikedUserListActivity = paramPostLikedUserListActivity;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout paramPtrFrameLayout, View paramView1, View paramView2) {
        // The activity's mListView is checked in place of the content view the frame passes in, so
        // the list's own scroll position decides whether a pull may start.
        return PtrDefaultHandler.checkContentCanBePulledDown(paramPtrFrameLayout, this.postLikedUserListActivity.mListView, paramView2);
    }

    public void onRefreshBegin(PtrFrameLayout paramPtrFrameLayout) {
        this.postLikedUserListActivity.load();
    }
}
