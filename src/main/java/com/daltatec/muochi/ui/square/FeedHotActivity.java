/*
 * Shows a paged list of hot posts for the time window given by the "type" extra, inside a
 * pull-to-refresh layout. onCreate sends pull-down and the retry button of the failure view to
 * loadNew, and pull-up to loadNextPage, then starts a first loadNew behind a progress dialog.
 * loadNew replaces the list and resets the page counter. loadNextPage asks for page mNextPage,
 * appends the result and advances the counter only when the page is non-empty. The static adapter
 * field holds the adapter of the most recently resumed instance, and the request callbacks write
 * to the list through it.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetHotestPostsRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class FeedHotActivity extends BaseFragmentActivity
{

    private PullableListView mListview;
    /**
     * Shared by all instances. onCreate and onResume point it at this instance's adapter, and
     * onDestroy nulls it only while it still points here.
     */
    public static PostListAdapter adapter;
    /**
     * This instance's own adapter, kept so onResume can restore the static field after another
     * instance replaced it.
     */
    private PostListAdapter mAdapter;
    private MyProgressDialog mProgressDialog;

    /**
     * Page number that the next load-more requests. loadNew resets it to 1, and it only grows
     * after a non-empty page.
     */
    private int mNextPage = 1;
    private PullToRefreshLayout pullToRefreshLayout;
    private NoneView none_view;
    /**
     * GetHotestPostsRequest.HOTEST_ONE_DAY or HOTEST_SEVEN_DAY, from the "type" extra; 0 without it.
     */
    private int type;

    /**
     * Builds the launch intent. onCreate reads the "type" extra back, with 0 when it is absent.
     */
    public static Intent gotoFeedHotActivity(Context context, int type)
    {
        Intent intent = new Intent(context, FeedHotActivity.class);
        intent.putExtra("type", type);
        return intent;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra("type", 0);
        setContentView(R.layout.pullable_listview);

        mProgressDialog = new MyProgressDialog(this);
        // The dialog stays up until the first loadNew answers, either way. Later dismiss calls
        // find it already hidden and do nothing.
        mProgressDialog.show();

        none_view = (NoneView) findViewById(R.id.none_view);
        none_view.setText("抱歉, 加载数据失败");
        // Retry re-runs loadNew, whose success hides this view again and shows the list.
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener()
        {
            @Override
            public void onClick(View v)
            {
                loadNew();
            }
        });
        mListview = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()
        {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                loadNew();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                loadNextPage();
            }
        });

        // The adapter is stored in both fields before the first request, because the callbacks
        // below reach the list through the static field.
        adapter = new PostListAdapter(this);
        mAdapter = adapter;
        mListview.setAdapter(adapter);
        mListview.setDividerHeight(0);

        loadNew();
    }

    void loadNextPage()
    {
        GetHotestPostsRequest getHotestPostsRequest = new GetHotestPostsRequest();
        // Uses the counter's current value. Example: after two non-empty pages following a
        // refresh, mNextPage is 3.
        getHotestPostsRequest.setPage(mNextPage);
        getHotestPostsRequest.setType(type);
        getSpiceManager().execute(getHotestPostsRequest, new RequestListener<Post.Array>()
        {
            public void onRequestFailure(SpiceException spiceException)
            {
                // Argument 1 is passed on failure and 0 on success, both here and in loadNew's
                // refreshFinish calls.
                pullToRefreshLayout.loadmoreFinish(1);
            }

            public void onRequestSuccess(Post.Array posts)
            {
                pullToRefreshLayout.loadmoreFinish(0);
                if (posts != null)
                {
                    for (int i = 0; i < posts.size(); i++)
                    {
                        adapter.add(posts.get(i));
                    }

                    // Example: page 3 returns 10 posts, so mNextPage becomes 4. An empty page 3
                    // shows the "no more" toast and leaves it at 3, so the next pull-up asks for
                    // page 3 again.
                    if (posts.size() != 0)
                    {
                        mNextPage++;
                    }
                    else
                    {
                        Toast.makeText(FeedHotActivity.this, "没有更多内容了", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    void loadNew()
    {
        GetHotestPostsRequest getHotestPostsRequest = new GetHotestPostsRequest();
        getHotestPostsRequest.setType(type);
        // loadNew sends no page number itself. It only resets the counter that later load-more
        // calls use.
        mNextPage = 1;
        // A null retry policy turns off RoboSpice's automatic retries, so a failure reaches
        // onRequestFailure at once.
        getHotestPostsRequest.setRetryPolicy(null);
        getSpiceManager().execute(getHotestPostsRequest, new RequestListener<Post.Array>()
        {
            public void onRequestFailure(SpiceException spiceException)
            {
                if (mProgressDialog != null)
                {
                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                }
                // On failure the list is hidden behind the failure view with its retry button. The
                // adapter keeps its old rows.
                pullToRefreshLayout.refreshFinish(1);
                none_view.setVisibility(View.VISIBLE);
                mListview.setVisibility(View.GONE);
                none_view.setButtonVisible(View.VISIBLE);
            }

            public void onRequestSuccess(Post.Array posts)
            {
                if (mProgressDialog != null)
                {
                    if (mProgressDialog.isShowing())
                    {
                        mProgressDialog.dismiss();
                    }
                }
                pullToRefreshLayout.refreshFinish(0);
                // Clearing before adding makes a refresh replace the list instead of extending it.
                adapter.clear();
                none_view.setVisibility(View.GONE);
                mListview.setVisibility(View.VISIBLE);
                if ( posts != null )
                {
                    // ArrayAdapter.addAll exists only from Honeycomb on, so older platforms add
                    // the same posts one at a time.
                    if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB )
                    {
                        adapter.addAll( posts );
                    }
                    else
                    {
                        for ( int i = 0;i < posts.size();i++ )
                        {
                            adapter.add( posts.get( i ) );
                        }
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Nulls the shared field only if it still holds this instance's adapter, so a newer
        // instance's adapter is left in place.
        if (adapter == mAdapter)
        {
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        // Takes the shared field back for this instance and redraws rows from the adapter's
        // current data.
        adapter = mAdapter;
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    /**
     * Jumps to the top of the list. It does nothing if the list view was never found.
     */
    public void doubleClick()
    {
        if (mListview != null)
        {
            mListview.setSelection(0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // 回调方法
        if (requestCode == 1000)
        {
            // Only for request code 1000. The header count is added because ListView positions
            // include headers. Example: 1 header and curPosition 5 scroll to position 6.
            int curPosition = data.getIntExtra("curPosition", 0);// 获得点击的条目下标
            if (mListview != null)
            {
                int count = mListview.getHeaderViewsCount();
                mListview.smoothScrollToPosition(count + curPosition);
            }
        }
    }
}
