package com.daltatec.muochi.ui.square;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SelectionListActivity$1 implements PtrHandler {

    final SelectionListActivity this$0;

    SelectionListActivity$1(SelectionListActivity selectionlistactivity) {
        super();

        this$0 = selectionlistactivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        // Pulling starts only when mListView is at its top, so a swipe mid-list scrolls the list
        // instead.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, this$0.mListView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        this$0.loadNewData();
    }
}
