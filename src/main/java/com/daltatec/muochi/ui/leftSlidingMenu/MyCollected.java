/*
 * Shows the user's favourited posts in a pull-to-refresh list that loads one page at a time
 * through the spice request manager. Pulling down calls loadNewData, which clears the list and
 * reloads it, and resets the page counter. Pulling up calls loadNextPage, which appends the next
 * page and advances the counter only on a non-null reply. The adapter is held in a static field,
 * so other code can reach the list while this screen lives, and onDestroy releases it.
 */
package com.daltatec.muochi.ui.leftSlidingMenu;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetFavoritedPostsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class MyCollected extends BaseActivity
{
    PullableListView listView;
    /**
     * Static, so each new instance replaces it; onDestroy clears it only when it is still the one
     * attached to this instance's list.
     */
    public static PostListAdapter adapter;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyProgressDialog mProgressDialog;
    private NoneView mNoneView;
    /**
     * Index of the last page loaded; a fresh load resets it to 0, so the first load-more asks for
     * page 1.
     */
    private int mCurrentPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);

        listView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.pullable_refresh_view));

        adapter = new PostListAdapter(MyCollected.this);
        listView.setAdapter(adapter);

        // The listener is registered before the first load, so a pull during the initial request
        // also triggers a reload.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                loadNewData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                loadNextPage();
            }
        });

        // 设置NoneView
        mNoneView = (NoneView) findViewById(R.id.none_view);
        mNoneView.setText("你还没有收藏过作品");

        // 显示进度条
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();

        // 加载第一页数据
        loadNewData();
    }

    @Override
    protected void onDestroy()
    {
        if (adapter != null && listView != null && listView.getAdapter() == adapter) {
            adapter = null;
        }
        super.onDestroy();
    }

    public void loadNewData()
    {
        GetFavoritedPostsRequest request = new GetFavoritedPostsRequest();

        // With no retry policy, a failed request goes straight to onRequestFailure.
        request.setRetryPolicy(null);

        getSpiceManager().execute(request, new RequestListener<Post.Array>()
        {

            @Override
            public void onRequestFailure(SpiceException exception)
            {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                // refreshFinish takes 1 for failure and 0 for success, which sets how the refresh
                // header finishes.
                pullToRefreshLayout.refreshFinish(1);
                mNoneView.setText("抱歉, 加载数据失败");
                mNoneView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            @Override
            public void onRequestSuccess(Post.Array posts)
            {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                pullToRefreshLayout.refreshFinish(0);
                mCurrentPage = 0;

                // The old rows are dropped only once the reply arrives, so a failed refresh leaves
                // the previous list in place underneath the error view.
                adapter.clear();
                // Resets the empty-state text, because an earlier failure may have replaced it
                // with the error message.
                mNoneView.setText("你还没有收藏过作品");
                mNoneView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                if (posts != null)
                {

                    if (posts.size() == 0)
                    {
                        mNoneView.setVisibility(View.VISIBLE);
                    }

                    // ArrayAdapter.addAll exists only from API 11 (Honeycomb); older devices add
                    // the posts one at a time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        adapter.addAll(posts);
                    } else {
                        for (int i = 0; i < posts.size(); i++) {
                            adapter.add(posts.get(i));
                        }
                    }
                }
                else
                {
                    mNoneView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void loadNextPage()
    {
        GetFavoritedPostsRequest request = new GetFavoritedPostsRequest();

        request.setRetryPolicy(null);

        // The target page is fixed when the request starts. From page 0 this asks for page 1, and
        // a success moves mCurrentPage to 1, so the next pull asks for page 2.
        final int page = mCurrentPage + 1;
        request.setPage(page);

        getSpiceManager().execute(request, new RequestListener<Post.Array>()
        {
            @Override
            public void onRequestFailure(SpiceException exception)
            {
                // On failure mCurrentPage stays unchanged, so the next pull-up asks for the same
                // page again.
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(Post.Array posts)
            {
                pullToRefreshLayout.loadmoreFinish(0);

                if (posts != null)
                {
                    if (posts.size() == 0)
                    {
                        Toast.makeText(getApplicationContext(), "没有更多收藏的作品了", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            adapter.addAll(posts);
                        } else {
                            for (int i = 0; i < posts.size(); i++) {
                                adapter.add(posts.get(i));
                            }
                        }
                    }

                    // Runs for an empty page too, so after "no more" the counter still moves
                    // forward; a null reply leaves it unchanged.
                    mCurrentPage = page;
                }
                else
                {
                    Toast.makeText(getApplicationContext(), "没有收藏的作品了", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

}
