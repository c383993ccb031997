/*
 * Shows a paged list of lesson entries fetched by OpenCourseEndListRequest, with pull-down refresh
 * and pull-up load-more, and opens a course detail screen when an entry is tapped. onCreateView
 * wires the views, shows a progress dialog and starts the first load. load rewinds the request's
 * page and replaces the adapter contents, while loadNextPage appends later pages. Both share one
 * request object, whose page position carries between them, and the mLoadMoreFailed flag, which
 * decides whether the next load-more advances the page.
 */
package com.daltatec.muochi.ui.openCourse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseEndListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseEndListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

@SuppressLint("ValidFragment")
public class OpenCourseListEndFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private PullToRefreshLayout mPullToRefreshLayout;
    private NoneView mEmptyView;
    private PullableListView mListView;

    /**
     * Created lazily by whichever of load or loadNextPage runs first and then reused, so its page
     * position persists across calls: load rewinds it and loadNextPage moves it forward.
     */
    private OpenCourseEndListRequest mRequest;
    /**
     * Set only when a load-more request fails; cleared at the start of every load and load-more,
     * so a refresh also discards a pending retry of the same page.
     */
    private boolean mLoadMoreFailed;
    private OpenCourseEndListAdapter mAdapter;
    /**
     * Shown once in onCreateView and dismissed only by load's callbacks, so load-more results
     * never touch it.
     */
    private MyProgressDialog mProgressDialog;

    public static OpenCourseListEndFragment getInstance() {
        return new OpenCourseListEndFragment();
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
        // The empty-state text is set up front because load's failure path overwrites it with the
        // error text and the success path restores it.
        mEmptyView.setText("无公开课");
        mListView = (PullableListView) view.findViewById(R.id.open_course_list_lv);
        mListView.setOnItemClickListener(this);
        // Pull-down restarts from the first page through load; pull-up appends the next page
        // through loadNextPage.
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
        mAdapter = new OpenCourseEndListAdapter(getContext());
        mListView.setAdapter(mAdapter);
        mProgressDialog = new MyProgressDialog(getContext());
        // The dialog is shown before the first load so that load's callbacks, which check
        // isShowing, can dismiss it on either outcome.
        mProgressDialog.show();
        load();
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tracing engine's enter and exit calls bracket the click handling; the exit call runs
        // after the detail screen has been started.
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        OpenCourseLessonInfo item = mAdapter.getItem(position);
        // A null item skips both the analytics log and navigation.
        if (item != null) {
            // The click is logged under the item's getId, but the detail screen is given
            // getCourse_id.
            AnalyticsEvents.logWeixinCourseDetailClick(getContext(), item.getId());
            startActivity(IntentFactory.createOpenCourseDetail(getContext(), item.getCourse_id()));
        }
        NBSEventTraceEngine.onItemClickExit(view, position);
    }

    private void load() {
        if (mRequest == null) {
            mRequest = new OpenCourseEndListRequest();
        }
        // Rewinding the shared request makes a refresh fetch the first page even after several
        // load-more calls have advanced it.
        mRequest.resetPage();
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseEndListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // refreshFinish receives 1 on this failure path and 0 on success, ending the
                // pull-down state either way.
                mPullToRefreshLayout.refreshFinish(1);
                // On failure the list is hidden and the empty view shows the error text, whatever
                // rows the adapter already holds.
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(OpenCourseEndListRequest.Response response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mPullToRefreshLayout.refreshFinish(0);
                // hasData is true only when the response, its data and its lessons list are all
                // non-null and the list has at least one entry; a missing level at any point
                // counts as empty.
                boolean hasData = (response != null && response.getData() != null && response.getData().getLessons() != null && response.getData().getLessons().size() > 0) ? true : false;
                if (hasData) {
                    // The adapter is cleared only in this branch, so in the empty branch its
                    // earlier rows remain while the list view is hidden.
                    mAdapter.clear();
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.addAll(response.getData().getLessons());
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
            mRequest = new OpenCourseEndListRequest();
        }
        // Advances the shared page before fetching, unless the last load-more failed, so the
        // next attempt asks for the same page again.
        if (!mLoadMoreFailed) {
            mRequest.nextPage();
        }
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseEndListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Example: if fetching page N fails, this flag makes the next pull-up skip
                // nextPage, so the request asks for page N again.
                mLoadMoreFailed = true;
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseEndListRequest.Response response) {
                // An empty or missing page appends nothing and leaves the empty view and list
                // visibility as they were.
                mPullToRefreshLayout.loadmoreFinish(0);
                boolean hasData = (response != null && response.getData() != null && response.getData().getLessons() != null && response.getData().getLessons().size() > 0) ? true : false;
                if (hasData) {
                    mAdapter.addAll(response.getData().getLessons());
                }
            }
        });
    }

}
