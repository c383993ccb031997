/*
 * Shows a pull-to-refresh list of freshman posts, fetched page by page through the activity's
 * spice manager. onCreate wires the list to a PostListAdapter, shows a progress dialog and calls
 * loadNewData. Pulling down calls loadNewData again and pulling up calls loadNextPage. loadNewData
 * replaces the list and resets mCurrentPage to 0, while loadNextPage asks for mCurrentPage + 1 and
 * appends. A NoneView takes the list's place when the first load fails or returns nothing.
 */
package com.daltatec.muochi.ui.square;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetFreshmanPostsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class ReportNewUsersActivity extends BaseActivity {

    PullableListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Public static handle to the adapter of the most recently created or resumed instance.
     * onResume points it back at this instance, and onDestroy clears it only while it still holds
     * this instance's adapter, so destroying one instance does not clear another's.
     */
    public static PostListAdapter adapter;
    /**
     * This instance's own adapter, kept so the static field can be restored in onResume and
     * compared in onDestroy.
     */
    private PostListAdapter mAdapter;
    private NoneView mNoneView;
    /**
     * Last page appended by loadNextPage; 0 means only the first load is shown.
     */
    private int mCurrentPage = 0;
    private MyProgressDialog mProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        listView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        adapter = new PostListAdapter(this);
        mAdapter = adapter;
        listView.setAdapter(adapter);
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
        mNoneView = (NoneView) findViewById(R.id.none_view);
        mNoneView.setText("暂无新人报道");
        // The dialog is shown only for the first load; both listeners in loadNewData dismiss it
        // only if it is still showing, so later pull refreshes run without it.
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        loadNewData();
    }

    @Override
    public void onResume() {
        adapter = mAdapter;
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        if (adapter == mAdapter) {
            adapter = null;
        }
        super.onDestroy();
    }

    public void loadNewData() {

        // No page is set here, so the request uses its own default page, and the success path
        // treats the reply as page 0.
        GetFreshmanPostsRequest freshmanPostsRequest = new GetFreshmanPostsRequest();
        getSpiceManager().execute(freshmanPostsRequest, new RequestListener<Post.Array>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if(mProgressDialog!=null&&mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // refreshFinish gets 1 on failure and 0 on success, so the pull-down animation
                // ends either way.
                pullToRefreshLayout.refreshFinish(1);
                mNoneView.setText("抱歉, 加载数据失败");
                mNoneView.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }

            @Override
            public void onRequestSuccess(Post.Array result) {
                if(mProgressDialog!=null&&mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                pullToRefreshLayout.refreshFinish(0);
                mNoneView.setText("暂无新人报道");
                mNoneView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);

                // The list is rebuilt from scratch: the page counter resets and the old items are
                // cleared before the new ones are added.
                mCurrentPage = 0;
                adapter.clear();
                if (result != null) {
                    if (result.size() == 0) {
                        // An empty result shows the empty text over the list, and a null result
                        // does the same further down.
                        mNoneView.setVisibility(View.VISIBLE);
                    } else {
                        mNoneView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    // addAll is only called from Honeycomb up; older versions add the items one at
                    // a time with the same result.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        adapter.addAll(result);
                    } else {
                        for (int i = 0; i < result.size(); i++) {
                            adapter.add(result.get(i));
                        }
                    }
                } else {
                    mNoneView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void loadNextPage() {
        GetFreshmanPostsRequest request = new GetFreshmanPostsRequest();
        // Next-page loads run with a null retry policy, while the first load keeps the request's
        // default.
        request.setRetryPolicy(null);
        // The page is captured before the call so the callback commits exactly the page it asked
        // for; for example, with mCurrentPage 2 this requests page 3 and sets mCurrentPage to 3 on
        // a non-null reply.
        final int page = mCurrentPage + 1;
        request.setPage(page);

        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(Post.Array result) {
                pullToRefreshLayout.loadmoreFinish(0);
                if (result != null) {
                    if (result.size() == 0) {
                        Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            adapter.addAll(result);
                        } else {
                            for (int i = 0; i < result.size(); i++) {
                                adapter.add(result.get(i));
                            }
                        }
                    }
                    // The counter advances even for an empty non-null page, so after an empty page
                    // 3 the next pull asks for page 4; a null reply leaves the counter unchanged.
                    mCurrentPage = page;
                } else {
                    Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
