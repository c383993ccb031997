/*
 * Shows a paged news list that loads page 0 when created and on pull-down, and adds the next page
 * on pull-up. load sends page curMaxPage through one shared request object and, on a refresh,
 * replaces the list contents. loadNextPage sends page curMaxPage + 1 on its own request and raises
 * curMaxPage only when that page returns items. loadCount ties the two together: a next-page
 * answer is kept only if no page-0 load began after it was sent. A tapped row opens
 * NewsContentActivity with the row's fields as extras, and the static shown reference lets a like
 * change reported from that page reload whichever list is on screen.
 */
package com.daltatec.muochi.ui.southPoint;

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
import com.daltatec.muochi.ui.discoverNewPackage.NewsContentActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class NewCenterActivity extends BaseFragmentActivity {
    private PullableListView mListView = null;
    private NoneView mEmptyView;
    private QuickAdapter<News> mAdapter;
    private ListRequest newsListRequest;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Highest page already added to the list; it is reset to 0 before every page-0 reload so that
     * load asks for the first page.
     */
    private int curMaxPage = 0;
    // Counts the loads of page 0, so a load-more answer that a reload overtook is dropped.
    private int loadCount;
    /**
     * Measure specs that let a news row's audio cover take its natural size.
     */
    public static int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    public static int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    /**
     * The list on screen, reloaded when an article page reports a like change.
     */
    private static NewCenterActivity shown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);

        initView();
        // Created once and used by load, which sets the page on this object just before sending,
        // so the page must always be set immediately before a request.
        newsListRequest = new ListRequest();
        // Sent before mAdapter is assigned below, but the listener uses mAdapter, so the adapter
        // must exist before any answer is delivered. isRefresh false means a failure shows the
        // full-screen error view instead of ending a pull.
        load(false);

        mAdapter = new QuickAdapter<News>(this, R.layout.news_list_item) {
            @Override
            protected void convert(BaseAdapterHelper baseAdapterHelper, News news) {
                // publish_time is multiplied by 1000L to turn seconds into the milliseconds
                // getRelativeTimeSpanString expects, in long arithmetic; for example 1500000000
                // becomes 1500000000000. Counts are shown as plain numbers.
                baseAdapterHelper
                        .setText(R.id.newsListItem_title,news.getTitle())
                        .setText(R.id.newsListItem_commentNum, String.valueOf(news.getComments_number()))
                        .setText(R.id.newsListItem_time, DateUtils.getRelativeTimeSpanString(news.getPublish_time() * 1000L).toString())
                        .setImageUrl(R.id.newsListItem_img, news.getImage())
                        .setText(R.id.newsListItem_likedNum, String.valueOf(news.getLikes_number()));
            }
        };

        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row through the parent's adapter rather than mAdapter, so the position
                // stays correct if the list wraps mAdapter with header views.
                News news = (News) parent.getAdapter().getItem(position);
                Intent intent = new Intent(NewCenterActivity.this, NewsContentActivity.class);
                // These extra keys and value types must match what NewsContentActivity reads back.
                intent.putExtra("newsUrl", news.getUrl());
                intent.putExtra("likedNum", news.getLikes_number());
                intent.putExtra("isLiked", news.isLiked());
                intent.putExtra("commentsNum", news.getComments_number());
                intent.putExtra("newsID", news.getId());
                intent.putExtra("newsTitle", news.getTitle());
                intent.putExtra("newsImage", news.getImage());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A pull-down always restarts from the first page; load(true) then clears the rows
                // before adding the new page 0.
                curMaxPage = 0;
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });
    }


    /**
     * Loads page curMaxPage into the shared request. isRefresh true is a reload that ends a pull
     * on failure and clears the list on success. false is the first load, and its failure swaps
     * the list for the error view with a retry button.
     */
    private void load(final boolean isRefresh) {
        // Bumped before sending, so any next-page request already in flight sees a different count
        // and drops its answer.
        loadCount++;
        newsListRequest.setPage(curMaxPage);
        getSpiceManager().execute(newsListRequest, new RequestListener<News.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (!isRefresh) {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText("抱歉, 加载数据失败");
                    mEmptyView.setButtonVisible(View.VISIBLE);
                    mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                        @Override
                        public void onClick(View view) {
                            // The retry is a refresh, so its success hides the error view and
                            // shows the list again.
                            load(true);
                        }
                    });
                } else {
                    // Code 1 ends the pull as failed; the rows already shown stay.
                    pullToRefreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(News.Array result) {
                // Called even for the first load, which was not started by a pull.
                pullToRefreshLayout.refreshFinish(0);
                if (isRefresh) {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    // Clears only on a refresh, so the page-0 answer replaces the list; the first
                    // load adds to the still-empty adapter.
                    mAdapter.clear();
                }
                if (result != null) {
                    for (News news : result) {
                        mAdapter.add(news);
                    }
                }
            }
        });
    }

    /**
     * Asks for the page after curMaxPage with a fresh request, leaving the shared page-0 request
     * untouched.
     */
    private void loadNextPage() {
        // Snapshot of loadCount, compared on success to detect a reload started in the meantime.
        final int count = loadCount;
        ListRequest nextPageRequest = new ListRequest();
        nextPageRequest.setPage(curMaxPage + 1);
        getSpiceManager().execute(nextPageRequest, new RequestListener<News.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(News.Array result) {
                // Ends the pull-up before the staleness check so the footer always stops, even
                // when the page is dropped.
                pullToRefreshLayout.loadmoreFinish(0);
                // Example: the pull-up takes count 1, then a pull-down makes loadCount 2, so the
                // older page's rows are dropped rather than added to the new list.
                if (count != loadCount) {
                    return;
                }
                if (result != null) {
                    for (News news : result) {
                        mAdapter.add(news);
                    }
                    // Advances only on a non-empty page. With curMaxPage 2, a page 3 holding rows
                    // makes it 3; an empty page 3 leaves it at 2, so the next pull-up asks for
                    // page 3 again.
                    if (result.size() != 0) curMaxPage++;
                }
            }
        });
    }

    @Override
    public void onResume() {
        // onCreate already sent the first load; coming back reloads page 0 in place of the list.
        if (mAdapter.getCount() > 0) {
            curMaxPage = 0;
            load(true);
        }
        super.onResume();
        // Registers this as the on-screen list for refreshFromJS; a later resumed instance
        // replaces it.
        shown = this;
    }

    @Override
    protected void onDestroy() {
        // Clears the reference only if it still points here, so destroying an older instance does
        // not unregister a newer one.
        if (shown == this) {
            shown = null;
        }
        super.onDestroy();
    }

    /**
     * Called from the article page's script bridge, off the main thread, after a like or unlike.
     * The list is reloaded from page 0 so it shows the new count.
     */
    public static void refreshFromJS(String newsId, int likeCount, boolean hasLiked) {
        // Read once into a local so the same instance is used for the null check and the post,
        // even if shown changes meanwhile.
        final NewCenterActivity activity = shown;
        if (activity != null) {
            // Moves to the main thread because load touches views and the adapter.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    activity.curMaxPage = 0;
                    activity.load(true);
                }
            });
        }
    }

}
