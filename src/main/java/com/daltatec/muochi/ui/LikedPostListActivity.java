/*
 * Lists the posts the user has liked in a pull-to-refresh list, fetched through requests run on
 * the activity's spice manager. loadNewData fetches the first page and replaces the adapter
 * contents, while loadNextPage asks for the page after mCurrentPage and appends it; both report
 * back to the pull layout so it can end its animation. A placeholder view shows an empty or error
 * message, and a progress dialog covers the first load started from onCreate.
 */
package com.daltatec.muochi.ui;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetLikedPostsRequest;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class LikedPostListActivity extends BaseActivity {
    private NoneView mNoneView;
    /**
     * Last page loaded; a refresh resets it to 0 and each non-null load-more result advances it by
     * one.
     */
    private int mCurrentPage = 0;
    PullableListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    private MyProgressDialog mProgressDialog;
    /**
     * Static handle to the adapter of the most recently created instance; mAdapter lets onDestroy
     * clear it only while it still points at this instance's adapter, so destroying an older
     * instance leaves a newer one's adapter in place.
     */
    public static PostListAdapter adapter;
    private PostListAdapter mAdapter;

    @Override
    public void onDestroy() {
        if (adapter == mAdapter) {
            adapter = null;
        }
        mAdapter = null;
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        listView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = ((PullToRefreshLayout) findViewById(R.id.pullable_refresh_view));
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
        mNoneView.setText("你还没有赞过");

        mProgressDialog = new MyProgressDialog(this);
        // Dismissed in either loadNewData callback; later refreshes find it no longer showing and
        // skip it.
        mProgressDialog.show();

        loadNewData();
    }

    public void loadNewData() {
        GetLikedPostsRequest request = new GetLikedPostsRequest();
        // With a null retry policy RoboSpice gives up after the first failed attempt.
        request.setRetryPolicy(null);

        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // On failure the current items stay in the list; only the placeholder and its text
                // change.
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL); //刷新完毕

                mNoneView.setVisibility(View.VISIBLE);
                mNoneView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(Post.Array responses) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                mCurrentPage = 0; // load next page need this
                // Items are cleared before the null check, so a null response leaves an empty
                // list.
                adapter.clear();
                if (responses != null) {
                    if (responses.size() == 0) {
                        mNoneView.setVisibility(View.VISIBLE);
                        mNoneView.setText("你还没有赞过别人的作品");
                        // The placeholder gets a button that runs the refresh again.
                        mNoneView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                            @Override
                            public void onClick(View none) {
                                loadNewData();
                            }
                        });
                    } else {
                        mNoneView.setVisibility(View.GONE);
                    }
                    // addAll is used only from Honeycomb on; older versions add the posts one at a
                    // time.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        adapter.addAll(responses);
                    } else {
                        for (int i = 0; i < responses.size(); i++) {
                            adapter.add(responses.get(i));
                        }
                    }
                } else {
                    // Keeps whatever placeholder text was set last.
                    mNoneView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    public void loadNextPage() {
        GetLikedPostsRequest request = new GetLikedPostsRequest();
        request.setRetryPolicy(null);
        // The page is stored only on success, so after a failure the next load-more asks for the
        // same page again. Example: after a refresh mCurrentPage is 0, the request asks for page
        // 1, and success makes it 1.
        final int page = mCurrentPage + 1;
        request.setPage(page);
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(Post.Array responses) {
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                if (null != responses) {
                    if (responses.size() == 0) {
                        Toast.makeText(getApplicationContext(), "没有更多作品了", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            adapter.addAll(responses);
                        } else {
                            for (int i = 0; i < responses.size(); i++) {
                                adapter.add(responses.get(i));
                            }
                        }
                    }

                    // An empty page still advances the counter: if page 3 comes back empty, the
                    // next load-more asks for page 4.
                    mCurrentPage = page;
                } else {
                    Toast.makeText(getApplicationContext(), "没有更多作品了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
