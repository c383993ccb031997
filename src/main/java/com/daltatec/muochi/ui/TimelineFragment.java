/*
 * Shows a paged list of posts fetched from the server, with locally stored unpublished drafts
 * placed on top. onCreateView builds the list with its pull-to-refresh and load-more containers,
 * then calls loadNewData for the newest page. loadNextPage asks for older entries by passing
 * minFeedId, the id of the last feed entry taken, as the max id; minIds remembers every max id
 * already requested so a page is not fetched twice. postToFeed lets onPause store the feed id of
 * the last visible row as a FOLLOW visit record in Realm. On a fresh start, a banner (tvRecord)
 * offers to jump back to a record under an hour old. EventBus events and Handler messages trigger
 * reloads, scrolling to the top and hiding the banner.
 */
package com.daltatec.muochi.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.Dao;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.VisitRecordManager;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.PostFeed;
import com.daltatec.muochi.event.MarkerEvent;
import com.daltatec.muochi.event.PublishInfo;
import com.daltatec.muochi.event.TimedEvent;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.network.feed.TimelineFeedRequest;
import com.daltatec.muochi.network.feed.exception.ForbiddenException;
import com.daltatec.muochi.network.feed.exception.UnloginException;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.realm.objects.MessageCache;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.publish.UnPublishedListActivity;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.view.DynamicPromptFragment;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.RecommendUserView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import io.realm.Realm;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class TimelineFragment extends BaseFragment {
    private PostListAdapter mAdapter;
    private MyProgressDialog mProgressDialog;
    private PullToRefreshFrameLayout pullToRefreshLayout;
    private LoadMoreListContainer loadMoreListViewContainer;
    /**
     * Id of the last post-type feed entry received, used as the max id of the next page request; a
     * banner click replaces it with the stored last-visit id.
     */
    private String minFeedId;
    /**
     * Max ids already handed to loadNextPage; loadNewData clears it so paging can start over after
     * a reload.
     */
    private Set<String> minIds = new HashSet<>();
    /**
     * Post id to feed id for every post added to the adapter; onPause reads it to find the feed id
     * of the last visible row.
     */
    private Map<String, String> postToFeed = new HashMap<>();
    /**
     * Filled only by loadNewData, so its size is the number of first-page posts, which sets the
     * scroll target after a jump to the last visit.
     */
    private List<Post> mList = new ArrayList<>();
    private NoneView none_view;
    private TextView tvRecord;
    /**
     * Set once the banner is clicked, which lets onPause save a visit even when fewer than two
     * pages were requested.
     */
    private boolean hasRecord = false;
    private DynamicPromptFragment dynamicPrompt;
    DatabaseHelper helper = DatabaseHelper.getHelper(App.getInstance().getApplicationContext());

    private ListView mPullToRefreshListView;
    /**
     * Message codes for handler: scroll to top, reload, and hide the banner while dropping the
     * stored visit.
     */
    private static final int SET_ZERO_SELECTION = 1;
    private static final int REFRESH_LIST = 2;
    private static final int RECORDHIDE = 3;
    Dao<PublishPost, Integer> publishDao;
    private Timer timer;
    private LinearLayout layout;
    private View contentView;
    /**
     * Created without an explicit Looper, so messages run on the thread that built the fragment;
     * the Timer posts RECORDHIDE here instead of touching views from its own thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == REFRESH_LIST) {
                loadNewData();
            } else if (message.what == SET_ZERO_SELECTION) {
                if (mPullToRefreshListView != null) {
                    mPullToRefreshListView.setSelection(0);
                }
            } else if (message.what == RECORDHIDE) {
                // Hiding the banner also deletes the stored FOLLOW visit, so it is not offered
                // again on the next start.
                tvRecord.setVisibility(View.GONE);
                isCloseRealm();
                VisitRecordManager.getInstance().removeLastVisitFromRealm(realm, VisitRecordManager.visit_record.Type
                        .FOLLOW);
            }
            // Returning false lets Handler also run its own handleMessage, which this class does
            // not override.
            return false;
        }
    });
    private Realm realm;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // onCreateView can run again on the same fragment instance, and EventBus rejects a second
        // registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.setCancelable(true);
        // The dialog stays up until the first loadNewData response, success or failure, dismisses
        // it.
        mProgressDialog.show();
        // The inflated layout is kept in contentView and reused when the view is created again.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        none_view = (NoneView) contentView.findViewById(R.id.none_view);
        none_view.setText("抱歉, 加载数据失败");
        // The retry button on the failure view simply reruns loadNewData.
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                loadNewData();
            }
        });

        //动态提示框
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        dynamicPrompt = DynamicPromptFragment.newInstance();
        transaction.replace(R.id.home_dynamic_fl, dynamicPrompt);
        transaction.commit();

        //未发布的动态入口
        layout = (LinearLayout) contentView.findViewById(R.id.timeline_post_uploadfragment);
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(),UnPublishedListActivity.class));
            }
        });
        try {
            // The drafts entry is shown only when at least one stored draft has upStatus 1;
            // onResume repeats this count.
            if (helper.getDao(PublishPost.class).queryBuilder().where().eq("upStatus", 1).countOf() > 0) {
                layout.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        final RecommendUserView recommendUserItem = new RecommendUserView(getActivityContext());
        // When the header reports nothing to show, it is hidden and also removed from the list.
        recommendUserItem.setIRecommendUser(new RecommendUserView.IRecommendUser() {
            @Override
            public void onShow(boolean b) {
                if (b) {
                    recommendUserItem.setVisibility(View.VISIBLE);
                } else {
                    recommendUserItem.setVisibility(View.GONE);
                    mPullToRefreshListView.removeHeaderView(recommendUserItem);
                }
            }
        });
        mPullToRefreshListView = (ListView) contentView.findViewById(R.id.load_more_small_image_list_view);
        mPullToRefreshListView.addHeaderView(recommendUserItem);
        mPullToRefreshListView.setDividerHeight(1);
        pullToRefreshLayout = (PullToRefreshFrameLayout) contentView.findViewById(R.id.load_more_list_view_ptr_frame);
        pullToRefreshLayout.disableWhenHorizontalMove(true);
        pullToRefreshLayout.setInterceptEventWhileWorking(true);
        pullToRefreshLayout.setPtrHandler(new in.srain.cube.views.ptr.PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only while the header is not pressed and the list is
                // already scrolled to its top.
                return !recommendUserItem.isPressed() && PtrDefaultHandler.checkContentCanBePulledDown(frame,
                        mPullToRefreshListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both a refresh and a load-more dismiss the banner through handler before
                // requesting data.
                Message msg = new Message();
                msg.what = RECORDHIDE;
                handler.sendMessage(msg);
                loadNewData();
            }
        });
        loadMoreListViewContainer = (LoadMoreListContainer) contentView.findViewById(R.id
                .load_more_list_view_container);
        mAdapter = new PostListAdapter(getActivityContext());
        mPullToRefreshListView.setAdapter(mAdapter);

        loadMoreListViewContainer.setLoadMoreHandler(new in.srain.cube.views.loadmore.LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Message msg = new Message();
                msg.what = RECORDHIDE;
                handler.sendMessage(msg);
                // false: this is not a jump to the last visit, so no scrolling follows the load.
                loadNextPage(false);
            }
        });
        tvRecord = (TextView) contentView.findViewById(R.id.tvRecord);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancels the pending 10-second auto-hide scheduled below.
                timer.cancel();
                tvRecord.setVisibility(View.GONE);
                hasRecord = true;
                AnalyticsEvents.logGotoLastVisit(getActivityContext(), "FOLLOW");
                isCloseRealm();
                // With the stored last-visit feed id as max id, the next request starts paging
                // from where the user left off.
                MessageCache lastVisit = VisitRecordManager.getInstance().getLastVisit(realm, VisitRecordManager
                        .visit_record.Type.FOLLOW);
                if (lastVisit != null) {
                    minFeedId = lastVisit.getLastId();
                }
                loadNextPage(true);
            }
        });
        // Opened for each view creation and closed in onDestroy; isCloseRealm reopens it if it was
        // closed in between.
        if (realm == null || realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
        loadNewData();
        //显示未查看信息
        if (savedInstanceState == null) {
            isCloseRealm();
            MessageCache lastVisit = VisitRecordManager.getInstance().getLastVisit(realm, VisitRecordManager
                    .visit_record.Type.FOLLOW);
            if (lastVisit != null) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                // Access time is stored in seconds, hence the factor 1000; integer division gives
                // whole hours, e.g. 3,000,000 ms gives 0 and shows the banner, 5,400,000 ms gives
                // 1 and does not.
                long datePlus = System.currentTimeMillis() - Long.valueOf(lastVisit.getAccessTime()) * 1000L;
                long hourD = datePlus / 3600000;
                if (hourD < 1) {
                    tvRecord.setVisibility(View.VISIBLE);
                    AnalyticsEvents.logShowLastVisit(getActivityContext(), "FOLLOW");
                    // TimerTask runs on the timer's own thread, so it only posts RECORDHIDE to
                    // handler after 10 seconds.
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = RECORDHIDE;
                            handler.sendMessage(msg);
                        }
                    }, 10000);
                }
            }
        }

        return contentView;
    }

    /**
     * Reloads the newest page and jumps to the top row at once, without waiting for the response.
     */
    public void setDynamicRefresh() {
        loadNewData();
        mPullToRefreshListView.setSelection(0);
    }

    /**
     * Requests the newest page with no max id. mList and minIds are cleared before the request so
     * paging restarts, but the adapter is only cleared when a non-empty response arrives, so
     * failure or an empty result keeps the old rows.
     */
    public void loadNewData() {
        mList.clear();
        minIds.clear();
        TimelineFeedRequest request = new TimelineFeedRequest();
                getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<FeedsRequest.Response>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }

                        pullToRefreshLayout.refreshComplete();
                        // Reports a non-empty result with more to load, which resets the load-more
                        // footer after any failure.
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        if (spiceException.getCause() != null) {
                            // A login or permission failure shows the server message, opens the
                            // login screen and finishes the host activity.
                            if (spiceException.getCause() instanceof UnloginException || spiceException.getCause() instanceof ForbiddenException) {
                                Toast.makeText(getActivityContext(), spiceException.getCause().getMessage(), Toast
                                        .LENGTH_SHORT).show();
                                startActivity(IntentFactory.createLoginIntent(getActivityContext()));
                                getActivityContext().finish();
                            }
                        }
                    }

                    @Override
                    public void onRequestSuccess(FeedsRequest.Response response) {
                        none_view.setVisibility(View.GONE);
                        mPullToRefreshListView.setVisibility(View.VISIBLE);
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        pullToRefreshLayout.refreshComplete();
                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        // Only the first post-type entry of the response is saved as the last-read
                        // HOME id.
                        boolean showFirstReadHint = true;
                        if (response != null && response.size() > 0) {
                            mAdapter.clear();
                            postToFeed.clear();
                            for (final AbstractFeed feed : response) {
                                // Only entries whose verb id is 4 are treated as posts and cast to
                                // PostFeed; the rest are skipped.
                                if (feed == null || feed.getVerbId() != 4) {
                                    continue;
                                }

                                if (showFirstReadHint){
                                    UnreadHintManager unreadHintManager=new UnreadHintManager();
                                    unreadHintManager.setLastRead(UnreadHintManager.Event.Type.HOME,feed.getId());
                                    showFirstReadHint=false;
                                }
                                Post post = ((PostFeed) feed).getPost();
                                if (post != null) {
                                    mAdapter.add(post);
                                    postToFeed.put(post.getId(), feed.getId());
                                    mList.add(post);
                                }
                                // Updated even when the post is null, so after the loop it holds
                                // the id of the last accepted entry.
                                minFeedId = feed.getId();

                            }

                            // Drafts are inserted at index 0 one after another, so the last draft
                            // in query order ends up on top, e.g. drafts A then B give B, A, then
                            // the server posts; each insert schedules a scroll to top after 100
                            // ms.
                            try {
                                publishDao = helper.getDao(PublishPost.class);
                                if (publishDao != null) {
                                    List<PublishPost> publishPosts = publishDao.queryForAll();
                                    if (publishPosts != null && publishPosts.size() > 0) {
                                        for (PublishPost p : publishPosts) {
                                            Post post = initPost(p);
                                            if (post != null) {
                                                mAdapter.insert(post, 0);
                                                handler.sendEmptyMessageDelayed(SET_ZERO_SELECTION, 100);
                                            }
                                        }
                                    } else {
                                        // With no drafts at all the drafts entry is hidden.
                                        layout.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception e) {
                                CrashReporter.logException(e);
                            }


                        }
                    }
                });
    }

    /**
     * hasRecord is true only for the banner jump; then the list scrolls past the first page once
     * the response arrives.
     */
    public void loadNextPage(final boolean hasRecord) {

        // A max id already requested ends the load-more quietly; because ids are added before the
        // request returns, this also blocks a second call while one is in flight.
        if (minIds.contains(minFeedId)) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
            return;
        }

        TimelineFeedRequest request = new TimelineFeedRequest();

        request.setMaxId(minFeedId);
        // Recorded before sending, so a failed page is not asked for again with the same id until
        // loadNewData clears the set.
        minIds.add(minFeedId);

        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<FeedsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (spiceException.getCause() != null) {
                    Toast.makeText(getActivityContext(), spiceException.getCause().getMessage(), Toast.LENGTH_SHORT)
                            .show();
                }
                loadMoreListViewContainer.loadMoreFinish(false, true);
                if (hasRecord) {
                    if (mList.size() > 0) {
                        // With the header at position 0, position n is the last first-page post, n
                        // being mList.size().
                        mPullToRefreshListView.setSelection(mList.size());
                    }
                }
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response response) {
                boolean isEmpty = false;
                boolean hasMore = true;
                if (response == null || response.size() == 0) {
                    isEmpty = true;
                }
                // An empty or null response calls loadMoreFinish(true, false), which ends paging;
                // anything else reports more to load.
                loadMoreListViewContainer.loadMoreFinish(isEmpty, isEmpty ? false : hasMore);

                if (!isEmpty) {
                    for (final AbstractFeed feed : response) {
                        if (feed == null || feed.getVerbId() != 4) {
                            continue;
                        }

                        Post post = ((PostFeed) feed).getPost();
                        if (post != null) {
                            mAdapter.add(post);
                            postToFeed.put(post.getId(), feed.getId());
                        }
                        minFeedId = feed.getId();

                    }

                    if (hasRecord) {
                        if (mList.size() > 0) {
                            // The header sits at position 0, so first-page posts fill 1 to n and n
                            // + 1 is the first row of the new page, e.g. 20 first-page posts give
                            // position 21.
                            mPullToRefreshListView.setSelection(mList.size() + 1);
                        }
                    }
                }
            }
        });
    }

    public void doubleClick() {
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setSelection(0);
        }
    }

    /**
     * For a PublishInfo of type 1000001 carrying a draft, builds a Post and puts it on top;
     * initPost runs twice, and the checked result is discarded while the second one is inserted.
     */
    public void onEvent(PublishInfo publishInfo) {
        if (publishInfo != null && publishInfo.type == 1000001 && publishInfo.publishPost != null) {
            if (initPost(publishInfo.publishPost) != null) {
                mAdapter.insert(initPost(publishInfo.publishPost), 0);
                handler.sendEmptyMessageDelayed(SET_ZERO_SELECTION, 100);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tears down everything this fragment started: event subscription, the banner timer, the
        // Realm instance and the video players.
        EventBus.getDefault().unregister(this);
        if (timer != null) {
            timer.cancel();
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
        JCVideoPlayer.releaseAllVideos();
        JCMediaManager.textureView = null;
    }

    /**
     * Builds a displayable Post from a draft: id "-1", publish_type 1, the draft id reused as
     * creation time, and the current user as author. atList and imagesList are parsed from JSON;
     * any throwable, including a null images list in the loop, deletes the draft row and returns
     * null.
     */
    private Post initPost(PublishPost publishPost) {
        Post post = new Post();
        post.publish_type = 1;
        post.setId("-1");
        post.draftId = publishPost.draftId;
        post.status = publishPost.upStatus;
        post.setAuthor(LocalSession.getInstance().getCurrentUser());
        post.setCtime(publishPost.draftId);
        post.setContent(publishPost.content);
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            post.setAtUsers(gson.fromJson(publishPost.atList, new TypeToken<List<User>>() {
            }.getType()));
            List<String> imageStringList = gson.fromJson(publishPost.imagesList, new TypeToken<List<String>>() {
            }.getType());
            List<ImageItem> imageItemList = new ArrayList<>();
            for (String aImageStringList : imageStringList) {
                ImageItem item = new ImageItem();
                item.setImage(aImageStringList);
                imageItemList.add(item);
            }
            post.setImages(imageItemList);
        } catch (Throwable e) {
            // 草稿数据无法解析时删除该草稿
            try {
                DatabaseHelper helper = DatabaseHelper.getHelper(getActivity());
                helper.getDao(PublishPost.class).executeRaw(
                        "DELETE FROM db_publish_post WHERE draft_id = ?",
                        String.valueOf(publishPost.draftId));
                // A deleted draft yields null so callers skip it.
                post = null;
            } catch (Throwable e1) {
                // If the delete itself fails, both errors are logged and null is returned.
                CrashReporter.logException(e);
                CrashReporter.logException(e1);
                return null;
            }
            // After a successful delete, the parse error is still logged.
            CrashReporter.logException(e);
        }
        return post;
    }

    /**
     * Delivered on the main thread; only durations 1000001 and 1000002 cause a reload.
     */
    public void onEventMainThread(TimedEvent timedEvent) {
        Log.d("TimelineFragment", "onEventMainThread");
        if (timedEvent != null && (timedEvent.duration == 1000001 || timedEvent.duration == 1000002)) {
            loadNewData();
        }
    }

    @Override
    public void onResume() {
        //未发布的动态入口
        try {
            // Counted again on every resume, so the entry is shown or hidden to match the current
            // drafts.
            if (helper.getDao(PublishPost.class).queryBuilder().where().eq("upStatus", 1).countOf() > 0) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        super.onResume();

    }

    public void onEvent(MarkerEvent markerEvent) {
        // Any MarkerEvent reloads the newest page.
        loadNewData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPullToRefreshListView.getLastVisiblePosition() < 1) {
            return;
        }
        // No visit is saved when only the header is visible, or when the user has not jumped and
        // fewer than two pages were requested.
        if ((mPullToRefreshListView.getLastVisiblePosition() < 1) || (!hasRecord && minIds.size() < 2)) {
            return;
        }
        // List position p maps to adapter item p - 1 because of the header, e.g. last visible 15
        // reads item 14.
        if (mPullToRefreshListView.getLastVisiblePosition() < mAdapter.getCount()) {
            String lastID = postToFeed.get(mAdapter.getItem(mPullToRefreshListView.getLastVisiblePosition() - 1).getId
                    ());
            // Drafts carry id "-1" and are never in postToFeed, so a draft as last visible row
            // saves nothing.
            if (lastID != null && !lastID.equals("")) {
                Log.i("timeline", "onPause===ID" + mAdapter.getItem(mPullToRefreshListView.getLastVisiblePosition() - 1)
                        .getId() + "======" + mAdapter.getItem(mPullToRefreshListView.getLastVisiblePosition() - 1)
                        .getContent());
                isCloseRealm();
                VisitRecordManager.getInstance().setLastVisit(realm, VisitRecordManager.visit_record.Type.FOLLOW,
                        lastID);
                JCVideoPlayer.releaseAllVideos();
            }
        }
    }

    private void isCloseRealm() {
        // When realm.isClosed() returns true, a fresh Realm.getDefaultInstance() instance replaces realm before it is used.
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }
}
