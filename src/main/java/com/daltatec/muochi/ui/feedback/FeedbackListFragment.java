/*
 * Lists the user's feedback in a pull-to-refresh list, paged from the server. load restarts the
 * shared FeedbackListRequest at its first page and replaces the adapter's contents; loadNextPage
 * advances the same request and appends rows. mLoadedPages counts the extra pages loaded since the
 * last load so that a failed page can be rewound. A progress dialog covers the first load and each
 * tab selection, and tapping a row opens the detail screen for that feedback's id.
 */
package com.daltatec.muochi.ui.feedback;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Feedback;
import com.daltatec.muochi.network.feedback.FeedbackListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class FeedbackListFragment extends BaseFragment implements FeedbackMainActivity.FeedbackMainTabListener {
    private PullToRefreshLayout mPullToRefreshLayout;
    private NoneView mEmptyView;
    private PullableListView mListView;
    private FeedbackListAdapter mAdapter;
    private FeedbackListRequest mRequest;
    private MyProgressDialog mProgressDialog;
    /**
     * Number of successful loadNextPage calls since load last reset the request; the first page is
     * not counted.
     */
    private int mLoadedPages;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_feedback_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        mEmptyView.setText("无作品");
        mListView = (PullableListView) view.findViewById(R.id.list_view);

        // Pulling down reloads from page one; pulling up appends the next page.
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });

        mAdapter = new FeedbackListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // A row with a null item opens nothing; otherwise the detail screen gets the
                // feedback id under the extra key "id".
                Feedback feedback = mAdapter.getItem(position);
                if (feedback != null) {
                    Intent intent = new Intent(getContext(), FeedbackDetailActivity.class);
                    intent.putExtra("id", feedback.getId());
                    startActivity(intent);
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });

        mProgressDialog = new MyProgressDialog(getContext());
        // Shown before the first load and dismissed by either callback of load.
        mProgressDialog.show();
        // 首先执行第一次加载
        load();

        super.onViewCreated(view, savedInstanceState);
    }

    private void load() {
        // The request object is kept and reused across calls. loadNextPage relies on it existing,
        // and it does because load runs in onViewCreated.
        if (mRequest == null) {
            mRequest = new FeedbackListRequest();
        }

        // 每次加载都从第一页开始
        mRequest.resetPage();
        // The extra-page count restarts together with the request's page.
        mLoadedPages = 0;

        getSpiceManager().execute(mRequest, new RequestListener<FeedbackListRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // Failure passes 1 to refreshFinish and success passes 0, the same values
                // loadmoreFinish gets below.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(FeedbackListRequest.Response response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                mPullToRefreshLayout.refreshFinish(0);
                // Only a null response or null data counts as empty. An empty feedback list still
                // shows the list view, with no rows.
                boolean hasData = response != null && response.getData() != null;

                // Cleared before adding, so a refresh replaces rows instead of appending; null
                // entries are skipped.
                mAdapter.clear();
                if (hasData) {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    if (response.getData().getFeedbacks() != null) {
                        for (Feedback feedback : response.getData().getFeedbacks()) {
                            if (feedback != null) {
                                mAdapter.add(feedback);
                            }
                        }
                    }
                } else {
                    mEmptyView.setText("无反馈");
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });

    }

    private void loadNextPage() {
        // 加载下一页
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<FeedbackListRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Rewinds by resetting to the first page and then advancing mLoadedPages times,
                // which leaves the request on the last page that loaded. E.g. with two extra pages
                // loaded and a failed third, the request ends after two nextPage calls, and the
                // next pull asks for the third page again.
                mRequest.resetPage();
                for (int i = 0; i < mLoadedPages; i++) {
                    mRequest.nextPage();
                }
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(FeedbackListRequest.Response response) {
                // Counted even when the page comes back empty, so a later failure rewinds to just
                // after this page.
                mLoadedPages++;
                mPullToRefreshLayout.loadmoreFinish(0);
                // Unlike load, an empty page adds nothing and never switches to the empty view.
                boolean hasData = response != null && response.getData() != null && response.getData().getFeedbacks() != null && response.getData().getFeedbacks().size() > 0;

                if (hasData) {
                    // 有数据时添加到adapter
                    for (Feedback feedback : response.getData().getFeedbacks()) {
                        if (feedback != null) {
                            mAdapter.add(feedback);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void selected() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = new MyProgressDialog(getContext());
        mProgressDialog.show();
        load();
    }
}
