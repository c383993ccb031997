/*
 * Lists a user's posts grouped by topic, one summary row per topic showing a cover thumbnail, the
 * topic name, the post count and a relative update time. requestList resets or advances one shared
 * paged request. It then replaces or appends rows, and on failure it either rewinds the paging or
 * shows a retry view. Tapping a row opens that topic's posts for the author in
 * AlbumListForTimeActivity, while tapping the topic name opens the topic itself. A result with
 * request code 100 or an IndexEvent with index 101 reloads from the first page.
 */
package com.daltatec.muochi.ui.personal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.IndexEvent;
import com.daltatec.muochi.network.post.GetUserPostsGroupByTopicRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.sortAblum.AlbumListForTimeActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class AlbumGatherNewActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private MyProgressDialog mProgressDialog;

    private NoneView mEmptyView;
    PullableListView mListView;
    private PullToRefreshLayout pullToRefreshLayout;

    private String userName;
    private int mUserID;

    private AlbumAdapter albumAdapter;
    private GetUserPostsGroupByTopicRequest request;
    private int pageIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);

        mProgressDialog = new MyProgressDialog(this);
        // Shown before the intent is read and dismissed by whichever callback of the first request
        // arrives.
        mProgressDialog.show();

        Intent intent = getIntent();
        // Without a userID extra, the logged-in user's own album is shown.
        mUserID = intent.getIntExtra("userID", LocalSession.getInstance().getUserId());
        userName = intent.getStringExtra("userName");

        //标题
        setTitle(userName + "的作品集");

        mListView = (PullableListView) findViewById(R.id.pullable_listView);

        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mEmptyView.setText("抱歉, 加载数据失败");
        mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                requestList(false);
            }
        });

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);

        albumAdapter = new AlbumAdapter(this, R.layout.activity_new_album);
        // Row taps go to onItemClick; taps on a topic name are taken by the title text view's own
        // listener.
        mListView.setOnItemClickListener(this);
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

        // One request object serves every page, and pageIndex records how many times it has been
        // advanced since the last reset.
        request = new GetUserPostsGroupByTopicRequest(mUserID);

        requestList(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful result for request code 100 reloads the album from the first page.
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
            // An IndexEvent with index 101 reloads from the first page; other indexes are ignored.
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
        // Paging changes before execute so the request asks for the wanted page; a refresh starts
        // over at page index 0.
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
                    // Undoes the failed advance by replaying page steps: pageIndex goes from 3
                    // back to 2, then the request is reset and nextPage is called twice.
                    pageIndex--;
                    request.reset();
                    for (int i = 0; i < pageIndex; i++) {
                        request.nextPage();
                    }
                    pullToRefreshLayout.loadmoreFinish(1);
                } else {
                    // A failed refresh swaps the list for the empty view and its retry button.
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
                    // Old rows are dropped only after fresh data has arrived; a load-more keeps
                    // them and appends.
                    albumAdapter.clear();
                    pullToRefreshLayout.refreshFinish(0);
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                for (GetUserPostsGroupByTopicRequest.Group group : result) {
                    albumAdapter.add(group);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the group from the list's own adapter at the tapped position; the target screen
        // receives the author ID, topic and user name.
        GetUserPostsGroupByTopicRequest.Group group = (GetUserPostsGroupByTopicRequest.Group) parent.getAdapter().getItem(position);
        Intent intent = new Intent(this, AlbumListForTimeActivity.class);
        intent.putExtra("authorID", mUserID);
        intent.putExtra("topicName", group.getTopic());
        intent.putExtra("userName", userName);
        startActivity(intent);
    }

    /**
     * One summary row per topic group; everything shown comes from the group's topic and its
     * posts.
     */
    private class AlbumAdapter extends ArrayAdapter<GetUserPostsGroupByTopicRequest.Group> {

        class ViewHolder {
            SquareImageView siv_newalbum_img;
            TextView tv_album_name;
            TextView tv_album_number;
            TextView tv_album_upTime;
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
            // A row is inflated only when no recycled view is offered; the holder stored in the
            // tag avoids repeating the view lookups.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(resource, null);
                holder = new ViewHolder();
                holder.siv_newalbum_img = (SquareImageView) view.findViewById(R.id.siv_newalbum_img);
                holder.tv_album_name = (TextView) view.findViewById(R.id.tv_album_name);
                holder.tv_album_number = (TextView) view.findViewById(R.id.tv_album_number);
                holder.tv_album_upTime = (TextView) view.findViewById(R.id.tv_album_upTime);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final GetUserPostsGroupByTopicRequest.Group curGroup = getItem(position);
            // The first post supplies both the cover and the update time, so each group is
            // expected to hold at least one post.
            Post post = curGroup.getPosts().get(0);
            // Clearing the listener and clickability removes a topic listener left on a recycled
            // row and lets the tap reach the row.
            if (TextUtils.isEmpty(curGroup.getTopic())) {
                holder.tv_album_name.setText("未参与话题");
                holder.tv_album_name.setTextColor(Color.parseColor("#3A3A3A"));
                holder.tv_album_name.setOnClickListener(null);
                holder.tv_album_name.setClickable(false);
            } else {
                holder.tv_album_name.setText("#" + curGroup.getTopic() + "#");
                holder.tv_album_name.setTextColor(Color.parseColor("#00A0E9"));

                holder.tv_album_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        context.startActivity(IntentFactory.createTopicIntent(context, curGroup.getTopic()));
                    }
                });
            }
            // The image load is skipped when the thumbnail is null or empty, and the image is cleared.
            if (post.getThumb() != null && !TextUtils.isEmpty(post.getThumb())) {
                if (holder.siv_newalbum_img != null) {
                    Picasso.with(AlbumGatherNewActivity.this).load(post.getThumb()).into(holder.siv_newalbum_img);
                }
            } else if (holder.siv_newalbum_img != null) {
                Picasso.with(AlbumGatherNewActivity.this).cancelRequest(holder.siv_newalbum_img);
                holder.siv_newalbum_img.setImageDrawable(null);
            }
            // Counts every post in the group, so a group of 12 posts shows 12.
            holder.tv_album_number.setText("作品: " + curGroup.getPosts().size());
            // The factor 1000 turns the creation time in seconds into the milliseconds DateUtils
            // expects, and the long literal keeps the product in long arithmetic: 3600 becomes
            // 3,600,000 ms, then shown relative to now.
            holder.tv_album_upTime.setText("更新: " + DateUtils.getRelativeTimeSpanString(post.getCtime() * 1000L).toString());
            return view;
        }

    }


}
