package com.daltatec.muochi.ui.news;

import android.os.Bundle;
import android.view.View;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.news.NewsListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The news that carry one tag, paged by the id of the last one shown.
 */
public class NewTagActivity extends BaseActivity {
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private com.daltatec.muochi.ui.adapter.NewsListAdapter mAdapter;
    private String tag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        tag = getIntent().getStringExtra("tag");
        setTitle(tag == null ? "" : tag);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mAdapter = new com.daltatec.muochi.ui.adapter.NewsListAdapter(this);
        mListView.setAdapter(mAdapter);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                load(false);
            }
        });
        load(true);
    }

    /**
     * A refresh asks for the newest items and replaces the list; load more asks for those after
     * the last id shown and appends them.
     */
    private void load(final boolean isRefresh) {
        NewsListRequest request = new NewsListRequest();
        request.setTag(tag);
        int count = mAdapter.getCount();
        if (!isRefresh && count > 0) {
            request.setLast_id(((News) mAdapter.getItem(count - 1)).getId());
        }
        getSpiceManager().execute(request, new RequestListener<NewsListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (isRefresh) {
                    pullToRefreshLayout.refreshFinish(1);
                    if (mAdapter.getCount() == 0) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mEmptyView.setText("抱歉, 加载数据失败");
                    }
                } else {
                    pullToRefreshLayout.loadmoreFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(NewsListRequest.Response response) {
                if (isRefresh) {
                    pullToRefreshLayout.refreshFinish(0);
                    mAdapter.clear();
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                if (response != null && response.getData() != null) {
                    for (News news : response.getData()) {
                        mAdapter.add(news);
                    }
                }
                mAdapter.notifyDataSetChanged();
                boolean empty = mAdapter.getCount() == 0;
                mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
                mListView.setVisibility(empty ? View.GONE : View.VISIBLE);
                if (empty) {
                    mEmptyView.setText("没有找到相关文章");
                }
            }
        });
    }
}
