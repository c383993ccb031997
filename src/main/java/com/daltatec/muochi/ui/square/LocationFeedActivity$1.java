/*
 * Pull-down handler for LocationFeedActivity. It decides whether a refresh may start, and when one
 * begins it reloads network data for the activity's cityName.
 */
package com.daltatec.muochi.ui.square;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

class LocationFeedActivity$1 implements PtrHandler {
    final /* synthetic */ LocationFeedActivity this$0;

    LocationFeedActivity$1(LocationFeedActivity this$0) {
        this.this$0 = this$0;
    }
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // This checks mPullToRefreshListView instead of the content view passed in, so a refresh
        // starts only when that list can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.this$0.mPullToRefreshListView, header);
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        this.this$0.loadNetData(this.this$0.cityName);
    }
}
