/*
 * Lists posts of one kind, chosen by the timeLineEntrance extra, in a pull-to-refresh list. Each
 * load(page) builds a fresh request through createRequest(), so no paging state lives in the
 * requests. mCurrentPage holds the last page that returned posts, and load-more asks for the page
 * after it. Page 0 replaces the list and ends the refresh spinner, while any other page appends
 * rows and ends the load-more spinner.
 */
package com.daltatec.muochi.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetCommentedPostsRequest;
import com.daltatec.muochi.network.post.GetFavoritedPostsRequest;
import com.daltatec.muochi.network.post.GetLikedPostsRequest;
import com.daltatec.muochi.network.post.GetPostsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The signed-in user's posts of one kind ("timeLineEntrance"): 1 liked, 2 commented, 3
 * favoured; pull to refresh, load more by page.
 */
public class MyTimeLinesActivity extends BaseActivity {
    /**
     * Defaults to 1 when the extra is absent. Any value other than 2 or 3 behaves like 1, both in
     * the title and in createRequest().
     */
    private int timeLineEntrance;
    private PullToRefreshLayout pullToRefreshLayout;
    private PostListAdapter adapter;
    private NoneView mNoneView;
    /**
     * Changed only when a page returns posts. Example: after pages 0 and 1 it is 1. If page 2
     * comes back empty it stays 1, so the next pull asks for page 2 again.
     */
    private int mCurrentPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        timeLineEntrance = getIntent().getIntExtra("timeLineEntrance", 1);
        setTitle(timeLineEntrance == 2 ? "我评论的" : timeLineEntrance == 3 ? "我收藏的" : "我赞过的");
        PullableListView listView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mNoneView = (NoneView) findViewById(R.id.none_view);
        mNoneView.setText("暂无作品");
        adapter = new PostListAdapter(this);
        listView.setAdapter(adapter);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(0);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                load(mCurrentPage + 1);
            }
        });
        load(0);
    }

    /**
     * Maps the entrance to a request type. The result is typed as GetPostsRequest, so load() can
     * set the page the same way for every type.
     */
    private GetPostsRequest createRequest() {
        if (timeLineEntrance == 2) {
            return new GetCommentedPostsRequest();
        } else if (timeLineEntrance == 3) {
            return new GetFavoritedPostsRequest();
        }
        return new GetLikedPostsRequest();
    }

    private void load(final int page) {
        GetPostsRequest request = createRequest();
        request.setPage(page);
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                finishLoading(page, PullToRefreshLayout.FAIL);
                // A failed later page keeps the rows shown and only ends its spinner.
                if (page == 0) {
                    mNoneView.setText("抱歉, 加载数据失败");
                    mNoneView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccess(Post.Array result) {
                finishLoading(page, PullToRefreshLayout.SUCCEED);
                if (page == 0) {
                    // The list is cleared only after page 0 succeeds, so a failed refresh keeps
                    // the old rows.
                    adapter.clear();
                }
                if (result != null && !result.isEmpty()) {
                    adapter.addAll(result);
                    // Set only when posts came back, which keeps the rule described at the field.
                    mCurrentPage = page;
                } else if (page > 0) {
                    // An empty page 0 shows no toast; the empty view below covers that case.
                    Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
                mNoneView.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Sends the result to the spinner that matches the load: refresh for page 0, load-more
     * otherwise.
     */
    private void finishLoading(int page, int result) {
        if (page == 0) {
            pullToRefreshLayout.refreshFinish(result);
        } else {
            pullToRefreshLayout.loadmoreFinish(result);
        }
    }
}
