/*
 * Shows a paged grid of one author's posts for a topic, loaded through a single request object
 * that every load reuses. onCreate reads the author, topic and user name from the intent, builds
 * the request and the adapter, and starts the first load. Pull-to-refresh, the empty view's
 * button, an IndexEvent with index 102 and an OK result from the edit screen all reload from the
 * first page, while pull-up appends the next page. sendNetWorkRequest keeps pageIndex in step with
 * the request's paging so that a failed next-page load can rewind it. Tiles show an edit button
 * only for the logged-in user's own posts, and only when isAllDetailsFragmentData is false.
 */
package com.daltatec.muochi.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.IndexEvent;
import com.daltatec.muochi.network.post.GetUserPostsByTopicRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableGridView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

public class AlbumTopicActivity extends BaseFragmentActivity {

    String topicName;
    private int authorID;
    private PullableGridView mTopicGrid;
    private EditImageAdapter mImageAdapter;
    private NoneView mEmptyView;
    private MyProgressDialog mProgressDialog;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Shared by every reload; sendNetWorkRequest moves its paging with reset and nextPage, so its
     * position is state kept in step with pageIndex.
     */
    GetUserPostsByTopicRequest request;

    /**
     * When true, edit buttons stay hidden even on the logged-in user's own posts.
     */
    private boolean isAllDetailsFragmentData;
    /**
     * Number of nextPage calls since the last reset; a failed load-more uses it to rebuild the
     * request's position.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_topic);
        Intent intent = getIntent();
        topicName = intent.getStringExtra("topicName");
        // Defaults to 0 when the extra is absent.
        authorID = intent.getIntExtra("authorID", 0);
        String userName = intent.getStringExtra("userName");
        isAllDetailsFragmentData = intent.getBooleanExtra("isAllDetailsFragmentData", false);
        setTitle("来自" + userName + "的" + "#" + topicName + "#");
        // An empty topic name swaps the topic-specific title for a fixed wording.
        if (topicName.equals(""))
            setTitle("来自" + userName + "的未参与话题");

        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mEmptyView.setText("抱歉, 加载数据失败");
        mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                // Retrying always starts again from the first page.
                sendNetWorkRequest(false, request);
            }
        });
        mTopicGrid = (PullableGridView) findViewById(R.id.topic_grid);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.albumTopic_refreshView);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                sendNetWorkRequest(false, request);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                sendNetWorkRequest(true, request);
            }
        });
        // The listeners above read this field only when they fire, so building it here, before the
        // first load, is enough for them.
        request = new GetUserPostsByTopicRequest(authorID, topicName);
        mImageAdapter = new EditImageAdapter(this, R.layout.album_topic_grid_item);
        mTopicGrid.setAdapter(mImageAdapter);
        mProgressDialog = new MyProgressDialog(this);
        // Dismissed by whichever callback of the first request runs.
        mProgressDialog.show();
        sendNetWorkRequest(false, request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 102 is the same code handed to the detail screen in the adapter's click handler, so that
     * event reloads from page one.
     */
    public void onEvent(IndexEvent event) {
        if (null != event && event.getIndex() == 102) {
            sendNetWorkRequest(false, request);
        }
    }

    /**
     * Advances or resets the shared request before executing it. On a failed load-more the request
     * is reset and replayed: after two load-mores pageIndex is 2, a third raises it to 3, and its
     * failure drops it back to 2 and calls nextPage twice.
     */
    protected void sendNetWorkRequest(final boolean isNextPage, final GetUserPostsByTopicRequest request) {
        if (isNextPage) {
            request.nextPage();
            pageIndex++;
        } else {
            request.reset();
            pageIndex = 0;
        }
        getSpiceManager().execute(request, new RequestListener<Post.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // A failed load-more keeps the grid's current items; only a failed refresh
                // switches to the empty view.
                if (isNextPage) {
                    pageIndex--;
                    request.reset();
                    // Replays nextPage pageIndex times from a fresh reset to return the request to
                    // the last page that loaded.
                    for (int i = 0; i < pageIndex; i++) {
                        request.nextPage();
                    }
                    pullToRefreshLayout.loadmoreFinish(1);
                } else {
                    pullToRefreshLayout.refreshFinish(0);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mTopicGrid.setVisibility(View.GONE);
                    mEmptyView.setButtonVisible(ImageButton.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccess(Post.Array posts) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mEmptyView.setVisibility(View.GONE);
                mTopicGrid.setVisibility(View.VISIBLE);
                // A null result leaves the adapter contents and the pull indicator untouched.
                if (posts != null) {
                    if (!isNextPage) {
                        // A refresh replaces the list, so earlier pages are dropped before page
                        // one is added.
                        mImageAdapter.clear();
                        pullToRefreshLayout.refreshFinish(0);
                    } else {
                        pullToRefreshLayout.loadmoreFinish(0);
                    }

                    for (Post post : posts) {
                        mImageAdapter.add(post);
                    }
                }
            }
        });
    }

    /**
     * The super constructor gets resource 0 because getView inflates the stored resource itself
     * and never uses the base class's layout.
     */
    private class EditImageAdapter extends ArrayAdapter<Post> {
        private int resource;
        private Context context;

        private EditImageAdapter(Context context, int resource) {
            super(context, 0);
            this.resource = resource;
            this.context = context;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            final ViewHolder holder;
            // Reuses the recycled row and its ViewHolder from the tag so the child lookups run
            // once per row view.
            if (view == null) {
                view = LayoutInflater.from(AlbumTopicActivity.this).inflate(resource, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.albumGridItem_img);
                holder.editBtn = (ImageButton) view.findViewById(R.id.albumGridItem_editBtn);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Edit rights depend on both the author matching the session user and the flag being
            // false; the other two branches both hide the button.
            if (authorID == LocalSession.getInstance().getUserId() && !isAllDetailsFragmentData) {
                holder.editBtn.setVisibility(View.VISIBLE);
                holder.editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the item at click time from the captured position, which is the
                        // position this view was last bound to.
                        Post post = getItem(position);
                        Intent intent = IntentFactory.createEditPostIntent(context, post);
                        // Request code 100 is matched in onActivityResult to reload after a
                        // successful edit.
                        startActivityForResult(intent, 100);
                    }
                });
                App.expandTouchArea(holder.editBtn.getRootView(), holder.editBtn, 30);
            } else if (isAllDetailsFragmentData) {
                holder.editBtn.setVisibility(View.GONE);
            } else {
                holder.editBtn.setVisibility(View.GONE);
            }

            // Fetched again here because every row, editable or not, needs its thumbnail.
            Post post = getItem(position);

            ImageLoader.loadImage(AlbumTopicActivity.this, post.getThumb(), holder.imageView);
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Copies every adapter item in order so the detail screen receives the full
                    // list and starts at the tapped position.
                    ArrayList<Post> posts = new ArrayList<Post>();
                    for (int i = 0; i < getCount(); i++) {
                        posts.add(getItem(i));
                    }
                    // An empty adapter opens nothing.
                    if (!posts.isEmpty()) {
                        Intent intent = IntentFactory.createFlipableDetailModeIntent(AlbumTopicActivity.this,
                                posts, position, 102);
                        startActivity(intent);
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            public ImageView imageView;
            public ImageButton editBtn;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the edit screen started with code 100 triggers a reload from page
        // one.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            sendNetWorkRequest(false, request);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
