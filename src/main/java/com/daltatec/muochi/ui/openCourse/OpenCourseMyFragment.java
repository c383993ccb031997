/*
 * Shows the user's own open courses as a paged network list with pull-to-refresh and pull-up
 * loading. load() resets the shared request to the first page and replaces the adapter rows.
 * loadNextPage() advances the request and appends rows, skipping null items. mLoadedPages counts
 * the extra pages that loaded successfully since the last refresh. After a failed load-more, that
 * count is used to wind the request back to the last good page. Tapping a course logs an analytics
 * event and opens that course's detail screen.
 */
package com.daltatec.muochi.ui.openCourse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseMyListRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseAllListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

@SuppressLint("ValidFragment")
public class OpenCourseMyFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	private PullToRefreshLayout mPullToRefreshLayout;
	private PullableListView mListView;
	private NoneView mEmptyView;

	private OpenCourseMyListRequest mRequest;
	/**
	 * Counts successful load-more calls since the last refresh. It matches how many nextPage steps
	 * the request has taken past the first page.
	 */
	private int mLoadedPages;
	private OpenCourseAllListAdapter mAdapter;
	private MyProgressDialog mProgressDialog;

	public static OpenCourseMyFragment getInstance() {
		OpenCourseMyFragment fragment = new OpenCourseMyFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_open_course_my, null);
		mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
		mEmptyView = (NoneView) view.findViewById(R.id.none_view);
		mEmptyView.setText("无公开课");
		mListView = (PullableListView) view.findViewById(R.id.open_course_main_lv);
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

		mAdapter = new OpenCourseAllListAdapter(getContext());
		mListView.setAdapter(mAdapter);
		
		mProgressDialog = new MyProgressDialog(getContext());
		mProgressDialog.show();

		load();
		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		NBSEventTraceEngine.onItemClickEnter(view, position, this);
		OpenCourseCategoryInfo info = mAdapter.getItem(position);
		if (info != null) {
			// The analytics event is logged before the detail screen starts, and both use the
			// course id.
			AnalyticsEvents.logWeixinCourseDetailClick(getContext(), info.getId());
			startActivity(IntentFactory.createOpenCourseDetail(getContext(), info.getId()));
		}
		NBSEventTraceEngine.onItemClickExit(view, position);
	}

	private void load() {
		if (mRequest == null) {
			mRequest = new OpenCourseMyListRequest();
		}
		// The request and the counter are reset together so the rewind in loadNextPage stays in
		// step with the request.
		mRequest.resetPage();
		mLoadedPages = 0;

		getSpiceManager().execute(mRequest, new RequestListener<OpenCourseMyListRequest.Response>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				mPullToRefreshLayout.refreshFinish(1);

				mEmptyView.setVisibility(View.VISIBLE);
				mListView.setVisibility(View.GONE);
				mEmptyView.setText("抱歉, 加载数据失败");
			}

			@Override
			public void onRequestSuccess(OpenCourseMyListRequest.Response response) {
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				mPullToRefreshLayout.refreshFinish(0);

				boolean isValid = response != null && response.getData()!=null && response.getData().getCourses() != null
						&& response.getData().getCourses().size() > 0;

				// The adapter is cleared only when new courses arrived. An empty refresh keeps the
				// old rows in the adapter but hides the list behind the empty view.
				if (isValid) {
					mAdapter.clear();
					mEmptyView.setVisibility(View.GONE);
					mListView.setVisibility(View.VISIBLE);
					for (OpenCourseCategoryInfo item : response.getData().getCourses()) {
						if (item != null) {
							mAdapter.add(item);
						}
					}
				} else {
					mEmptyView.setText("无公开课");
					mEmptyView.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
			}
		});
	}

	private void loadNextPage() {
		// mRequest is created by load(), which onCreateView calls before any pull can happen.
		mRequest.nextPage();
		
		getSpiceManager().execute(mRequest, new RequestListener<OpenCourseMyListRequest.Response>() {
			@Override
			public void onRequestFailure(SpiceException spiceException) {
				mPullToRefreshLayout.loadmoreFinish(1);
				// Rewinds the request to the last good page. Example: after two successful
				// load-mores the count is 2, and the third nextPage fails. resetPage plus two
				// nextPage calls brings the request back to the second extra page, so the next
				// pull asks for the failed page again.
				mRequest.resetPage();
				for (int i = 0; i < mLoadedPages; i++) {
					mRequest.nextPage();
				}
			}

			@Override
			public void onRequestSuccess(OpenCourseMyListRequest.Response response) {
				mPullToRefreshLayout.loadmoreFinish(0);
				// The count grows even when the page is empty, because the request did advance one
				// page.
				mLoadedPages++;

				boolean isValid = response != null && response.getData()!=null && response.getData().getCourses() != null
						&& response.getData().getCourses().size() > 0;

				if (isValid) {
					for (OpenCourseCategoryInfo item : response.getData().getCourses()) {
						if (item != null) {
							mAdapter.add(item);
						}
					}
				}
			}
		});
	}

}
