/*
 * Shows a pull-to-refresh list of users fetched page by page with one reusable
 * FamousUserListRequest run through the activity's spice manager. load resets the request to its
 * first page and replaces the adapter contents, while loadNextPage advances the request and
 * appends. mPagesLoaded counts the pages fetched beyond the first so a failed page can be undone.
 * When the first page fails or comes back empty, the list is hidden and an empty view shows a
 * message; on failure its retry button posts to the handler, which calls load again.
 */
package com.daltatec.muochi.ui.localcity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.FamousUserListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.FamousListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * 同城好友
 */
public class LocalCityFriend extends BaseActivity {
    private FamousUserListRequest mRequest;
    private ArrayAdapter<User> mAdapter;
    private MyProgressDialog mMyProgressDialog;
    private PullableListView mListView = null;
    private PullToRefreshLayout pullToRefreshLayout;
    private NoneView mEmptyView;
    /**
     * Number of nextPage calls applied since the last reset; load sets it back to 0.
     */
    private int mPagesLoaded = 0;

    /**
     * Message 0 triggers a reload and is sent by the empty view's retry button; returning false
     * lets the Handler continue its default handling.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0) {
                load();
            }
            return false;
        }
    });

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle intent) {
        super.onCreate(intent);
        setContentView(R.layout.pullable_listview);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mRequest = new FamousUserListRequest();
        // The header is inflated without a parent and added to the list before load's success path
        // first calls setAdapter.
        View headerView = getLayoutInflater().inflate(R.layout.activity_famous_list_header, null);
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mAdapter = new FamousListAdapter(LocalCityFriend.this);
        mListView.addHeaderView(headerView);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });
        mMyProgressDialog = new MyProgressDialog(this);
        // The progress dialog is shown only for the initial load; the callbacks dismiss it only
        // while it is still showing, so later refreshes leave it alone.
        mMyProgressDialog.show();
        load();
    }

    public void load() {
        // Resetting both the request and the counter makes a pull-down refresh start over from the
        // first page.
        mRequest.reset();
        mPagesLoaded = 0;
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // 1: 刷新失败
                LocalCityFriend.this.pullToRefreshLayout.refreshFinish(1);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                // On failure the whole list is hidden, even if earlier data had been shown.
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onRequestSuccess(User.Array array) {
                // 0: 刷新成功
                LocalCityFriend.this.pullToRefreshLayout.refreshFinish(0);

                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }

                // A null or empty first page is treated as having no local friends and is shown in
                // the empty view.
                if (array == null || array.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setText("还没有同城墨友");
                    return;
                }

                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);

                // The contents are replaced, not appended, because this is a fresh first page.
                mAdapter.clear();
                for (User user : array)
                    mAdapter.add(user);
                mListView.setAdapter(mAdapter);
            }
        });
    }

    public void loadNextPage() {
        // The request is advanced before it is sent, and the counter is incremented to match.
        mRequest.nextPage();
        mPagesLoaded++;
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                LocalCityFriend.this.pullToRefreshLayout.loadmoreFinish(1);
                // On failure the counter is stepped back and the request is rebuilt by resetting
                // it and calling nextPage that many times, so the next load-more asks for the same
                // page again. Example: after two successful load-mores mPagesLoaded is 2; the
                // third one raises it to 3, fails, drops it back to 2 and replays the request to
                // where it stood after the second.
                mPagesLoaded--;
                mRequest.reset();
                for (int i = 0; i < mPagesLoaded; i++)
                    mRequest.nextPage();
            }

            @Override
            public void onRequestSuccess(User.Array array) {
                LocalCityFriend.this.pullToRefreshLayout.loadmoreFinish(0);

                // An empty page ends paging with a toast; the counter is not rolled back, so a
                // further load-more asks for the page after this one.
                if (array == null || array.size() == 0) {
                    Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    return;
                }

                // New users are appended after the rows already in the adapter.
                for (User user : array)
                    mAdapter.add(user);
            }
        });
    }
}
