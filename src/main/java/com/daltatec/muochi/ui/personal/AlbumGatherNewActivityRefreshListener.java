/*
 * Connects the pull-down refresh frame to AlbumGatherNewActivity: a completed pull calls
 * requestList(false).
 */
package com.daltatec.muochi.ui.personal;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class AlbumGatherNewActivityRefreshListener implements PtrHandler {
    final AlbumGatherNewActivity activity;

    AlbumGatherNewActivityRefreshListener(AlbumGatherNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view,
                                     View view1) {
        // Ignores the content view passed in and tests the activity's mListView, so a refresh
        // starts only when that list can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, activity.mListView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        activity.requestList(false);
    }
}
