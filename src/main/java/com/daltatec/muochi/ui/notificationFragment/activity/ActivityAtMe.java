/*
 * Shows the list of feeds in which the current user was @-mentioned, with pull-down refresh and
 * pull-up paging. onCreate shows a progress dialog, wires the views in initView, then
 * loadNetworkData fetches the first page: it replaces mDataOne, saves the first feed's id in
 * preferences and attaches the adapter. loadNextworkData sends maxFeedId, the id of the last feed
 * loaded, and appends the next page to the same list. The inner adapter reads mDataOne directly
 * and casts each item to AtFeed. Tapping a row or its thumbnail opens the post detail screen for
 * the feed's numeric post id.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.AtFeed;
import com.daltatec.muochi.network.feed.AtFeedsRequest;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

public class ActivityAtMe extends BaseActivity {

    /**
     * Inner adapter that reads the activity's mDataOne by position; it is created in initView but
     * only set on the list after the first successful load.
     */
    private AtFragmentListAdapter mAdapterOne;

    /**
     * 已加载的全部@我的动态
     */
    private ArrayList<AbstractFeed> mDataOne = new ArrayList<AbstractFeed>();

    private PullableListView mPullListView;
    private PullToRefreshLayout pullToRefreshLayout;
    private NoneView mEmptyView;

    // 维护FeedId最大值,用于拉取"下一页"动态
    private String maxFeedId = null;
    SharedPreferences preferences;

    /**
     * Shown in onCreate and dismissed in both callbacks of the first load; it is cancelable, so
     * the user can close it before the request ends.
     */
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);

        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
        preferences = this.getSharedPreferences("FragementLikePage",
                MODE_PRIVATE);
        // initView must run before loadNetworkData because the request callbacks use
        // pullToRefreshLayout, mPullListView and mEmptyView, which initView assigns.
        initView();
        loadNetworkData();
    }

    private void initView() {
        mPullListView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        // Pulling down reloads the first page from scratch; pulling up asks for the page after
        // maxFeedId.
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                loadNetworkData();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextworkData();
            }
        });

        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mEmptyView.setText("抱歉, 加载数据失败");
        // The retry button on the failure screen repeats the first-page load, including the list
        // reset.
        mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                loadNetworkData();
            }
        });
        mPullListView.setDividerHeight(0);
        mAdapterOne = new AtFragmentListAdapter(ActivityAtMe.this);
        mPullListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                try {
                    // The position indexes mDataOne directly, and each item is cast to AtFeed. A
                    // wrong item type or a non-numeric post id throws, is reported, and the tap
                    // does nothing.
                    int id1 = Integer.parseInt(((AtFeed) mDataOne.get(position)).getPostId());
                    ActivityAtMe.this.startActivity(new Intent(IntentFactory.createPostDetailIntent(ActivityAtMe.this, id1)));
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        });
    }

    /**
     * Loads the first page. On failure it hides the list and shows the retry screen. On success it
     * replaces all loaded data, so paging restarts from the new last id.
     */
    private void loadNetworkData() {

        AtFeedsRequest request = new AtFeedsRequest();
        getSpiceManager().execute(request, new RequestListener<FeedsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(ActivityAtMe.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                pullToRefreshLayout.refreshFinish(1); // 刷新失败
                mPullListView.setVisibility(View.GONE);

                mEmptyView.setVisibility(View.VISIBLE);
                mEmptyView.setText("抱歉,加载数据失败");
                mEmptyView.setButtonVisible(View.VISIBLE);

                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response numLikesInfo) {

                mProgressDialog.dismiss();
                // Closes the pull-down header with the success code; the failure path passes 1
                // instead.
                pullToRefreshLayout.refreshFinish(0);
                // A null or empty response counts as "no mentions", not as a failure.
                if (numLikesInfo == null || numLikesInfo.size() == 0) {
                    mPullListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText("暂时没有用户＠您");
                }
                // 将新增动态信息放到DataOne中
                if (numLikesInfo == null || numLikesInfo.size() == 0) {
                    // The retry button is hidden here because the request itself succeeded; only
                    // the failure path shows it.
                    mEmptyView.setButtonVisible(View.GONE);
                    mPullListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mPullListView.setVisibility(View.VISIBLE);
                    boolean flag = true;
                    // Old items are cleared so a refresh replaces the list instead of appending
                    // duplicates of the first page.
                    mDataOne.clear();
                    for (AbstractFeed feed : numLikesInfo) {

                        if (feed != null) {
                            mDataOne.add(feed);
                            // Overwritten for every non-null feed, so it ends as the id of the
                            // last one in response order. Example: a response [A id "30", null, B
                            // id "27"] stores A and B and leaves maxFeedId at "27".
                            maxFeedId = feed.getId();
                            // 记录下第一次获取到的ID，标为上次我看到的那个动态
                            if (flag) {
                                // The flag limits this write to the first non-null feed. The key
                                // DYNAMIC_PROMPT_ATME in DYNAMIC_PROMPT_PREFERENCES is written
                                // with a synchronous commit. The clear() that follows only marks a
                                // pending clear on this editor, which is never committed, so the
                                // saved id stays.
                                SharedPreferences dynamicLikePrompt = getSharedPreferences("DYNAMIC_PROMPT_PREFERENCES", MODE_PRIVATE);
                                SharedPreferences.Editor editor = dynamicLikePrompt
                                        .edit();
                                editor.putString("DYNAMIC_PROMPT_ATME",
                                        feed.getId());
                                editor.commit();
                                editor.clear();
                                flag = false;
                            }
                        }
                    }
                    // Setting the adapter on every successful refresh also rebinds the list to the
                    // freshly filled mDataOne.
                    mPullListView.setAdapter(mAdapterOne);
                }
            }
        });

    }

    /**
     * Requests the page after maxFeedId and appends it. It does not clear mDataOne, so positions
     * of already loaded rows stay the same.
     */
    private void loadNextworkData() {
        AtFeedsRequest request = new AtFeedsRequest();
        request.setMaxId(maxFeedId);
        request.setRetryPolicy(null);
        getSpiceManager().execute(request, new RequestListener<FeedsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(ActivityAtMe.this, "网络连接无响应,请稍后重试", Toast.LENGTH_SHORT).show();
                pullToRefreshLayout.loadmoreFinish(1); // 加载失败
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response numLikesInfo) {
                // The footer is closed as successful even when the page is empty; an empty page
                // only shows a toast.
                pullToRefreshLayout.loadmoreFinish(0);
                // 将新增动态信息放到DataOne中
                if (numLikesInfo == null || numLikesInfo.size() == 0) {
                    Toast.makeText(ActivityAtMe.this, "没有更多内容", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    for (AbstractFeed feed : numLikesInfo) {
                        if (feed != null) {
                            mDataOne.add(feed);
                            // Advancing maxFeedId to the last appended feed makes the next pull-up
                            // continue after this page.
                            maxFeedId = feed.getId();
                        }
                    }
                    mAdapterOne.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Scrolls to the first row. The null check makes it a no-op if it is called before initView
     * has found the list.
     */
    public void doubleClick() {
        if (mPullListView != null) {
            mPullListView.setSelection(0);
        }
    }

    public class AtFragmentListAdapter extends BaseAdapter {

        public Context context;

        public AtFragmentListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // The count comes straight from mDataOne, so the list size always follows the shared
            // list after notifyDataSetChanged.
            return mDataOne.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public TextView tv_time;
        public TextView tv_name;

        @Override
        public View getView(int position, View convertView, ViewGroup arg2) {
            AbstractFeed feed = mDataOne.get(position);
            Myhodler hodler;
            // Rows are recycled: a new row inflates the layout and stores its views in a holder
            // tag, while a reused row takes the holder from the tag.
            if (convertView == null) {
                hodler = new Myhodler();
                convertView = View.inflate(context,
                        R.layout.notification_at_list_item, null);

                hodler.atItemName = (TextView) convertView
                        .findViewById(R.id.at_item_name);
                hodler.atItemContent = (TextView) convertView
                        .findViewById(R.id.at_item_content);
                hodler.atItemAvatar = (UserFaceView) convertView
                        .findViewById(R.id.user_face);
                hodler.atItemPost = (ImageView) convertView
                        .findViewById(R.id.at_item_post);
                convertView.setTag(hodler);
            } else {
                hodler = (Myhodler) convertView.getTag();
            }
            String actor_user_name = ((AtFeed) feed).getActorUserName();
            final String header = ((AtFeed) feed).getActorUserFace();
            String postThumb = ((AtFeed) feed).getPostThumb();

            // The holder's feed is reset on every bind. This makes a thumbnail click on a recycled
            // row open the post shown now, not the one shown when the row was created.
            hodler.feed = ((AtFeed) feed);
            hodler.atItemName
                    .setText(TextUtils.isEmpty(actor_user_name) ? "" : actor_user_name);
            hodler.atItemAvatar.setFace(header);
            hodler.atItemAvatar
                    .setIsfamous(((AtFeed) feed).isFamous());
            hodler.atItemAvatar
                    .setUserID(((AtFeed) feed).getActorUserId());
            ImageLoader.displayImage(ActivityAtMe.this, postThumb, hodler.atItemPost);
            // Type 0 means the mention was in a post. Type 1 with a non-null comment shows the
            // comment text. Any other case clears the text so a recycled row keeps no old line.
            if (((AtFeed) feed).getType() == 0) {
                hodler.atItemContent.setText("在他的作品中@了你");
            } else if (((AtFeed) feed).getType() == 1 && ((AtFeed) feed).getComment() != null) {
                hodler.atItemContent.setText("在评论中@了你：" + ((AtFeed) feed).getComment());
            } else {
                hodler.atItemContent.setText("");
            }
            // The holder is the click listener, so the thumbnail opens the post of whichever feed
            // was last bound to it.
            hodler.atItemPost.setOnClickListener(hodler);

            return convertView;
        }

    }

    /**
     * View holder for one row, which also handles thumbnail clicks using the feed stored at bind
     * time.
     */
    class Myhodler implements View.OnClickListener {

        ImageView atItemPost;
        TextView atItemName;
        TextView atItemContent;
        UserFaceView atItemAvatar;
        AtFeed feed;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.at_item_post:
                    // Parses the post id of the feed last bound to this holder and opens its
                    // detail screen.
                    int id = Integer.valueOf(feed.getPostId());
                    startActivity(IntentFactory.createPostDetailIntent(ActivityAtMe.this, id));
                    break;
            }
        }
    }

}
