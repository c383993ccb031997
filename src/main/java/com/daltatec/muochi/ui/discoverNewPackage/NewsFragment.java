/*
 * Lists news in a pull-to-refresh ListView and opens a tapped item in NewsContentActivity. load()
 * is the fetch path: it runs when the view is created, on every resume and on a pull-down, and on
 * success replaces the whole adapter content with the returned page. A failed first load swaps the
 * list for the empty view with a retry button, while a failed pull-down only ends the refresh
 * animation. Tapping an item passes its fields as extras so the detail screen can render without
 * another request.
 */
package com.daltatec.muochi.ui.discoverNewPackage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.network.news.ListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.custom.PullToRefreshListView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class NewsFragment extends BaseFragment {

    private QuickAdapter<News> mAdapter;

    private ListView mListView = null;

    private ListRequest newsListRequest;

    private int userID = LocalSession.getInstance().getUserId();

    /**
     * Page index handed to ListRequest; only loadNextPage raises it, and only after a non-empty
     * page.
     */
    private int curMaxPage = 0;

    private NoneView mEmptyView;

    private PullToRefreshLayout pullToRefreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mListView = (ListView) view.findViewById(R.id.news_listView);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.news_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

    }


    private void setPullUpDown(PullToRefreshListView mListView) {
        // 设置下拉刷新和上拉加载
        mListView.setMode(PullToRefreshBase.Mode.BOTH);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The request object is created before the first load and reused by every later load and
        // loadNextPage.
        newsListRequest = new ListRequest();
        load(false);
        mAdapter = new QuickAdapter<News>(getActivity(), R.layout.news_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, News item) {
                // publish_time is in seconds; multiplying by 1000L makes the product a long, so
                // 2,000,000,000 s becomes 2,000,000,000,000 ms without int overflow.
                helper.setText(R.id.newsListItem_title, item.getTitle())
                        .setText(R.id.newsListItem_commentNum, String.valueOf(item.getComments_number()))
                        .setText(R.id.newsListItem_time, DateUtils.getRelativeTimeSpanString(item.getPublish_time() * 1000L).toString())
                        .setImageUrl(R.id.newsListItem_img, item.getImage())
                        .setText(R.id.newsListItem_likedNum, String.valueOf(item.getLikes_number()));
            }
        };
        mListView.setAdapter(mAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position,
                                    long id) {

                News news = (News) parent.getAdapter().getItem(position);
                // These six extras make NewsContentActivity take its list-extras branch; no
                // newsImage is passed.
                Intent intent = new Intent(getActivity(), NewsContentActivity.class);
                intent.putExtra("newsUrl", news.getUrl());
                intent.putExtra("likedNum", news.getLikes_number());
                intent.putExtra("isLiked", news.isLiked());
                intent.putExtra("commentsNum", news.getComments_number());
                intent.putExtra("newsID", news.getId());
                intent.putExtra("newsTitle", news.getTitle());
                getActivity().startActivity(intent);
            }
        });

    }

    @Override
    public void onResume() {
        // Reloads on every resume, so the first showing fetches twice: once from onViewCreated and
        // once here.
        load(false);
        super.onResume();
    }

    /**
     * isRefresh tells whether a pull-down started the fetch; it decides whether the refresh
     * animation is ended and how a failure is shown.
     */
    private void load(final boolean isRefresh) {
        newsListRequest.setPage(curMaxPage);
        getSpiceManager().execute(newsListRequest, new RequestListener<News.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (!isRefresh) {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText("抱歉, 加载数据失败");
                    mEmptyView.setButtonVisible(View.VISIBLE);
                    // The retry button calls load(true), so a second failure only calls
                    // refreshFinish(1) and leaves this error view in place.
                    mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                        @Override
                        public void onClick(View button) {
                            load(true);
                        }
                    });
                } else {
                    pullToRefreshLayout.refreshFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(News.Array results) {
                // Success always clears first, so each load replaces the list instead of appending
                // to it.
                mAdapter.clear();
                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                if (isRefresh) {
                    pullToRefreshLayout.refreshFinish(0);
                }
                // A null or empty page hides the list and shows the empty view with a no-news
                // message.
                if (results != null && results.size() > 0) {
                    for (News news : results) {
                        mAdapter.add(news);
                    }
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setText("没有发现新闻");
                }
            }
        });
    }

    /**
     * Appends the next page instead of replacing; curMaxPage moves only when the page has items,
     * so an empty page is asked for again next time.
     */
    private void loadNextPage() {
        newsListRequest.setPage(curMaxPage + 1);
        getSpiceManager().execute(newsListRequest, new RequestListener<News.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(News.Array results) {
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
