/*
 * Shows a paged, pull-to-refresh list of score messages for one lesson. Pulling down calls load(),
 * which resets the shared list request to its first page and replaces the adapter's rows. Pulling
 * up calls loadNextPage(), which advances the same request and appends rows. Both run through the
 * fragment's spice manager. The mLoadMoreFailed flag links the two so that a failed page is
 * retried rather than skipped, and insert() lets a caller put a new message at the top without
 * reloading.
 */
package com.daltatec.muochi.ui.openCourse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseScoreMessage;
import com.daltatec.muochi.network.openCourse.OpenCourseScoreListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseScoreMainAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

@SuppressLint({"ValidFragment"})
public class OpenCourseScoreMainFragment extends BaseFragment
        implements AdapterView.OnItemClickListener {
    // Passed with lessonId to the request constructor and restored from the arguments in onCreate.
    private boolean isAll;
    private String lessonId;
    private OpenCourseScoreMainAdapter mAdapter;
    private NoneView mEmptyView;
    private PullableListView mListView;
    private MyProgressDialog mProgressDialog;
    private PullToRefreshLayout mPullToRefreshLayout;
    // Created lazily by whichever load path runs first and then reused, so its page position
    // carries across refreshes and load-more calls.
    private OpenCourseScoreListRequest mRequest;
    // For example, page 2 fails and the flag becomes true; the next pull-up skips nextPage(), so
    // page 2 is sent again, and the flag is cleared before the request runs.
    private boolean mLoadMoreFailed;

    // isAll and lessonId are set here and also kept in the arguments bundle, so a fragment
    // rebuilt through the no-argument constructor restores them in onCreate.
    public static OpenCourseScoreMainFragment getInstance(boolean isAll, String lessonId) {
        OpenCourseScoreMainFragment fragment=new OpenCourseScoreMainFragment();
        fragment.isAll=isAll;
        fragment.lessonId=lessonId;
        Bundle args=new Bundle();
        args.putBoolean("isAll", isAll);
        args.putString("lessonId", lessonId);
        fragment.setArguments(args);
        return fragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, isAll stays false and lessonId stays null.
        if (getArguments() != null) {
            this.isAll=getArguments().getBoolean("isAll");
            this.lessonId=getArguments().getString("lessonId");
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout's root layout_ parameters are not resolved
        // against the container.
        View view=inflater.inflate(R.layout.fragment_open_course_list, null);
        this.mPullToRefreshLayout =(PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        this.mEmptyView=(NoneView) view.findViewById(R.id.none_view);
        this.mEmptyView.setText("无评分");
        this.mListView=(PullableListView) view.findViewById(R.id.open_course_list_lv);
        this.mListView.setOnItemClickListener(this);
        this.mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                OpenCourseScoreMainFragment.this.load();
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                OpenCourseScoreMainFragment.this.loadNextPage();
            }
        });
        this.mAdapter=new OpenCourseScoreMainAdapter(getContext());
        this.mListView.setAdapter(this.mAdapter);
        // The progress dialog is shown only for this first load; both callbacks in load() dismiss
        // it only if it is still showing, so later refreshes leave it alone.
        this.mProgressDialog=new MyProgressDialog(getContext());
        this.mProgressDialog.show();
        load();
        return view;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        NBSEventTraceEngine.onItemClickExit(view, position);
    }

    private void load() {
        if (this.mRequest == null) {
            this.mRequest=new OpenCourseScoreListRequest(this.lessonId, this.isAll);
        }
        // Resetting the page means a refresh after several load-more calls starts again from the
        // first page, and any pending retry is dropped.
        this.mRequest.resetPage();
        this.mLoadMoreFailed=false;
        getSpiceManager().execute(this.mRequest, new RequestListener<OpenCourseScoreListRequest.Response>() {
            public void onRequestFailure(SpiceException spiceException) {
                if ((OpenCourseScoreMainFragment.this.mProgressDialog != null)
                        && (OpenCourseScoreMainFragment.this.mProgressDialog.isShowing())) {
                    OpenCourseScoreMainFragment.this.mProgressDialog.dismiss();
                }
                // The failure path passes 1 and the success path passes 0 to refreshFinish;
                // loadNextPage uses the same pair for loadmoreFinish.
                OpenCourseScoreMainFragment.this.mPullToRefreshLayout.refreshFinish(1);
                // On failure the empty view replaces the list.
                OpenCourseScoreMainFragment.this.mEmptyView.setVisibility(View.VISIBLE);
                OpenCourseScoreMainFragment.this.mListView.setVisibility(View.GONE);
                OpenCourseScoreMainFragment.this.mEmptyView.setText("抱歉, 加载数据失败");
            }

            public void onRequestSuccess(OpenCourseScoreListRequest.Response response) {
                boolean loadSuccess=false;
                if ((OpenCourseScoreMainFragment.this.mProgressDialog != null)
                        && (OpenCourseScoreMainFragment.this.mProgressDialog.isShowing())) {
                    OpenCourseScoreMainFragment.this.mProgressDialog.dismiss();
                }
                OpenCourseScoreMainFragment.this.mPullToRefreshLayout.refreshFinish(0);
                // A result counts only if the response, its data and its message list are non-null
                // and the list has at least one message.
                if ((response != null) && (response.getData() != null) && (response.getData().getMessages() != null)
                        && (response.getData().getMessages().size() > 0)) {
                    loadSuccess=true;
                }
                if (loadSuccess) {
                    // Clearing happens only on a non-empty result, so an empty or null result
                    // hides the list but leaves the old rows in the adapter.
                    OpenCourseScoreMainFragment.this.mAdapter.clear();
                    OpenCourseScoreMainFragment.this.mEmptyView.setVisibility(View.GONE);
                    OpenCourseScoreMainFragment.this.mListView.setVisibility(View.VISIBLE);
                    OpenCourseScoreMainFragment.this.mAdapter.addAll(response.getData().getMessages());
                } else {
                    OpenCourseScoreMainFragment.this.mEmptyView.setText("无公开课");
                    OpenCourseScoreMainFragment.this.mEmptyView.setVisibility(View.VISIBLE);
                    OpenCourseScoreMainFragment.this.mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadNextPage() {
        if (this.mRequest == null) {
            this.mRequest=new OpenCourseScoreListRequest(this.lessonId, this.isAll);
        }
        // Skipping nextPage() after a failure keeps the request on the page that failed.
        if (!this.mLoadMoreFailed) {
            this.mRequest.nextPage();
        }
        this.mLoadMoreFailed=false;
        getSpiceManager().execute(this.mRequest, new RequestListener<OpenCourseScoreListRequest.Response>() {
            public void onRequestFailure(SpiceException spiceException) {
                OpenCourseScoreMainFragment.this.mLoadMoreFailed=true;
                OpenCourseScoreMainFragment.this.mPullToRefreshLayout.loadmoreFinish(1);
            }

            public void onRequestSuccess(OpenCourseScoreListRequest.Response response) {
                boolean loadSuccess=false;
                // An empty page appends nothing, but the request stays on the advanced page, so
                // the next pull-up moves one page further.
                OpenCourseScoreMainFragment.this.mPullToRefreshLayout.loadmoreFinish(0);
                if ((response != null) && (response.getData() != null) && (response.getData().getMessages() != null)
                        && (response.getData().getMessages().size() > 0)) {
                    loadSuccess=true;
                }
                if (loadSuccess) {
                    OpenCourseScoreMainFragment.this.mAdapter.addAll(response.getData().getMessages());
                }
            }
        });
    }

    public void insert(OpenCourseScoreMessage message) {
        // Requires onCreateView to have run, since mAdapter is created there; a null message is
        // ignored.
        if (message != null) this.mAdapter.insert(message, 0);
    }
}
