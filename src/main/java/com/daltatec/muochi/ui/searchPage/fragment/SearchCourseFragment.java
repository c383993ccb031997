/*
 * Searches open courses by name and lists them in a pull-to-refresh list with paging. changeQuery
 * stores the query, shows a progress dialog and calls load, which resets a single reused request
 * to its first page and replaces the list contents. Pulling down calls load again; pulling up
 * calls loadNextPage, which advances the same request and appends the results. mLoadMoreFailed
 * makes the next pull-up after a failed page request that page again. The empty view takes the
 * list's place when a search fails or finds nothing.
 */
package com.daltatec.muochi.ui.searchPage.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseSearchInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseSearchRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseSearchListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class SearchCourseFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private View layoutView;
    private PullToRefreshLayout mPullToRefreshLayout;
    private NoneView mEmptyView;
    private PullableListView mListView;
    private MyProgressDialog mProgressDialog;
    private OpenCourseSearchListAdapter mAdapter;
    private OpenCourseSearchRequest mRequest;
    /**
     * Set after a failed next-page request, so the following loadNextPage repeats the same page
     * instead of moving past it.
     */
    private boolean mLoadMoreFailed;

    /**
     * Set by changeQuery and read by load on every refresh, so pull-down reruns the latest query.
     */
    private String query;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        layoutView = inflater.inflate(R.layout.activity_open_course_all, null);
        init();
        return layoutView;
    }

    private void init() {
        mPullToRefreshLayout = (PullToRefreshLayout) layoutView.findViewById(R.id.pullable_refresh_view);
        //初始化空白页
        mEmptyView = (NoneView) layoutView.findViewById(R.id.none_view);
        // Text shown before any search has run.
        mEmptyView.setText("未搜索到课程");

        mListView = (PullableListView) layoutView.findViewById(R.id.open_course_main_lv);
        mListView.setOnItemClickListener(this);

        // Pull-down restarts the current query from the first page; pull-up fetches the following
        // page.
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

        //adapter初始化
        mAdapter = new OpenCourseSearchListAdapter(getActivity());
        mListView.setAdapter(mAdapter);
    }

    /**
     * Item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A row with no item at that position opens nothing, but the exit trace still runs.
        OpenCourseSearchInfo bean = mAdapter.getItem(position);
        if (bean != null) {
            AnalyticsEvents.logWeixinCourseDetailClick(getActivity(), bean.getId());
            startActivity(IntentFactory.createOpenCourseDetail(getActivity(), bean.getId()));
        }
        NBSEventTraceEngine.onItemClickExit(view, position);
    }

    private void load() {
        // Created once and reused, so the page state carries over between load and loadNextPage.
        if (mRequest == null) {
            mRequest = new OpenCourseSearchRequest();
        }
        // Back to the first page, with any pending retry flag cleared, so a failure left over from
        // an earlier page does not stop paging for the new results.
        mRequest.resetPage();
        mLoadMoreFailed = false;
        mRequest.setName(query);
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseSearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Ends the pull-down state (1 here, 0 on success) and replaces the list with the
                // failure text.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(OpenCourseSearchRequest.Response response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mPullToRefreshLayout.refreshFinish(0);
                // Counts as a result only when response, data and course list are all non-null and
                // the list holds at least one course.
                boolean hasResult = (response != null && response.getData() != null && response.getData().getCourses() != null && response.getData().getCourses().size() > 0);

                if (hasResult) {
                    // The first page replaces the old list instead of adding to it; null entries
                    // are skipped.
                    mAdapter.clear();
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    for (OpenCourseSearchInfo bean : response.getData().getCourses()) {
                        if (bean != null) {
                            mAdapter.add(bean);
                        }
                    }
                } else {
                    // A search with no courses hides the list and restores the "no course found"
                    // text, which a prior failure may have replaced.
                    mEmptyView.setText("未搜索到课程");
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadNextPage() {
        // No request exists until load has run once, so the pull-up just finishes with nothing to
        // fetch.
        if (mRequest == null) {
            mPullToRefreshLayout.loadmoreFinish(0);
            return;
        }
        // Trace: after page 2 loads, the next call advances to page 3; if page 3 fails, the flag
        // is set, so the following call skips nextPage and requests page 3 again.
        if (!mLoadMoreFailed) {
            mRequest.nextPage();
        }
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseSearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mLoadMoreFailed = true;
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseSearchRequest.Response response) {
                // Results are appended after the existing rows; an empty page adds nothing and
                // keeps the current list.
                mPullToRefreshLayout.loadmoreFinish(0);

                boolean hasResult = (response != null && response.getData() != null && response.getData().getCourses() != null && response.getData().getCourses().size() > 0);

                if (hasResult) {
                    for (OpenCourseSearchInfo bean : response.getData().getCourses()) {
                        if (bean != null) {
                            mAdapter.add(bean);
                        }
                    }
                }
            }
        });
    }

    public void changeQuery(String query) {
        this.query = query;
        // A new dialog is made on each call; load's listeners dismiss it when the request succeeds
        // or fails.
        mProgressDialog = new MyProgressDialog(getActivity());
        mProgressDialog.show();
        load();
    }

}
