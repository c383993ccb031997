/*
 * Shows the latest posts in a pull-to-refresh list, paged by the id of the last post received.
 * loadNew runs on create, on pull-down and from the retry button of the failure view. It resets
 * mLastId to 0 and replaces the list. loadNextPage sends mLastId as the cursor and appends the
 * results. Both set mLastId from every non-null post in order, so it ends at the last post's id. A
 * static adapter field holds the adapter of the most recently resumed instance, and the callbacks
 * write to the list through it.
 */
package com.daltatec.muochi.ui.square;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.LatestPostRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class NewPublishActivity extends BaseFragmentActivity
{
    /**
     * Shared by all instances. It is set in onCreate and onResume, and nulled in onDestroy only
     * while it is still this instance's.
     */
    public static PostListAdapter adapter;
    /**
     * This instance's adapter, used to restore and compare the static field.
     */
    private PostListAdapter mAdapter;
    private PullableListView pull_to_refresh_listview;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Cursor for load-more. It is 0 after loadNew and otherwise holds the numeric id of the last
     * post added.
     */
    private int mLastId = 0;
    private MyProgressDialog mProgressDialog;

    private NoneView none_view;

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        adapter = new PostListAdapter(this);
        mAdapter = adapter;
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        none_view = (NoneView) findViewById(R.id.none_view);
        none_view.setText("抱歉, 加载数据失败");
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener()
        {
            @Override
            public void onClick(View v)
            {
                loadNew();
            }
        });

        pull_to_refresh_listview = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        pull_to_refresh_listview.setAdapter(adapter);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // 下拉刷新操作
                loadNew();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // 加载操作
                loadNextPage();
            }
        });
        pull_to_refresh_listview.setDividerHeight(0);
        loadNew();
    }

    void loadNextPage()
    {
        LatestPostRequest latestPostRequest = new LatestPostRequest();
        // Turns off RoboSpice retries, so a failed load-more ends at once.
        latestPostRequest.setRetryPolicy(null);
        latestPostRequest.setLastId(mLastId);
        getSpiceManager().execute(latestPostRequest, new RequestListener<Post.Array>()
        {
            public void onRequestFailure(SpiceException spiceException)
            {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            public void onRequestSuccess(Post.Array posts)
            {
                pullToRefreshLayout.loadmoreFinish(0);
                // A null response only ends the load-more animation. The list and cursor stay as
                // they were.
                if (posts == null)
                {
                    return;
                }

                for (Post post : posts)
                {
                    if (post != null)
                    {
                        // Integer.valueOf throws for a non-numeric id. Example: ids "120", "118",
                        // "115" leave mLastId at 115, which the next load-more sends. An empty
                        // array changes nothing.
                        mLastId = Integer.valueOf(post.getId());// 记录上一次id
                        adapter.add(post);
                    }
                }
            }
        });
    }

    void loadNew()
    {
        LatestPostRequest latestPostRequest = new LatestPostRequest();
        latestPostRequest.setRetryPolicy(null);
        // Reset before the request, so after a failed refresh a load-more starts from 0.
        mLastId = 0;
        getSpiceManager().execute(latestPostRequest, new RequestListener<Post.Array>()
        {
            public void onRequestFailure(SpiceException spiceException)
            {
                if (mProgressDialog != null)
                {
                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                }
                pullToRefreshLayout.refreshFinish(1);
                // On failure the list is hidden behind the failure view and its retry button. The
                // old rows stay in the adapter.
                none_view.setVisibility(View.VISIBLE);
                pull_to_refresh_listview.setVisibility(View.GONE);
                none_view.setButtonVisible(View.VISIBLE);
            }

            public void onRequestSuccess(Post.Array posts)
            {
                if (mProgressDialog != null)
                {
                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                }
                pullToRefreshLayout.refreshFinish(0);
                // Clearing first makes a refresh replace the list, matching the reset cursor.
                adapter.clear();
                none_view.setVisibility(View.GONE);
                pull_to_refresh_listview.setVisibility(View.VISIBLE);
                if (posts == null)
                {
                    return;
                }

                for (Post post : posts)
                {
                    if (post != null)
                    {
                        mLastId = Integer.valueOf(post.getId());// 记录上一次id
                        adapter.add(post);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Leaves the static field alone if a newer instance has already taken it.
        if (adapter == mAdapter)
        {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        // Takes the shared field back for this instance and redraws rows from the current data.
        adapter = mAdapter;
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Needs both request code 1000 and RESULT_OK before it reads the returned position. That
        // position is shifted past any list headers.
        if (requestCode == 1000 && resultCode == RESULT_OK)
        {
            int curPosition = data.getIntExtra("curPosition", 0);// 获得点击的条目下标
            if (pull_to_refresh_listview != null)
            {
                int count = pull_to_refresh_listview.getHeaderViewsCount();
                pull_to_refresh_listview.smoothScrollToPosition(count + curPosition);
            }
        }
        // The superclass handles the result after the scroll has been started.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
