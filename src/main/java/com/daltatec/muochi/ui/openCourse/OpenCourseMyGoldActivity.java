/*
 * Lists the user's gold records with pull-to-refresh and load-more over one shared request object.
 * load rewinds the request to the first page and rebuilds the list, while loadNextPage advances it
 * and appends. mPageIndex mirrors how many pages past the first the request points at, so a failed
 * page can be undone by rewinding and replaying. The bottom button opens the deposit screen.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.network.openCourse.OpenCourseMyGoldRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseMyGoldAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * My gold record, page by page: what I earned and spent. The bottom button buys more.
 */
public class OpenCourseMyGoldActivity extends BaseFragmentActivity {
    PullToRefreshLayout mPullToRefreshLayout;
    NoneView mEmptyView;
    PullableListView mListView;
    TextView bottomView;

    private OpenCourseMyGoldAdapter mAdapter;
    private OpenCourseMyGoldRequest mRequest;
    /**
     * Counts the next pages requested since the last full load. The request only moves forward
     * through nextPage, so this count is what lets a failure rewind it.
     */
    private int mPageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_my_gold);
        setTitle("我的金币");
        ButterKnife.bind(this);
        AnalyticsEvents.logWeixinCourseMyGoldClick(this, String.valueOf(LocalSession.getInstance().getUserId()));
        bottomView.setText("充值");
        mAdapter = new OpenCourseMyGoldAdapter(this);
        mListView.setAdapter(mAdapter);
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
        mRequest = new OpenCourseMyGoldRequest();
        load();
    }

    private void load() {
        mRequest.resetPage();
        mPageIndex = 0;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseMyGoldRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // The finish code is 1 on this failure path and 0 on the success path. The list
                // keeps whatever rows it already had.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseMyGoldRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // The list is cleared before adding, so a refresh replaces the first page and does
                // not duplicate it.
                mAdapter.clear();
                if (response != null && response.getData() != null && response.getData().getGolds() != null) {
                    mAdapter.addAll(response.getData().getGolds());
                }
                mAdapter.notifyDataSetChanged();
                // The text is reset on every success because the failure path writes a different
                // message into the same view.
                mEmptyView.setText("暂无金币记录");
                mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void loadNextPage() {
        mRequest.nextPage();
        // The counter moves before the result is known; the failure path takes it back.
        mPageIndex++;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseMyGoldRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Rewind and replay: after two pages have loaded, a failing third attempt leaves
                // mPageIndex at 2. The request is reset and advanced twice, so it points at the
                // last page that did load, and the next load-more asks for the failed page again.
                mPageIndex--;
                mRequest.resetPage();
                for (int i = 0; i < mPageIndex; i++) {
                    mRequest.nextPage();
                }
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseMyGoldRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                if (response != null && response.getData() != null && response.getData().getGolds() != null) {
                    mAdapter.addAll(response.getData().getGolds());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    void onBottomClick() {
        startActivity(IntentFactory.createOpenCourseDeposit(this));
    }
}
