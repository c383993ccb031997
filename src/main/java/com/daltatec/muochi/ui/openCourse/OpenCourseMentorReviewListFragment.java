/*
 * Shows a paged list of homework posts for one lesson, loaded from the network through one request
 * object that keeps the current page. getInstance stores the lesson id and review flag in fields
 * and in the argument bundle, and onCreate reads them back from the bundle. onCreateView builds
 * the list and starts load(). Pull-to-refresh calls load(), which replaces the adapter content
 * with the first page. Pull-up calls loadNextPage(), which appends the next page. The
 * mLoadMoreFailed flag links the two methods, so a failed page is requested again instead of
 * skipped.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseMentorReviewListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseHomeworkPostAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class OpenCourseMentorReviewListFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private PullToRefreshLayout mPullToRefreshLayout;
	private PullableListView mListView;
	private NoneView mEmptyView;

	private OpenCourseMentorReviewListRequest mRequest;
	private OpenCourseHomeworkPostAdapter mAdapter;
	private MyProgressDialog mProgressDialog;
	
	private boolean isReview;
	/**
	 * Set when a load-more request fails, so the next pull-up retries the same page instead of
	 * advancing past it.
	 */
	private boolean mLoadMoreFailed;
	private String lessonId;

	public static OpenCourseMentorReviewListFragment getInstance(String lessonId, boolean isReview) {
		OpenCourseMentorReviewListFragment fragment = new OpenCourseMentorReviewListFragment();
		fragment.isReview = isReview;
		fragment.lessonId = lessonId;
		// The bundle copy is what onCreate reads, so the values outlive the directly set fields
		// when the fragment is re-created.
		Bundle args = new Bundle();
		args.putString("lessonId", lessonId);
		args.putBoolean("isReview", isReview);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without arguments the fields keep their current values, which are null and false on a
		// fragment built by its constructor.
		if (getArguments() != null) {
			lessonId = getArguments().getString("lessonId");
			isReview = getArguments().getBoolean("isReview");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_list_base, null);
		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
		mEmptyView = (NoneView) view.findViewById(R.id.none_view);
		mEmptyView.setText("无作业");
		mListView = (PullableListView) view.findViewById(R.id.list_view);
		mListView.setOnItemClickListener(this);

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

		mAdapter = new OpenCourseHomeworkPostAdapter(getContext());
		// Passes type 1 for the review list and type 2 otherwise.
		mAdapter.setType(isReview?1:2);
		mListView.setAdapter(mAdapter);
		
		mProgressDialog = new MyProgressDialog(getContext());
		// The dialog is dismissed by whichever callback of the first load() runs.
		mProgressDialog.show();

		load();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// A tap is only reported to the trace engine and opens nothing.
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		NBSEventTraceEngine.onItemClickExit(view, position);
	}

	private void load() {
		// The request is created once and reused, so its page position is shared by load() and
		// loadNextPage().
		if (mRequest == null) {
			mRequest = new OpenCourseMentorReviewListRequest(lessonId, isReview);
		}
		// Going back to the first page and clearing the failure flag lets a later pull-up advance
		// normally from page one.
		mRequest.resetPage();
		mLoadMoreFailed = false;

		getSpiceManager().execute(mRequest, new RequestListener<OpenCourseMentorReviewListRequest.Response>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				// The refresh layout is told 1 on failure and 0 on success.
				mPullToRefreshLayout.refreshFinish(1);

				mEmptyView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				mEmptyView.setText("抱歉, 加载数据失败");
			}

			@Override
			public void onRequestSuccess(OpenCourseMentorReviewListRequest.Response response) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				mPullToRefreshLayout.refreshFinish(0);

				// Counts as valid only with a non-null response, data and post list holding at
				// least one post.
				boolean isValid = response != null && response.getData()!=null && response.getData().getPosts() != null&& response.getData().getPosts().size() > 0;

				// Clearing before the check means a refresh that returns no posts drops the old
				// rows instead of leaving them behind the empty view.
				mAdapter.clear();
				if (isValid) {
					mEmptyView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					mAdapter.addAll(response.getData().getPosts());
				} else {
					mEmptyView.setText("无作业");
					mEmptyView.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
			}
		});
	}

	private void loadNextPage() {
		if (mRequest == null) {
			mRequest = new OpenCourseMentorReviewListRequest(lessonId, isReview);
		}
		// Example: the request is on page 2 and moves to page 3, and that request fails. The next
		// pull-up skips nextPage and asks for page 3 again.
		if (!mLoadMoreFailed) {
			mRequest.nextPage();
		}
		// Cleared before executing; the failure callback sets it again if this attempt also fails.
		mLoadMoreFailed = false;
		
		getSpiceManager().execute(mRequest, new RequestListener<OpenCourseMentorReviewListRequest.Response>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				mLoadMoreFailed = true;
				mPullToRefreshLayout.loadmoreFinish(1);
			}

			@Override
			public void onRequestSuccess(OpenCourseMentorReviewListRequest.Response response) {
				mPullToRefreshLayout.loadmoreFinish(0);

				boolean isValid = response != null && response.getData()!=null && response.getData().getPosts() != null
						&& response.getData().getPosts().size() > 0;

				// An empty or missing page appends nothing and leaves the list and empty view as
				// they were.
				if (isValid) {
					mAdapter.addAll(response.getData().getPosts());
				}
			}
		});
	}

}
