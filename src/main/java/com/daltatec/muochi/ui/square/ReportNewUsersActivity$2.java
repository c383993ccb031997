/*
 * Load-more handler that asks ReportNewUsersActivity for its next page each time the load-more
 * container requests more.
 */
package com.daltatec.muochi.ui.square;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ReportNewUsersActivity$2 implements LoadMoreHandler {
    final ReportNewUsersActivity activity;

    ReportNewUsersActivity$2(ReportNewUsersActivity reportnewusersactivity) {
        super();
        activity = reportnewusersactivity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadmorecontainer) {
        activity.loadNextPage();
    }
}
