/*
 * Lists the posts the user has commented on, with pull-to-refresh reload and paged loading.
 * onCreate publishes a new PostListAdapter in the static adapter field, keeps its own reference in
 * mAdapter, and starts loadNewData behind a progress dialog. loadNewData replaces all rows and
 * resets mCurrentPage to 0, while loadNextPage requests mCurrentPage + 1 and appends the result.
 * Both kinds of request clear their retry policy, and a failed refresh hides the list behind
 * mNoneView with an error message.
 */
package com.daltatec.muochi.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetCommentedPostsRequest;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class GetCommentedPostActivity extends BaseActivity {

	private MyProgressDialog mProgressDialog;
	private NoneView mNoneView;

	private PullToRefreshLayout pullToRefreshLayout;
	PullableListView listView;
	public static PostListAdapter adapter;
	/**
	 * This instance's adapter. onDestroy compares it with the static field so that an adapter
	 * belonging to a newer instance is not cleared.
	 */
	private PostListAdapter mAdapter;
	/**
	 * The last page appended since the last successful refresh; 0 means only the refresh result is
	 * shown.
	 */
	private int mCurrentPage = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pullable_listview);
		listView = (PullableListView)this.findViewById(R.id.pullable_listView);
		pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
		pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
				loadNewData();
			}

			@Override
			public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
				loadNextPage();
			}
		});
		adapter = new PostListAdapter(this);
		mAdapter = adapter;
		listView.setAdapter(adapter);
		mNoneView = (NoneView) findViewById(R.id.none_view);
		mNoneView.setText("你还没有评论过作品");
		mProgressDialog = new MyProgressDialog(this);
		mProgressDialog.show();
		loadNewData();
	}

	@Override
	protected void onDestroy() {
		if (adapter == mAdapter) {
			adapter = null;
		}
		super.onDestroy();
	}

	@SuppressLint("NewApi")
	public void loadNewData() {
		GetCommentedPostsRequest mRequest = new GetCommentedPostsRequest();
		mRequest.setRetryPolicy(null);
		getSpiceManager().execute(mRequest,
				new RequestListener<Post.Array>() {
					@SuppressWarnings("deprecation")
					@Override
					public void onRequestFailure(SpiceException arg0) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
						// This replaces the text set in onCreate, and no later success sets that
						// text back.
						mNoneView.setText("抱歉, 加载数据失败");
						mNoneView.setVisibility(View.VISIBLE);
						listView.setVisibility(View.GONE);

					}

					@Override
					public void onRequestSuccess(Post.Array result) {
						if (mProgressDialog != null && mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
						// The page count resets only on success, so a failed refresh keeps the
						// current paging position.
						mCurrentPage = 0;
						adapter.clear();
						// A non-empty result hides mNoneView and shows listView again, since an
						// earlier failure may have hidden it.
						if (result != null) {
							if (result.size() == 0) {
								mNoneView.setVisibility(View.VISIBLE);
							} else {
								mNoneView.setVisibility(View.GONE);
								listView.setVisibility(View.VISIBLE);
							}
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
								adapter.addAll(result);
							} else {
								for (int i = 0; i < result.size(); i++) {
									adapter.add(result.get(i));
								}
							}
						} else {
							// A null result shows mNoneView but leaves listView's visibility as it
							// was.
							mNoneView.setVisibility(View.VISIBLE);
						}
					}
				});
	}

	public void loadNextPage() {
		GetCommentedPostsRequest mRequest = new GetCommentedPostsRequest();
		mRequest.setRetryPolicy(null);
		// page is final so the callback stores the same value it requested. For example, right
		// after a refresh page is 1; a success sets mCurrentPage to 1, and the next pull-up asks
		// for 2.
		final int page = mCurrentPage + 1;
		mRequest.setPage(page);
			getSpiceManager().execute(mRequest,
					new RequestListener<Post.Array>() {
						@Override
						public void onRequestFailure(SpiceException arg0) {
							pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
						}
						@SuppressLint("NewApi")
						@Override
						public void onRequestSuccess(Post.Array result) {
							pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
							if (result != null) {
								if (result.size() == 0) {
									Toast.makeText(getApplicationContext(), "没有更多评论过的作品了", Toast.LENGTH_SHORT).show();
								} else {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
										adapter.addAll(result);
									}else {
										for (Post post : result) {
											adapter.add(post);
										}
									}
								}
								// This is set for any non-null result, empty included, so after an
								// empty page 2 the next pull-up asks for page 3. A null result or
								// a failure leaves mCurrentPage unchanged, and the same page is
								// requested again.
								mCurrentPage = page;
							} else {
								Toast.makeText(getApplicationContext(), "没有更多评论过的作品了", Toast.LENGTH_SHORT).show();
							}
						}
					});
	}
}
