/*
 * Shows a list of open courses fetched by OpenCourseListRequest, with pull-down refresh, and opens
 * a course's detail screen when it is tapped. onCreateView wires the views, turns off pulling up
 * on the list, enables group display in the adapter, shows a progress dialog and starts the first
 * load. load rewinds the request's page and replaces the adapter contents; loadNextPage appends
 * later pages and is reached only through the refresh layout's load-more callback. Both share one
 * request object and the mLoadMoreFailed flag, which together decide which page the next load-more
 * asks for.
 */
package com.daltatec.muochi.ui.openCourse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

@SuppressLint("ValidFragment")
public class OpenCourseListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PullToRefreshLayout mPullToRefreshLayout;
    private NoneView mEmptyView;
    private PullableListView mListView;

    /**
     * Created lazily by the first of load or loadNextPage and then reused, so the page position it
     * holds is shared: load rewinds it and loadNextPage advances it.
     */
    private OpenCourseListRequest mRequest;
    /**
     * True only after a load-more failure; reset at the start of each load and load-more, so a
     * refresh cancels any pending retry.
     */
    private boolean mLoadMoreFailed;
    private OpenCourseListAdapter mAdapter;
    /**
     * Only load's callbacks dismiss this dialog; load-more never shows or hides it.
     */
    private MyProgressDialog mProgressDialog;

    public static OpenCourseListFragment getInstance() {
        return new OpenCourseListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_open_course_list, null);
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        // Set before any load because load's failure path replaces this text and only an empty
        // result puts it back.
        mEmptyView.setText("无公开课");
        mListView = (PullableListView) view.findViewById(R.id.open_course_list_lv);
        mListView.setOnItemClickListener(this);
        // Pull-down runs load from the first page; the load-more callback runs loadNextPage.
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
        mAdapter = new OpenCourseListAdapter(getContext());
        // The list is set not to allow pulling up, so load-more relies on the refresh layout still
        // reaching onLoadMore without it.
        mListView.setCanPullUp(false);
        // Group display is switched on in this fragment's adapter before it is attached to the
        // list.
        mAdapter.setShowGroup(true);
        mListView.setAdapter(mAdapter);
        mProgressDialog = new MyProgressDialog(getContext());
        // Shown before the first load so the isShowing check in either load callback can dismiss
        // it.
        mProgressDialog.show();
        load();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracing engine's enter and exit calls wrap the handling; exit runs after
        // startActivity.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        OpenCourseInfo item = mAdapter.getItem(position);
        // A null item skips both logging and navigation.
        if (item != null) {
            AnalyticsEvents.logWeixinCourseDetailClick(getContext(), item.getId());
            // Both the analytics log and the detail screen use the same getId value.
            startActivity(IntentFactory.createOpenCourseDetail(getContext(), item.getId()));
        }
        NBSEventTraceEngine.onItemClickExit(view, position);
    }

    private void load() {
        if (mRequest == null) {
            mRequest = new OpenCourseListRequest();
        }
        // Rewinding here makes a refresh always start from the first page, however far load-more
        // has advanced the shared request.
        mRequest.resetPage();
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // refreshFinish gets 1 on failure and 0 on success; either call ends the pull-down
                // state.
                mPullToRefreshLayout.refreshFinish(1);
                // The failure path hides the list and shows the error text even if the adapter
                // still holds rows from an earlier load.
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(OpenCourseListRequest.Response response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mPullToRefreshLayout.refreshFinish(0);
                // hasData requires a non-null response, data and courses list with at least one
                // course; null at any level is treated the same as an empty list.
                boolean hasData = (response != null && response.getData() != null && response.getData().getCourses() != null && response.getData().getCourses().size() > 0) ? true : false;
                if (hasData) {
                    // Clearing happens only when new courses arrived, so an empty refresh hides
                    // the list but keeps the adapter's old rows.
                    mAdapter.clear();
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.addAll(response.getData().getCourses());
                } else {
                    mEmptyView.setText("无公开课");
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadNextPage() {
        if (mRequest == null) {
            mRequest = new OpenCourseListRequest();
        }
        // Page advances before the fetch, unless the last load-more failed, so a retry asks for
        // the same page again.
        if (!mLoadMoreFailed) {
            mRequest.nextPage();
        }
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Example: a failed fetch of page N sets this flag, and the next load-more skips
                // nextPage, requesting page N again.
                mLoadMoreFailed = true;
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseListRequest.Response response) {
                // An empty page appends nothing and leaves the current view visibility unchanged.
                mPullToRefreshLayout.loadmoreFinish(0);
                boolean hasData = (response != null && response.getData() != null && response.getData().getCourses() != null && response.getData().getCourses().size() > 0) ? true : false;
                if (hasData) {
                    mAdapter.addAll(response.getData().getCourses());
                }
            }
        });
    }

}
