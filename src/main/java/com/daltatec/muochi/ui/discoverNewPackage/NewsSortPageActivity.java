/*
 * Shows the news of one category, named by the sortType extra, in a pullable list with pull-down
 * refresh and pull-up paging, and opens a tapped item in NewsContentActivity. load() builds a new
 * ListRequest for the category: a refresh asks for page 0, clears the list and resets curMaxPage,
 * while the first load appends to the still-empty adapter. loadNextPage reuses that request with
 * the next page number and reports its outcome through loadmoreFinish.
 */
package com.daltatec.muochi.ui.discoverNewPackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.news.ListRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class NewsSortPageActivity extends BaseFragmentActivity {

    private QuickAdapter<News> mAdapter;

    private PullableListView mListView = null;

    private ListRequest newsListRequest;

    private NoneView mEmptyView;

    private PullToRefreshLayout pullToRefreshLayout;

    private String sortType;

    /**
     * Last page appended; reset to 0 by a successful refresh and raised by loadNextPage after a
     * non-empty page.
     */
    private int curMaxPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        initView();
        Intent intent = getIntent();
        // sortType is both the title and the category filter; without it onCreate stops and
        // nothing is loaded.
        sortType = intent.getStringExtra("sortType");
        if (sortType == null) {
            return;
        }
        setTitle(sortType);

        load(false);
    }

    private void initView() {
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mAdapter = new QuickAdapter<News>(this, R.layout.news_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, News item) {
                // Seconds from publish_time become milliseconds as a long before the relative time
                // text is built.
                helper.setText(R.id.newsListItem_title, item.getTitle())
                        .setText(R.id.newsListItem_commentNum, String.valueOf(item.getComments_number()))
                        .setText(R.id.newsListItem_time, DateUtils.getRelativeTimeSpanString(item.getPublish_time() * 1000L).toString())
                        .setImageUrl(R.id.newsListItem_img, item.getImage())
                        .setText(R.id.newsListItem_likedNum, String.valueOf(item.getLikes_number()));
            }
        };
        mListView.setAdapter(mAdapter);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                // Same six extras as the news list, so the detail screen renders from them without
                // fetching.
                News news = (News) parent.getAdapter().getItem(position);
                Intent intent = new Intent(NewsSortPageActivity.this, NewsContentActivity.class);
                intent.putExtra("newsUrl", news.getUrl());
                intent.putExtra("likedNum", news.getLikes_number());
                intent.putExtra("isLiked", news.isLiked());
                intent.putExtra("commentsNum", news.getComments_number());
                intent.putExtra("newsID", news.getId());
                intent.putExtra("newsTitle", news.getTitle());
                startActivity(intent);
            }
        });

    }


    private void load(final boolean isRefresh) {
        // A fresh request each time carries the current sortType; loadNextPage reuses this object,
        // so load must have run before any paging.
        newsListRequest = new ListRequest();
        // The first load uses curMaxPage, which is 0 until paging has raised it.
        newsListRequest.setPage(isRefresh ? 0 : curMaxPage);
        newsListRequest.setCategory(sortType);
        getSpiceManager().execute(newsListRequest, new RequestListener<News.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (!isRefresh) {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText("抱歉, 加载数据失败");
                    mEmptyView.setButtonVisible(View.VISIBLE);
                    // Retry runs as a refresh, so its success hides the error view and shows the
                    // list again.
                    mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                        @Override
                        public void onClick(View button) {
                            load(true);
                        }
                    });
                } else {
                    // 1 marks a failed refresh
                    pullToRefreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(News.Array results) {
                if (isRefresh) {
                    // 0 marks a successful refresh
                    pullToRefreshLayout.refreshFinish(0);
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.clear();
                    curMaxPage = 0;
                }
                // Results of a non-refresh load are appended to what the adapter already holds.
                if (results != null) {
                    for (News news : results) {
                        mAdapter.add(news);
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // Example: after a refresh curMaxPage is 0, so page 1 is asked; a non-empty answer makes
        // it 1 and the next pull-up asks for page 2, while an empty answer keeps it at 0.
        newsListRequest.setPage(curMaxPage + 1);
        getSpiceManager().execute(newsListRequest, new RequestListener<News.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(News.Array results) {
                pullToRefreshLayout.loadmoreFinish(0);
                if (results != null) {
                    for (News news : results) {
                        mAdapter.add(news);
                    }
                    if (results.size() != 0)
                        curMaxPage++;
                }
            }
        });
    }


}
