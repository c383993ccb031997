/*
 * Shows a user's posts grouped by topic as a pull-to-refresh list, with one row per topic holding
 * a grid of up to six cells. requestList drives all loading. A refresh resets the shared paged
 * request and replaces the rows. A load-more advances the request and appends rows. A failure
 * either rolls the paging back or shows a retry view. Each row builds its own grid adapter from
 * its group, and grid cells open a post, the owner's edit screen or the topic album; an edit
 * result with request code 100 or an IndexEvent with index 101 reloads the list from the first
 * page.
 */
package com.daltatec.muochi.ui.personal;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.IndexEvent;
import com.daltatec.muochi.network.post.GetUserPostsGroupByTopicRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class AlbumGatherActivity extends BaseFragmentActivity {

    /**
     * Shown once in onCreate before the first request and dismissed by whichever callback of that
     * request arrives first; later loads use the pull-to-refresh indicators instead.
     */
    private MyProgressDialog mProgressDialog;

    private NoneView mEmptyView;
    private PullableListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;

    private String userName;
    /**
     * Whose album is shown; the grid compares it with the session user to decide whether edit
     * buttons act.
     */
    private int mUserID;

    private AlbumAdapter albumAdapter;
    /**
     * One request object is reused for every page, so its paging state has to stay in step with
     * pageIndex.
     */
    private GetUserPostsGroupByTopicRequest request;
    /**
     * Number of nextPage calls since the last reset; it lets a failed load-more rewind the request
     * to where it was.
     */
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        Intent intent = getIntent();
        // Without a userID extra, the logged-in user's own album is shown.
        mUserID = intent.getIntExtra("userID", LocalSession.getInstance().getUserId());
        userName = intent.getStringExtra("userName");

        //标题
        setTitle(userName + "的作品集");

        mListView = (PullableListView) findViewById(R.id.pullable_listView);

        //列表背景
        mListView.setBackgroundColor(Color.parseColor("#efefef"));

        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mEmptyView.setText("抱歉, 加载数据失败");
        mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view starts over from the first page.
                requestList(false);
            }
        });

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);

        albumAdapter = new AlbumAdapter(this, R.layout.album_list_item);
        mListView.setAdapter(albumAdapter);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                requestList(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                requestList(true);
            }
        });

        // Built before the first requestList call below, which needs it.
        request = new GetUserPostsGroupByTopicRequest(mUserID);

        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();

        requestList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 100 is the request code the grid's edit button uses, so a successful edit reloads the
        // album from the first page.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestList(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void onEvent(IndexEvent event) {
        if (event != null) {
            // 101 is the same value the image click hands to the detail screen intent; receiving
            // it reloads from the first page, and other indexes are ignored.
            if (event.getIndex() == 101) {
                requestList(false);
            }
        }
    }

    /**
     * 请求网络数据
     *
     * @param isNextPage 是否为下一页数据
     */
    void requestList(final boolean isNextPage) {
        // The paging state changes before execute, so the request already carries the wanted page
        // when it is sent.
        if (isNextPage) {
            request.nextPage();
            pageIndex++;
        } else {
            request.reset();
            pageIndex = 0;
        }
        getSpiceManager().execute(request, new RequestListener<GetUserPostsGroupByTopicRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                if (isNextPage) {
                    // Rewinds by replaying the page steps. At pageIndex 2, a load-more moves to 3;
                    // on failure pageIndex returns to 2, the request is reset and nextPage runs
                    // twice, leaving it as it was before the failed attempt.
                    pageIndex--;
                    request.reset();
                    for (int i = 0; i < pageIndex; i++) {
                        request.nextPage();
                    }
                    pullToRefreshLayout.loadmoreFinish(1);
                } else {
                    // A failed refresh hides the list and shows the empty view with its retry
                    // button, even if rows were loaded before.
                    pullToRefreshLayout.refreshFinish(1);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setButtonVisible(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccess(GetUserPostsGroupByTopicRequest.Response result) {
                if (mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                mEmptyView.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                if (!isNextPage) {
                    // Old rows are dropped only once a refresh has succeeded, so a failed refresh
                    // leaves them in the adapter.
                    albumAdapter.clear();
                    pullToRefreshLayout.refreshFinish(0);
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                // Groups are added in response order; on a load-more they land after the existing
                // rows.
                for (GetUserPostsGroupByTopicRequest.Group group : result) {
                    albumAdapter.add(group);
                }
            }
        });
    }

    /**
     * One row per topic group: a clickable topic title above a grid that is filled by a fresh
     * AlbumGridAdapter on every bind.
     */
    private class AlbumAdapter extends ArrayAdapter<GetUserPostsGroupByTopicRequest.Group> {

        class ViewHolder {
            TextView titleTopic;
            AlbumGridView topicContent;
        }

        private Context context;
        private int resource;


        public AlbumAdapter(Context context, int resource) {
            super(context, resource);
            this.context = context;
            this.resource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // A row is inflated only when no recycled view is offered; otherwise the holder stored
            // in the tag supplies the child views.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(resource, null);
                holder = new ViewHolder();
                holder.titleTopic = (TextView) view.findViewById(R.id.album_topicName);
                holder.topicContent = (AlbumGridView) view.findViewById(R.id.album_topicContent);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            final GetUserPostsGroupByTopicRequest.Group curGroup = getItem(position);
            // A group without a topic shows a grey placeholder. The empty listener replaces any
            // topic listener left on a recycled row, so tapping it does nothing.
            if (TextUtils.isEmpty(curGroup.getTopic())) {
                holder.titleTopic.setText("未参与话题");
                holder.titleTopic.setTextColor(Color.parseColor("#3A3A3A"));
                holder.titleTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            } else {
                holder.titleTopic.setText("#" + curGroup.getTopic() + "#");
                holder.titleTopic.setTextColor(Color.parseColor("#00A0E9"));

                holder.titleTopic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentFactory.createTopicIntent(context, curGroup.getTopic()));
                    }
                });
            }
            // A new grid adapter is made on every bind, so a recycled row always shows the current
            // group's posts.
            AlbumGridAdapter albumGridAdapter = new AlbumGridAdapter(context, R.layout.album_grid_item, curGroup);
            holder.topicContent.setAdapter(albumGridAdapter);

            return view;
        }

    }

    /**
     * Cells of one topic row, capped at six; it keeps the group's post list and topic for the cell
     * clicks.
     */
    private class AlbumGridAdapter extends ArrayAdapter<Post> {

        private List<Post> posts = new ArrayList<Post>();
        private Context context;
        private int resource;
        private String topicName;


        public AlbumGridAdapter(Context context, int resource, GetUserPostsGroupByTopicRequest.Group group) {
            super(context, resource);
            this.context = context;
            this.resource = resource;
            posts = group.getPosts();
            topicName = group.getTopic();
        }

        @Override
        public int getCount() {
            // Caps the cells at six: a group of 9 posts shows 6 cells, and a group of 4 shows 4.
            if (posts.size() <= 6) {
                return posts.size();
            } else {
                return 6;
            }
        }

        class GridViewHolder {
            public ImageView imageView;
            public ImageButton editBtn;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridViewHolder holder;
            View view = convertView;
            // A cell replaced by the 'more' layout carries no holder tag, so when it comes back
            // for recycling it is inflated afresh instead of being cast.
            if (view == null || view.getTag() == null) {
                view = LayoutInflater.from(context).inflate(resource, null);
                holder = new GridViewHolder();
                holder.imageView = (ImageView) view.findViewById(R.id.albumGridItem_img);
                holder.editBtn = (ImageButton) view.findViewById(R.id.albumGridItem_editBtn);
                view.setTag(holder);
            } else {
                holder = (GridViewHolder) view.getTag();
            }

            // The edit button acts only in the session user's own album; in anyone else's album it
            // is hidden.
            if (mUserID != LocalSession.getInstance().getUserId()) {
                holder.editBtn.setVisibility(View.GONE);
            } else {
                holder.editBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 100 brings the edit result back to onActivityResult, which
                        // reloads the list.
                        startActivityForResult(IntentFactory.createEditPostIntent(context, posts.get(position)), 100);
                    }
                });
                App.expandTouchArea(holder.editBtn.getRootView(), holder.editBtn, 30);
            }
            //绑定图片点击事件
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the group's whole post list and the tapped position,
                    // so it can page through all posts of the topic.
                    context.startActivity(IntentFactory.createFlipableDetailModeIntent(context, (ArrayList<Post>) posts, position, 101));
                }
            });

            // With up to five posts, every cell is a thumbnail. From six posts on, cells 0 to 4
            // are thumbnails and cell 5 becomes the 'more' cell; with exactly 6 posts, the sixth
            // post appears as 'more' rather than as an image.
            if (posts.size() <= 5) {
                ImageLoader.loadImage(AlbumGatherActivity.this, posts.get(position).getThumb(), holder.imageView);
            } else {
                if (position <= 4) {
                    ImageLoader.loadImage(AlbumGatherActivity.this, posts.get(position).getThumb(), holder.imageView);
                } else {
                    // the last cell of a full grid links to the whole topic album
                    view = LayoutInflater.from(context).inflate(R.layout.album_group_more, null);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens this topic's full album for the same author, passing the
                            // author ID, topic and user name as extras.
                            Intent intent = new Intent(context, AlbumTopicActivity.class);
                            intent.putExtra("authorID", mUserID);
                            intent.putExtra("topicName", topicName);
                            intent.putExtra("userName", userName);
                            context.startActivity(intent);
                        }
                    });
                }
            }

            return view;
        }
    }

}
