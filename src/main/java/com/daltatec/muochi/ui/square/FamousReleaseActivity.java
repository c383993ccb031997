/*
 * Shows a pull-to-refresh list of posts built from FamousFeedRequest answers, keeping only feeds
 * with verb id 4. loadNewData replaces the list with the newest feeds. loadNextPage asks for older
 * ones, sending minFeedId, the id of the last kept feed, as the max id. It records each cursor in
 * minIds so the cursor is requested only once, until the next reload clears the set. Both pulls on
 * the layout and an idle scroll near the end of the list lead into these two methods. The custom
 * action bar shows a count from a separate request and links back and to FamousListActivity, and
 * tapping a post opens its detail page.
 */
package com.daltatec.muochi.ui.square;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBar;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.PostFeed;
import com.daltatec.muochi.network.feed.FamousFeedRequest;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.network.feed.exception.ForbiddenException;
import com.daltatec.muochi.network.feed.exception.UnloginException;
import com.daltatec.muochi.network.user.GetFamousUserNumberRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.PostDetailActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.discoverNewPackage.FamousListActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashSet;
import java.util.Set;

public class FamousReleaseActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener{
    private PostListAdapter mAdapter;
    /**
     * Cursors already sent by loadNextPage; it can hold null if minFeedId was null at that time.
     * Cleared at the start of every loadNewData.
     */
    Set<String> minIds = new HashSet<String>();
    private PullableListView mPullToRefreshListView;
    PullToRefreshLayout pullToRefreshLayout;
    private MyProgressDialog mMyProgressDialog;
    private NoneView mEmptyView;
    private TextView tv_famousNumber;
    /**
     * Id of the last verb-4 feed added, in response order. It is null until a page holds one, and
     * a page without any leaves it unchanged.
     */
    String minFeedId;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Message 0 is sent by the error view's retry button and starts a full reload.
            if (msg.what == 0) {
                loadNewData();
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mEmptyView.setText("还没有名家入驻。");
        setCustomActinBar();
        //列表
        mAdapter = new PostListAdapter(this);
        mPullToRefreshListView = (PullableListView) findViewById(R.id.pullable_listView);
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnItemClickListener(this);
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

        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            boolean mLastItemVisible;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starts loading more only once scrolling stops near the end, and only if the
                // current cursor has not been requested yet. After an empty or failed page,
                // reaching the end no longer triggers loads.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && mLastItemVisible && !minIds.contains(minFeedId)) {
                    pullToRefreshLayout.autoLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last or second-to-last row is on screen: with 20 rows, first 15
                // and 4 visible, 15 + 4 = 19 ≥ 19.
                mLastItemVisible = totalItemCount > 0 && (firstVisibleItem + visibleItemCount >= totalItemCount - 1);
            }
        });

        mMyProgressDialog = new MyProgressDialog(this);
        // The dialog is dismissed by either callback of the first loadNewData.
        mMyProgressDialog.show();
        loadNewData();
        // Runs alongside the feed load; its answer only sets the action bar count.
        getFamousNumber();
    }


    @SuppressLint("InflateParams")
    private void setCustomActinBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            LayoutInflater inflator = (LayoutInflater) this.getSystemService
                    (Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, hence the lint suppression; the MATCH_PARENT params
            // passed to setCustomView take the place of the root's layout params.
            View customActionBarView = inflator.inflate(R.layout.actionbar_famous, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(customActionBarView, params);
            // Set only when an action bar exists; getFamousNumber writes into it on success.
            tv_famousNumber = (TextView) customActionBarView.findViewById(R.id.tv_famousNumber);
            RelativeLayout tv_actionbar_famousConback = (RelativeLayout) customActionBarView.findViewById(R.id.tv_actionbar_famousConback);
            tv_actionbar_famousConback.setOnClickListener(this);
            RelativeLayout rl_actionbar_famous = (RelativeLayout) customActionBarView.findViewById(R.id.rl_actionbar_famous);
            rl_actionbar_famous.setOnClickListener(this);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // getItemAtPosition goes through the list's own adapter, so header rows are accounted for.
        Post postDoc = (Post) parent.getItemAtPosition(position);
        gotoDetail(postDoc);
    }

    private int gotoDetail(final Post post) {
        try {
            Intent intent = new Intent(this, PostDetailActivity.class);
            // The id is converted with Integer.valueOf. If building or starting the intent throws,
            // the catch below drops the error and nothing opens. The return value is always 0.
            intent.putExtra("id", Integer.valueOf(post.getId()));
            startActivity(intent);
        } catch (Exception e) {

        }
        return 0;
    }

    public void loadNewData() {
        // Cleared first so every cursor may be requested again once the reload has rebuilt the
        // list.
        minIds.clear();
        FamousFeedRequest req = new FamousFeedRequest();
        getSpiceManager().execute(req, new RequestListener<FeedsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.refreshFinish(1);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mPullToRefreshListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                    @Override
                    public void onClick(View view) {
                        handler.sendEmptyMessage(0);
                    }
                });
                // A cause of UnloginException or ForbiddenException shows its message, opens the
                // login screen and closes this one; other failures leave the error view with its
                // retry button.
                if (spiceException.getCause() != null && (spiceException.getCause() instanceof
                        UnloginException
                        || spiceException.getCause() instanceof ForbiddenException)) {
                    Toast.makeText(FamousReleaseActivity.this, spiceException.getCause().getMessage(),
                            Toast.LENGTH_SHORT).show();
                    startActivity(IntentFactory.createLoginIntent(FamousReleaseActivity.this));
                    finish();
                }
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response list) {
                pullToRefreshLayout.refreshFinish(0);
                // The adapter is cleared on any success, including an empty one, so old rows do
                // not remain under the empty view.
                mAdapter.clear();
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                if (list == null || list.size() <= 0) {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mPullToRefreshListView.setVisibility(View.GONE);
                    mEmptyView.setText("没有发布信息");
                    mEmptyView.setButtonVisible(View.GONE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mPullToRefreshListView.setVisibility(View.VISIBLE);
                    for (AbstractFeed feed : list) {
                        // 只取发布类型的动态
                        if (feed != null && feed.getVerbId() == 4) {
                            // The cast relies on every verb-4 feed being a PostFeed; any other
                            // class here would throw ClassCastException.
                            Post post = ((PostFeed) feed).getPost();
                            if (post != null) {
                                mAdapter.add(post);
                            }
                            // The cursor moves even when the feed's post is null, so paging
                            // continues past it.
                            minFeedId = feed.getId();
                        }
                    }
                }
            }
        });
    }

    public void loadNextPage() {
        // 同一个minFeedId只请求一次
        if (!minIds.contains(minFeedId)) {
            FamousFeedRequest req = new FamousFeedRequest();
            // Sends the current cursor as the request's max id.
            req.setMaxId(minFeedId);
            // Marked before sending, so a second pull while this one is in flight sends nothing.
            // The mark stays after a failure, so that cursor is not retried until loadNewData.
            minIds.add(minFeedId);
            getSpiceManager().execute(req, new RequestListener<FeedsRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    pullToRefreshLayout.loadmoreFinish(1);
                    if (spiceException.getCause() != null) {
                        Toast.makeText(FamousReleaseActivity.this, spiceException.getCause().getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onRequestSuccess(FeedsRequest.Response list) {
                    pullToRefreshLayout.loadmoreFinish(0);
                    // On an empty page minFeedId does not move, so it stays in minIds, and later
                    // pulls and scroll loads send nothing.
                    if (list != null && list.size() != 0) {
                        for (AbstractFeed feed : list) {
                            if (feed != null && feed.getVerbId() == 4) {
                                Post post = ((PostFeed) feed).getPost();
                                if (post != null) {
                                    mAdapter.add(post);
                                }
                                // Advances the cursor to the last verb-4 feed of this page for the
                                // next call.
                                minFeedId = feed.getId();
                            }
                        }
                    } else {
                        Toast.makeText(FamousReleaseActivity.this, "没有更多内容", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request 1000 scrolls to the returned curPosition. setSelection counts
        // header views, so one header and curPosition 5 select row 6. Any exception from
        // setSelection is ignored.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            int curPosition = data.getIntExtra("curPosition", 0);
            if (mPullToRefreshListView != null) {
                int headerViewsCount = mPullToRefreshListView.getHeaderViewsCount();
                try {
                    mPullToRefreshListView.setSelection(curPosition + headerViewsCount);
                } catch (Exception e) {

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_actionbar_famousConback:
                finish();
                break;
            case R.id.rl_actionbar_famous:
                startActivity(new Intent(FamousReleaseActivity.this, FamousListActivity.class));
                break;
            default:
                break;
        }
    }

    public void getFamousNumber() {
        GetFamousUserNumberRequest req = new GetFamousUserNumberRequest();
        getSpiceManager().execute(req, new RequestListener<GetFamousUserNumberRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failure only shows a toast; the feed list is unaffected.
                Toast.makeText(FamousReleaseActivity.this, "获取书家失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(GetFamousUserNumberRequest.Response response) {
                if (response != null) {
                    // Puts the returned count inside a fixed label; a null response leaves the
                    // label unchanged.
                    tv_famousNumber.setText("入驻书家" + response.getNumber() + "人");
                }
            }
        });
    }
}
