/*
 * Lists admin users by reusing FamousListActivity's list, empty view, pull layout and progress
 * dialog, running AdminListRequest through the spice manager. load() fetches page 0, replaces the
 * adapter contents and sets page to 1. loadNextPage() requests the stored page, appends the
 * results and increments page on success. Pull-up is enabled only after a first load of at least
 * 10 users and stays on while next pages return data. The lifecycle overrides report to the NBS
 * monitors and set the title once creation finishes.
 */
package com.daltatec.muochi.ui.square;

import android.os.Bundle;
import android.view.View;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.AdminListRequest;
import com.daltatec.muochi.ui.discoverNewPackage.FamousListActivity;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

@NBSInstrumented
public class AdminListActivity extends FamousListActivity implements TraceFieldInterface {
    /**
     * Next page index to request. It is 0 until a first load succeeds, then 1, then incremented
     * after each non-empty next page.
     */
    private int page = 0;

    /**
     * Sets the fixed list title; it is called from onPostCreate.
     */
    protected void setTitle() {
        setTitle("墨士名单");
    }

    @Override
    public void load() {
        // The request is always for page 0, whatever the page field holds, so a refresh restarts
        // the list from the start.
        AdminListRequest userRequest = new AdminListRequest(0);
        getSpiceManager().execute(userRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                // Code 1 reports a failed refresh, against 0 on success. The list is then hidden
                // behind the error text even if rows were loaded before.
                pullToRefreshLayout.refreshFinish(1);
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(User.Array users) {
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                pullToRefreshLayout.refreshFinish(0);
                // A null or empty response counts as no data and shows the empty-list text instead
                // of the list.
                boolean isGet = users != null && users.size() > 0;
                if (isGet) {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // A first page of fewer than 10 users is taken as the whole list, so pull-up
                    // stays off. For example, 7 users disables it and 10 enables it.
                    pullToRefreshLayout.setCanPullUp(users.size() >= 10);
                    // Clearing first makes a refresh replace the rows rather than append to them.
                    mAdapter.clear();
                    for (User user : users) {
                        mAdapter.add(user);
                    }
                    // Set to 1, not incremented, because this response was page 0, so the next
                    // loadNextPage asks for page 1.
                    page = 1;
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setText("墨士列表为空");
                }
            }
        });
    }

    @Override
    public void loadNextPage() {
        AdminListRequest userRequest = new AdminListRequest(page);
        getSpiceManager().execute(userRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // On failure page is unchanged, so the next pull-up retries the same page.
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(User.Array users) {
                pullToRefreshLayout.loadmoreFinish(0);
                boolean isGet = users != null && users.size() > 0;
                // A null or empty page turns pull-up off and leaves page as it is.
                pullToRefreshLayout.setCanPullUp(isGet);
                if (isGet) {
                    for (User user : users) {
                        mAdapter.add(user);
                    }
                    page++;
                }
            }
        });
    }
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
        // The title is set after super.onPostCreate has run.
        setTitle();
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
    }
}
