/*
 * Shows the users who recommended a post in a pull-to-refresh list loaded page by page. onCreate
 * shows a progress dialog, builds the views and a single PostRecommendedUserListRequest in init(),
 * then calls load(). A pull-down reruns load(), which resets the request and replaces the rows; a
 * pull-up runs loadNextPage(), which advances the same request and appends. mNextPageCount tracks
 * how far the request has been advanced so a failed page can be rewound, and a retry button on the
 * failure view reloads through the handler.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.post.PostRecommendedUserListRequest;
import com.daltatec.muochi.ui.adapter.FamousListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class RecommendPeopleActivity extends BaseActivity {

    private PullableListView mListView = null;
    private ArrayAdapter<User> mAdapter;
    private NoneView mEmptyView;
    private PostRecommendedUserListRequest listRequest;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Number of nextPage() steps the request currently stands at; raised before each page request
     * and lowered again when that request fails.
     */
    private int mNextPageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        mMyProgressDialog = new MyProgressDialog(this);
        mMyProgressDialog.show();
        // A missing "post_id" extra reaches init as null.
        init(getIntent().getStringExtra("post_id"));
        load();
    }

    private void init(String post_id) {
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        // Integer.valueOf throws NumberFormatException for null or non-numeric text, so the extra
        // has to hold a decimal number string.
        listRequest = new PostRecommendedUserListRequest(
                Integer.valueOf(post_id));
        mAdapter = new FamousListAdapter(this);
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        mListView.setAdapter(mAdapter);
        // A divider height of zero removes the lines between rows.
        mListView.setDividerHeight(0);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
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
    }

    public void load() {
        listRequest.reset();
        // Zeroing together with reset keeps the counter equal to the request's page steps.
        mNextPageCount = 0;
        getSpiceManager().execute(listRequest,
                new RequestListener<User.Array>() {

            @Override
            public void onRequestFailure(SpiceException arg0) {
                pullToRefreshLayout
                        .refreshFinish(1);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
                // The retry button sends message 0 to the handler, which calls load() again.
                mEmptyView.setOnButtonClickedListener("刷新",
                        new NoneView.OnButtonClickedListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(0);
                    }
                });
            }

            @Override
            public void onRequestSuccess(User.Array result) {
                pullToRefreshLayout
                        .refreshFinish(0);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                if (result == null || result.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setText("暂无推荐。");
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // Clearing comes before the adds so a refresh replaces the old rows.
                    mAdapter.clear();
                    for (User u : result) {
                        mAdapter.add(u);
                    }
                }
            }
        });
    }

    public void loadNextPage() {
        listRequest.nextPage();
        // Counted before the reply arrives, so the failure handler has to undo it.
        mNextPageCount++;
        getSpiceManager().execute(listRequest,
                new RequestListener<User.Array>() {

            @Override
            public void onRequestFailure(SpiceException arg0) {
                pullToRefreshLayout
                        .loadmoreFinish(1);
                // Rewinds one step: e.g. with the count at 3 after the failing request it becomes
                // 2, the request is reset and advanced twice, and the next pull-up asks for the
                // same page again.
                if (mNextPageCount > 0) {
                    mNextPageCount--;
                    listRequest.reset();
                    for (int i = 0; i < mNextPageCount; i++) {
                        listRequest.nextPage();
                    }
                }
            }

            @Override
            public void onRequestSuccess(User.Array result) {
                pullToRefreshLayout
                        .loadmoreFinish(0);
                if (result == null || result.size() == 0) {
                    Toast.makeText(getApplicationContext(), "没有更多了",
                            Toast.LENGTH_SHORT).show();
                } else {
                    for (User u : result) {
                        mAdapter.add(u);
                    }
                }
            }
        });
    }

    /**
     * Created while the activity object is constructed, so it runs on the main thread's looper; a
     * message with what 0 triggers a full reload, and returning false lets Handler also call its
     * own handleMessage, which does nothing here.
     */
    private Handler handler = new Handler(
            new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    if (msg.what == 0) {
                        load();
                    }
                    return false;
                }
            });
}
