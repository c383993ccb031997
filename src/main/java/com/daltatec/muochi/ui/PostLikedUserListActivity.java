/*
 * Shows the users who liked one post in a pull-to-refresh list fetched page by page. onCreate
 * reads the post id, builds one PostLikedUserListRequest and calls load(); a pull-down calls
 * load() again and a pull-up calls loadNextPage(). Both methods reuse that same request object, so
 * its page state and mLoadedPages are shared between them: load() resets both and replaces the
 * rows, while loadNextPage() advances the request and appends. The progress dialog shown at start
 * is dismissed by the first load() reply, whether it succeeds or fails.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.post.PostLikedUserListRequest;
import com.daltatec.muochi.ui.adapter.UserListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PostLikedUserListActivity extends BaseActivity {

    PullableListView mListView = null;
    private ArrayAdapter<User> mAdapter;
    private NoneView mEmptyView;
    private PostLikedUserListRequest mRequest;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Count of loadNextPage() calls that succeeded since the last load(), including ones that
     * returned no users; the failure handler replays this many nextPage() calls to rebuild the
     * request's position.
     */
    private int mLoadedPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        int post_id = getIntent().getIntExtra("postid", 0);
        // getIntExtra returns the default 0 when the "postid" extra is absent, so 0 means no post
        // and the screen closes before any view or request is set up.
        if (post_id == 0) {
            finish();
            return;
        }
        // mListView starts null, so on a new instance this block always runs and the adapter is
        // created once.
        if (mListView == null) {
            mListView = (PullableListView) findViewById(R.id.pullable_listView);
            mAdapter = new UserListAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        mEmptyView = (NoneView) findViewById(R.id.none_view);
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
        mMyProgressDialog = new MyProgressDialog(this);
        mMyProgressDialog.show();
        mRequest = new PostLikedUserListRequest(post_id);
        load();
    }

    public void load() {
        // Resetting the request and zeroing the counter before executing makes a pull-down after
        // several pages start again from the first page.
        mRequest.reset();
        mLoadedPages = 0;
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mMyProgressDialog != null
                        && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                // refreshFinish gets 1 on failure and 0 on success; loadmoreFinish below follows
                // the same pattern.
                pullToRefreshLayout.refreshFinish(1);
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(User.Array result) {
                pullToRefreshLayout.refreshFinish(0);
                if (mMyProgressDialog != null
                        && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                if (result == null || result.size() == 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                } else {
                    // Clearing before adding makes a refresh replace the rows instead of appending
                    // to them.
                    mAdapter.clear();
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    for (User u : result) {
                        mAdapter.add(u);
                    }
                }
            }

        });
    }

    public void loadNextPage() {
        // nextPage() runs before executing, on the same request load() used, so this fetch asks
        // for the page after the last one the request reached.
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Rewinds the request: reset, then one nextPage() per successful page, e.g. with
                // mLoadedPages at 2 it stands two steps past the start again, so the next pull-up
                // asks for the failed page once more.
                mRequest.reset();
                for (int i = 0; i < mLoadedPages; i++) {
                    mRequest.nextPage();
                }
                pullToRefreshLayout
                        .loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(User.Array result) {
                // Counted even when the page is empty, so a later failure replays past that page
                // too.
                mLoadedPages++;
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
}
