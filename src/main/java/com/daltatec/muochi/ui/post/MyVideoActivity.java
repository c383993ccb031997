/*
 * Shows the user's videos in a pull-to-refresh grid. onCreate gives the adapter the grid and the
 * publish manager's Realm, then calls mAdapter.loadCache(handler). The grid gets its adapter, and
 * the first server load starts, only when that handler receives a message with what == 0. Server
 * pages come from one reused GetLatestPostsByAuthorRequest whose last id works as the paging
 * cursor. A refresh rewinds the cursor to "0", and each successful page moves it to the id of the
 * last post returned.
 */
package com.daltatec.muochi.ui.post;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetLatestPostsByAuthorRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.post.adapter.MyVideoAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.utils.VideoPublishManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The signed-in user's videos: the ones still uploading from the local cache first, then the
 * video posts the server holds, newest first, a page per pull.
 */
public class MyVideoActivity extends BaseActivity {
    GridView mGridView;
    MyVideoAdapter mAdapter;
    private PullToRefreshLayout refreshLayout;
    private NoneView noneView;
    /**
     * Shared by every load; the last id it holds is the only paging state between calls.
     */
    private GetLatestPostsByAuthorRequest request;
    private final Handler handler = new CacheLoadedHandler(this);

    public static Intent gotoActivity(Context context) {
        return new Intent(context, MyVideoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        setTitle("我的视频");
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mGridView = (GridView) findViewById(R.id.grid_view);
        noneView = (NoneView) findViewById(R.id.none_view);
        mAdapter = new MyVideoAdapter(this);
        // The grid and Realm are handed over before loadCache() is called below.
        mAdapter.setGridView(mGridView);
        mAdapter.setRealm(VideoPublishManager.getInstance().getRealm());
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNew();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                load(false);
            }
        });
        request = new GetLatestPostsByAuthorRequest(LocalSession.getInstance().getUserId());
        // No server load starts here; the handler starts the first one after the grid gets its
        // adapter.
        mAdapter.loadCache(handler);
    }

    void loadNew() {
        load(true);
    }

    private void load(final boolean fresh) {
        if (fresh) {
            // Only a refresh rewinds the cursor. Load-more keeps the last id set by the previous
            // success.
            request.setLastId("0");
        }
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // The listener does not know which gesture started the load, so it ends both
                // spinners.
                refreshLayout.refreshFinish(1);
                refreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(Post.Array posts) {
                if (fresh) {
                    // On a refresh, the old items are cleared only after the new page arrives.
                    mAdapter.clear();
                    refreshLayout.refreshFinish(0);
                } else {
                    refreshLayout.loadmoreFinish(0);
                }
                if (posts != null) {
                    for (Post post : posts) {
                        // Only posts with a non-empty video are shown. Posts without one are still
                        // counted for the cursor below.
                        if (!TextUtils.isEmpty(post.getVideo())) {
                            mAdapter.add(post);
                        }
                    }
                    if (!posts.isEmpty()) {
                        // The cursor becomes the id of the last post on the page, even if that
                        // post was skipped. Example: with three posts where only the first two
                        // have videos, two are added and the cursor takes the third post's id.
                        request.setLastId(posts.get(posts.size() - 1).getId());
                    }
                }
                mAdapter.notifyDataSetChanged();
                // Recomputed after every success, so an empty first page shows the empty view.
                noneView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void onDestroy() {
        mAdapter.destroy();
        super.onDestroy();
    }

    /**
     * Runs on the thread whose Looper this Handler was created on, so the adapter and grid view are
     * touched from that thread.
     */
    private static class CacheLoadedHandler extends Handler {
        final MyVideoActivity activity;

        CacheLoadedHandler(MyVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            // Only what == 0 does anything. It attaches the adapter before loadNew() so the loaded
            // items have an adapter to show in; other messages fall through.
            if (msg.what == 0) {
                // Attached here rather than in onCreate, so the grid gets its adapter only once
                // this message arrives.
                this.activity.mGridView.setAdapter(this.activity.mAdapter);
                this.activity.loadNew();
            }
            // Every message, including what == 0, is also passed on to Handler's own
            // handleMessage.
            super.handleMessage(msg);
        }
    }
}
