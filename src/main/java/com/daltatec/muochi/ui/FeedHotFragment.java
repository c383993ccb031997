/*
 * Shows hot posts in a pull-to-refresh list that either reloads from the start or appends further
 * pages. onCreateView builds the list, an error view whose button reloads, and a new
 * PostListAdapter published in the static adapter field. onActivityCreated then shows a progress
 * dialog and starts the first load, so the views exist before any callback touches them. loadNew
 * clears and refills the adapter, while loadNextPage appends page mNextPage and advances it only
 * for a non-empty page. setSelection posts a delayed message that the handler turns into a scroll
 * of the list.
 */
package com.daltatec.muochi.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetHotestPostsRequest;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.CrashReporter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class FeedHotFragment extends BaseFragment {

	private PullableListView mListview;
	/**
	 * Static, so each onCreateView replaces it and it holds the adapter of the most recently
	 * created view until that view is destroyed.
	 */
	public static PostListAdapter adapter;
	/**
	 * The adapter created for this fragment's current view. onDestroyView compares it with the
	 * static field and clears that field only if no newer view has replaced it.
	 */
	private PostListAdapter mViewAdapter;
	/**
	 * The page number the next load-more asks for. loadNew resets it to 1, and the request loadNew
	 * sends sets no page itself.
	 */
	private int mNextPage = 1;
	private MyProgressDialog mProgressDialog;
	private PullToRefreshLayout pullToRefreshLayout;
	private NoneView none_view;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mProgressDialog = new MyProgressDialog(getActivityContext());
		mProgressDialog.show();
		loadNew();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.pullable_listview, container,
				false);
		none_view = (NoneView) view.findViewById(R.id.none_view);
		none_view.setText("抱歉, 加载数据失败");
		none_view.setOnButtonClickedListener("刷新",
				new NoneView.OnButtonClickedListener() {

					@Override
					public void onClick(View v) {
						loadNew();
					}
				});
		mListview = (PullableListView) view.findViewById(R.id.pullable_listView);
		pullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				loadNew();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loadNextPage();
			}
		});
		adapter = new PostListAdapter(getActivityContext());
		mViewAdapter = adapter;
		mListview.setAdapter(adapter);
		mListview.setDividerHeight(1);
		return view;
	}

	private void loadNextPage() {
		GetHotestPostsRequest mRequest = new GetHotestPostsRequest();
		mRequest.setPage(mNextPage);
		getSpiceManager().execute(mRequest,
				new RequestListener<Post.Array>() {

					@Override
					public void onRequestFailure(SpiceException arg0) {
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
					}

					@Override
					public void onRequestSuccess(Post.Array result) {
						// A null result adds nothing and leaves mNextPage as it is, yet still
						// reports SUCCEED. An empty page shows a toast and also keeps mNextPage,
						// so the next pull-up asks for the same page. For example, after a refresh
						// mNextPage is 1, and a page of 10 posts makes it 2.
						if (result != null) {
							for (Post post : result) {
								adapter.add(post);
							}
							if (result.size() != 0) {
								mNextPage++;
							}else {
								Toast.makeText(getActivityContext(), "没有更多内容了", Toast.LENGTH_SHORT).show();
							}
						}
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					}
				});
	}

	/**
	 * 刷新
	 */
	@SuppressLint("NewApi")
	private void loadNew() {
		GetHotestPostsRequest mRequest = new GetHotestPostsRequest();
		mNextPage = 1;
		// Only the refresh request clears its retry policy; the request in loadNextPage keeps its
		// default.
		mRequest.setRetryPolicy(null);
		getSpiceManager().execute(mRequest,
				new RequestListener<Post.Array>() {

					@Override
					public void onRequestFailure(SpiceException arg0) {
						// Pull-to-refresh also calls loadNew after the dialog is gone, so the
						// dialog is dismissed only while it is still showing.
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
						// The error view's button runs loadNew, and the list stays hidden until a
						// later refresh succeeds.
						none_view.setVisibility(View.VISIBLE);
						mListview.setVisibility(View.GONE);
						none_view.setButtonVisible(View.VISIBLE);
					}

					@Override
					public void onRequestSuccess(Post.Array result) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
						// The adapter is cleared even for a null result, which leaves an empty
						// list visible with the error view hidden.
						adapter.clear();
						none_view.setVisibility(View.GONE);
						mListview.setVisibility(View.VISIBLE);
						if (result != null) {
							// addAll is used only on Honeycomb and later; older versions add the
							// posts one by one in the same order.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
								adapter.addAll(result);
							} else {
								for (int i = 0; i < result.size(); i++) {
									adapter.add(result.get(i));
								}
							}
						}
					}
				});
	}

	/**
	 * Only messages with what set to 1 are handled. They select the row at the header count plus
	 * arg1; for example, with 1 header and arg1 of 4, position 5 is selected. Any error there is
	 * logged rather than thrown.
	 */
	private Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1) {
				try {
					int i = mListview.getHeaderViewsCount();
					mListview.setSelection(i + msg.arg1);
				} catch (Throwable e) {
					CrashReporter.logException(e);
				}
			}
			// Returning false lets the Handler also run its own handleMessage after this callback.
			return false;
		}
	});

	@Override
	public void onResume() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// If a newer view has already put its adapter in the static field, that adapter is left in
		// place.
		if (adapter == mViewAdapter) {
			adapter = null;
		}
		mViewAdapter = null;
		super.onDestroyView();
	}

	/**
	 * The scroll runs 500 ms later through handler, with pos counted from the first row after the
	 * header rows.
	 */
	public void setSelection(Post post, int pos) {
		Message msg = new Message();
		msg.what = 1;
		msg.arg1 = pos;
		handler.sendMessageDelayed(msg, 500);
	}

	public void doubleClick() {
		// mListview is null until onCreateView has run, so before then this does nothing.
		if (mListview != null) {
			mListview.setSelection(0);
		}
	}
}
