/*
 * Pull-to-refresh handler for ReportNewUsersActivity: it allows a pull only when the activity's
 * listView can be pulled down, and starts a reload through loadNewData.
 */
package com.daltatec.muochi.ui.square;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ReportNewUsersActivity$1 implements PtrHandler {
    final ReportNewUsersActivity activity;

    ReportNewUsersActivity$1(ReportNewUsersActivity reportnewusersactivity) {
        super();
        activity = reportnewusersactivity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrframelayout, View view, View view1) {
        // The activity's listView is checked instead of the content view passed in by the layout.
        return PtrDefaultHandler.checkContentCanBePulledDown(ptrframelayout, activity.listView, view1);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrframelayout) {
        activity.loadNewData();
    }
}
