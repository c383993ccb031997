/*
 * Shows the timeline of followed users in a pull-to-refresh list. loadNewData replaces the list
 * with the first page. loadNextPage appends older pages by sending the id of the last post feed
 * seen as the max id. Locally stored drafts are inserted at the top as placeholder posts. On pause
 * it may store the feed id of the last visible post in Realm as a last-visit record; a record
 * under an hour old makes a prompt appear that, when tapped, loads from that id. EventBus events
 * for publishing, publish state, deletion and feed refresh route into the same load and adapter
 * methods, and a Realm listener on cached videos drives the upload display in the head view.
 */
package com.daltatec.muochi.ui.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.daltatec.muochi.event.FeedRefreshEvent;
import com.daltatec.muochi.event.PostDeleteEvent;
import com.daltatec.muochi.event.PublishPostEvent;
import com.daltatec.muochi.event.PublishStateEvent;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.network.feed.TimelineFeedRequest;
import com.daltatec.muochi.network.feed.exception.ForbiddenException;
import com.daltatec.muochi.network.feed.exception.UnloginException;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.realm.objects.ChapterCache;
import com.daltatec.muochi.realm.objects.MessageCache;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.UploadFragment;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.publish.UnPublishedListActivity;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.square.view.AttentionHeadView;
import com.daltatec.muochi.ui.view.DynamicPromptFragment;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.VideoPublishManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCMediaManager;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.lang.reflect.Type;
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

/**
 * 关注
 */
public class AttentionFragment extends BaseFragment implements MainFragment.MainFragmentTabListener {

    /**
     * Message codes for mHandler. SET_ZERO_SELECTION is sent 100 ms after a draft is put at the
     * top, REFRESH_LIST reloads the first page, and RECORDHIDE hides the last-visit prompt and
     * deletes the stored record.
     */
    private static final int SET_ZERO_SELECTION = 1;
    private static final int REFRESH_LIST = 2;
    private static final int RECORDHIDE = 3;
    private View contentView;
    private LinearLayout layout;
    private LoadMoreListContainer loadMoreListViewContainer;
    private ListView mPullToRefreshListView;
    private PullToRefreshFrameLayout pullToRefreshLayout;
    private PostListAdapter mAdapter;
    private NoneView none_view;
    /**
     * Id of the last post feed (verb id 4) seen so far. loadNextPage sends it as the max id, and
     * tapping the prompt replaces it with the stored last-visit id.
     */
    private String minFeedId;
    /**
     * Max ids already requested by loadNextPage, so the same page is not asked for twice until
     * loadNewData clears the set. onPause also reads its size as a count of pages requested.
     */
    private Set<String> minIds = new HashSet<>();
    /**
     * Maps a post id to the id of the feed that carried it, so onPause can save a feed id rather
     * than a post id. Drafts, with id "-1", never get an entry.
     */
    private Map<String, String> postToFeed = new HashMap<>();

    private AttentionHeadView mHeadView;
    /**
     * Posts of the first page only. loadNextPage does not add to it, so its size marks where the
     * first page ends when scrolling after a jump to the last visit.
     */
    private List<Post> mList = new ArrayList<>();

    private MyProgressDialog mProgressDialog;
    Dao<PublishPost, Integer> publishDao;
    DatabaseHelper helper = DatabaseHelper.getHelper(App.getInstance().getApplicationContext());

    private TextView tvRecord;
    /**
     * Set once the user taps the prompt; it lets onPause save a last visit even when fewer than
     * two pages were requested.
     */
    private boolean hasRecord = false;
    private Timer timer;
    private Realm realm;
    private RealmResults<ChapterCache> videoCache;
    private int size;
    private RealmChangeListener<RealmResults<ChapterCache>> changeListener;
    private DynamicPromptFragment dynamicPrompt;

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // greenrobot EventBus throws if an object registers twice, and onCreateView runs again
        // each time the view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The inflated view is kept across view recreations, so the lookups below run again on the
        // same view.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.fragment_attention, container, false);
        }
        none_view = (NoneView) contentView.findViewById(R.id.none_view);
        none_view.setText("抱歉, 加载数据失败");
        none_view.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                loadNewData();
            }
        });
        layout = (LinearLayout) contentView.findViewById(R.id.timeline_post_uploadfragment);
        // The upload rows of what is being published (UploadFragment, which hears PublishEvent) live in this bar.
        if (getChildFragmentManager().findFragmentById(R.id.timeline_post_uploadfragment) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.timeline_post_uploadfragment, new UploadFragment()).commit();
        }
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), UnPublishedListActivity.class));
            }
        });
        // The bar that opens the draft list is shown here only while at least one draft has
        // upStatus 1; onResume repeats this check and can also hide it.
        try {

            Dao<PublishPost, Integer> dao = helper.getDao(PublishPost.class);
            if (dao.queryBuilder().where().eq("upStatus", 1).countOf() > 0) {
                layout.setVisibility(View.VISIBLE);
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        mPullToRefreshListView = (ListView) contentView.findViewById(R.id.load_more_small_image_list_view);
        // The head view and its header row are made once. The listener then adds or removes the
        // header as the head view reports whether it has video content.
        if (mHeadView == null) {
            mHeadView = new AttentionHeadView(getActivityContext());
            mHeadView.setOnAttentionHeadViewListener(new AttentionHeadView.OnAttentionHeadViewListener() {
                @Override
                public void onShow(boolean isVideo) {
                    if (isVideo) {
                        // Guards against adding the header twice, which would show the head view
                        // in two rows.
                        if (mPullToRefreshListView.getHeaderViewsCount() <= 0) {
                            mPullToRefreshListView.addHeaderView(mHeadView);
                        }
                        mHeadView.setVisibility(View.VISIBLE);
                    } else {
                        mHeadView.setVisibility(View.GONE);
                        mPullToRefreshListView.removeHeaderView(mHeadView);
                    }
                }
            });
            mPullToRefreshListView.addHeaderView(mHeadView);
        }
        pullToRefreshLayout = (PullToRefreshFrameLayout) contentView.findViewById(R.id.load_more_list_view_ptr_frame);

        pullToRefreshLayout.disableWhenHorizontalMove(true);
        pullToRefreshLayout.setInterceptEventWhileWorking(true);
        pullToRefreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is judged on the list itself, not the frame's content view, so a
                // refresh starts only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mPullToRefreshListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Any pull or page load hides the last-visit prompt and drops the stored record
                // before loading.
                Message message = new Message();
                message.what = RECORDHIDE;
                mHandler.sendMessage(message);
                loadNewData();
            }
        });

        loadMoreListViewContainer = (LoadMoreListContainer) contentView.findViewById(R.id.load_more_list_view_container);


        mAdapter = new PostListAdapter(getActivityContext());
        mAdapter.setShowAttention(false);
        mAdapter.setShowComment(false);
        mAdapter.setShowLine(true);
        mPullToRefreshListView.setAdapter(mAdapter);

        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                Message message = new Message();
                message.what = RECORDHIDE;
                mHandler.sendMessage(message);
                loadNextPage(false);
            }
        });


        // The last-visit prompt. Tapping it sets minFeedId to the stored feed id and loads the
        // page after it with isLog true, so the list then scrolls to the new rows.
        tvRecord = (TextView) contentView.findViewById(R.id.tvRecord);
        tvRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                tvRecord.setVisibility(View.GONE);
                hasRecord = true;
                AnalyticsEvents.logGotoLastVisit(getActivityContext(), "FOLLOW");
                isCloseRealm();
                MessageCache localLastRecord = VisitRecordManager.getInstance().getLastVisit(realm,
                        VisitRecordManager.visit_record.Type.FOLLOW);
                if (localLastRecord != null) {
                    minFeedId = localLastRecord.getLastId();
                }
                loadNextPage(true);

            }
        });
        // This Realm instance comes from VideoPublishManager; isCloseRealm swaps in the default
        // instance whenever it has been closed.
        realm = VideoPublishManager.getInstance().getRealm();
        loadNewData();

        // The prompt is offered only on a fresh creation, not when the fragment is restored from
        // saved state.
        if (savedInstanceState == null) {
            isCloseRealm();
            MessageCache localLastRecord = VisitRecordManager.getInstance().getLastVisit(realm,
                    VisitRecordManager.visit_record.Type.FOLLOW);

            if (localLastRecord != null) {
                SimpleDateFormat sdf = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.getDefault());

                // The access time is treated as seconds, scaled to milliseconds, and the
                // difference is cut to whole hours. A record made 50 minutes ago gives 0 and shows
                // the prompt; one made 90 minutes ago gives 1 and does not.
                long dif_H = (System.currentTimeMillis() - (Long.valueOf(localLastRecord.getAccessTime()) * 1000)) / (1000 * 60 * 60);

                if (dif_H < 1) {
                    tvRecord.setVisibility(View.VISIBLE);
                    AnalyticsEvents.logShowLastVisit(getActivityContext(), "FOLLOW");
                    // A Timer task runs on its own thread, so after 10 seconds it posts RECORDHIDE
                    // to mHandler rather than touching the view itself.
                    timer = new Timer();

                    TimerTask task = new TimerTask() {
                        @Override
                        public void run() {
                            Message message = new Message();
                            message.what = RECORDHIDE;
                            mHandler.sendMessage(message);
                        }
                    };
                    timer.schedule(task, 10000);
                }
            }
        }
        loadVideoCache();

        return contentView;
    }

    /**
     * Reloads the first page and jumps the list back to the top row.
     */
    public void setDynamicRefresh() {
        loadNewData();
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setSelection(0);
        }
    }

    /**
     * Watches the cached videos with status 0 and shows the current upload in the head view.
     */
    public void loadVideoCache() {
        //status 0
        stopWatchingVideoCache();
        // The listener from any earlier call was removed just above, so repeated calls leave a
        // single listener. Results are ordered newest ctime first.
        videoCache = realm.where(ChapterCache.class).equalTo("status", Integer.valueOf(0)).findAll()
                .sort("ctime", Sort.DESCENDING);
        size = videoCache.size();
        changeListener = new RealmChangeListener<RealmResults<ChapterCache>>() {
            @Override
            public void onChange(RealmResults<ChapterCache> element) {
                ChapterCache task = VideoPublishManager.getInstance().getCurrentTask();
                if (mHeadView != null) {
                    // The upload row shows only while some cached video has status 0 and
                    // VideoPublishManager reports a current task; otherwise it is hidden.
                    mHeadView.showUpload(element.size() > 0 && task != null, task);
                }
            }
        };
        videoCache.addChangeListener(changeListener);
    }

    /** Removes the listener that loadVideoCache put on the cached videos, if any. */
    private void stopWatchingVideoCache() {
        // Results whose Realm has been closed are no longer valid, so the removal is skipped for
        // them.
        if (videoCache != null && changeListener != null && videoCache.isValid()) {
            videoCache.removeChangeListener(changeListener);
        }
    }

    /**
     * Replaces the list with the newest page and then puts every parseable draft at the top. The
     * adapter is cleared only when a non-empty page arrives, so a failed or empty reload keeps the
     * rows already shown.
     */
    public void loadNewData() {
        // mList and minIds are reset at once, before the request returns, so paging starts over
        // from the new first page.
        mList.clear();
        minIds.clear();
        TimelineFeedRequest request = new TimelineFeedRequest();
        getSpiceManager().execute(request, new RequestListener<FeedsRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                pullToRefreshLayout.refreshComplete();
                loadMoreListViewContainer.loadMoreFinish(false, true);
                // An UnloginException or ForbiddenException cause sends the user to the login
                // screen and closes the hosting activity. Other failures only stop the refresh and
                // load-more indicators.
                if (spiceException.getCause() != null && (spiceException.getCause() instanceof UnloginException
                        || spiceException.getCause() instanceof ForbiddenException)) {
                    Toast.makeText(getActivityContext(), spiceException.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                    startActivity(IntentFactory.createLoginIntent(getActivityContext()));
                    getActivityContext().finish();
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

                if (response == null || response.size() <= 0) {
                    return;
                }

                mAdapter.clear();
                postToFeed.clear();
                // Only the first post feed of the page is recorded as last read for the HOME
                // unread hint.
                boolean isFirst = true;

                for (AbstractFeed feed : response) {
                    if (feed == null) {
                        continue;
                    }
                    // Only feeds with verb id 4 are cast to PostFeed and shown. Any other feed is
                    // skipped and does not move minFeedId.
                    if (feed.getVerbId() == 4) {
                        if (isFirst) {
                            UnreadHintManager manager = new UnreadHintManager();
                            manager.setLastRead(UnreadHintManager.Event.Type.HOME, feed.getId());
                            isFirst = false;
                        }
                        PostFeed postFeed = (PostFeed) feed;
                        Post post = postFeed.getPost();
                        if (post != null) {
                            mAdapter.add(post);
                            postToFeed.put(post.getId(), feed.getId());
                            mList.add(post);
                        }
                        // After the loop, minFeedId holds the id of the last post feed on the
                        // page, which the next loadNextPage sends as its max id.
                        minFeedId = feed.getId();
                    }
                }
                try {
                    publishDao = helper.getDao(PublishPost.class);
                    if (publishDao != null) {
                        List<PublishPost> publishPosts = publishDao.queryForAll();
                        if (publishPosts != null && publishPosts.size() > 0) {
                            // Inserting each draft at position 0 leaves the last one read at the
                            // very top, above the first page. A draft that initPost cannot parse
                            // is dropped.
                            for (PublishPost publish : publishPosts) {
                                Post post = initPost(publish);
                                if (post != null) {
                                    mAdapter.insert(post, 0);
                                    mHandler.sendEmptyMessageDelayed(SET_ZERO_SELECTION, 100);
                                }
                            }
                        } else {
                            // With no drafts stored at all, the upload bar is hidden.
                            layout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        });
        // The head view reloads its own data alongside the list, without waiting for the request.
        if (mHeadView != null) {
            mHeadView.loadData();
        }
    }

    public void loadNextPage(final boolean isLog) {
        // A max id already requested ends the load at once, so reaching the end of the list again
        // cannot fetch the same page twice.
        if (minIds.contains(minFeedId)) {
            loadMoreListViewContainer.loadMoreFinish(false, true);
            return;
        }
        TimelineFeedRequest request = new TimelineFeedRequest();
        request.setMaxId(minFeedId);
        this.minIds.add(minFeedId);
        getSpiceManager().execute(request,

                new RequestListener<FeedsRequest.Response>() {

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        if (spiceException.getCause() != null) {
                            Toast.makeText(getActivityContext(), spiceException.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                        }

                        loadMoreListViewContainer.loadMoreFinish(false, true);
                        // After a jump to the last visit, even a failed load scrolls to row
                        // mList.size(). With the header in row 0, that is the last first-page
                        // post.
                        if (isLog) {
                            if (mList.size() > 0) {
                                mPullToRefreshListView.setSelection(mList.size());
                            }
                        }
                    }

                    @Override
                    public void onRequestSuccess(FeedsRequest.Response response) {


                        boolean isEmpty = response == null || response.size() == 0;
                        // An empty page is reported as empty with nothing more to load; a
                        // non-empty one leaves loading more enabled.
                        loadMoreListViewContainer.loadMoreFinish(isEmpty, !isEmpty);
                        if (isEmpty) {
                            return;
                        }

                        for (AbstractFeed feed : response) {
                            if (feed == null) {
                                continue;
                            }
                            if (feed.getVerbId() == 4) {
                                PostFeed postFeed = (PostFeed) feed;
                                Post post = postFeed.getPost();
                                if (post != null) {
                                    mAdapter.add(post);
                                    postToFeed.put(post.getId(), feed.getId());
                                }
                                minFeedId = feed.getId();
                            }
                        }
                        // With the header in row 0 and n first-page posts in rows 1 to n, this
                        // selects row n + 1. With no drafts above, that is the first post of the
                        // page just loaded; for n = 20, row 21.
                        if (isLog) {
                            if (mList.size() > 0) {
                                mPullToRefreshListView.setSelection(mList.size() + 1);
                            }
                        }
                    }
                });
    }

    /**
     * A double tap on the tab scrolls to the top row without reloading.
     */
    public void doubleClick() {
        if (mPullToRefreshListView != null) {
            mPullToRefreshListView.setSelection(0);
        }
    }

    /**
     * A PublishPostEvent of type 1000001 carrying a parseable draft puts it at the top of the list
     * at once, without a reload.
     */
    public void onEvent(PublishPostEvent event) {
        if (event != null) {
            if (event.type == 1000001) {
                PublishPost post = event.post;
                if (post != null) {
                    Post post1 = initPost(post);
                    if (post1 != null) {
                        mAdapter.insert(post1, 0);
                        mHandler.sendEmptyMessageDelayed(SET_ZERO_SELECTION, 100);
                    }
                }
            }
        }
    }


    /**
     * Built with the looper of the thread that constructs the fragment, so Timer and listener code
     * post here to change views on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == SET_ZERO_SELECTION) {
                // nothing to do
            } else if (msg.what == REFRESH_LIST) {
                loadNewData();
            } else if (msg.what == RECORDHIDE) {
                // Hiding the prompt also deletes the stored FOLLOW record, so it is not offered
                // again until onPause saves a new one.
                tvRecord.setVisibility(View.GONE);
                isCloseRealm();
                VisitRecordManager.getInstance().removeLastVisitFromRealm(realm, VisitRecordManager.visit_record.Type.FOLLOW);
            }
            return false;
        }
    });

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The timer exists only if the prompt was shown. Cancelling it keeps the hide message from
        // arriving after destruction.
        if (timer != null) {
            timer.cancel();
        }
        stopWatchingVideoCache();
        super.onDestroy();
        // Videos are released and the player's static texture view is cleared so they do not
        // outlive the fragment.
        JCVideoPlayer.releaseAllVideos();
        JCMediaManager.textureView = null;
    }

    /**
     * Builds a local post from an unpublished draft; a draft that can't be parsed is deleted.
     */
    private Post initPost(PublishPost publishPost) {
        // Drafts get id "-1" and publish_type 1, and their draftId doubles as the creation time.
        // postToFeed never holds a feed id for them.
        Post post = new Post();
        post.publish_type = 1;
        post.setId("-1");
        post.draftId = publishPost.draftId;
        post.upstatus = publishPost.upStatus;
        post.setAuthor(LocalSession.getInstance().getCurrentUser());
        post.setCtime(publishPost.draftId);
        post.setContent(publishPost.content);
        try {
            GsonBuilder gsonb = new GsonBuilder();
            gsonb.serializeNulls();
            Gson gson = gsonb.create();
            Type listType;
            String jsonStr;
            List<User> users;
            // atList and imagesList hold JSON arrays of users and of image strings; each string
            // becomes one ImageItem.
            jsonStr = publishPost.atList;
            listType = new TypeToken<List<User>>() {
            }.getType();
            users = gson.fromJson(jsonStr, listType);
            post.setAtUsers(users);
            jsonStr = publishPost.imagesList;
            listType = new TypeToken<List<String>>() {
            }.getType();
            List<String> strings = gson.fromJson(jsonStr, listType);
            List<ImageItem> imageItems = new ArrayList<>();
            for (String s : strings) {
                ImageItem image = new ImageItem();
                image.setImage(s);
                imageItems.add(image);
            }
            post.setImages(imageItems);
        } catch (Throwable e) {
            try {
                Dao<PublishPost, Integer> publishDao = DatabaseHelper.getHelper(getActivity()).getDao(PublishPost.class);
                publishDao.executeRaw("DELETE FROM db_publish_post WHERE draft_id = ?", String.valueOf(publishPost.draftId));
            } catch (Throwable i) {
                // If the delete itself fails, both errors are logged and null is still returned.
                CrashReporter.logException(e);
                CrashReporter.logException(i);
                return null;
            }
            CrashReporter.logException(e);
            post = null;
        }
        return post;
    }

    public void onEventMainThread(PublishStateEvent publishStateEvent) {
        Log.d("AttentionFragment", "onEventMainThread");
        if (publishStateEvent != null) {
            // Publish states 1000001 and 1000002 reload the list so server posts and drafts are
            // rebuilt together; this handler runs on the main thread.
            if (publishStateEvent.state == 1000001 || publishStateEvent.state == 1000002) {
                loadNewData();
            }
        }
    }


    @Override
    public void onResume() {
        try {
            // The upload bar is rechecked on each resume, since drafts may have been published or
            // removed while the fragment was away.
            Dao<PublishPost, Integer> dao = helper.getDao(PublishPost.class);
            if (dao.queryBuilder().where().eq("upStatus", 1).countOf() > 0) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
        super.onResume();
    }

    public void onEvent(FeedRefreshEvent event) {
        loadNewData();
    }


    @Override
    public void onPause() {
        super.onPause();
        // The last-visit record is saved only when a post row is visible and the user either
        // jumped to the last visit or requested at least two pages.
        if (mPullToRefreshListView.getLastVisiblePosition() >= 1) {
            if (mPullToRefreshListView.getLastVisiblePosition() >= 1 && (hasRecord || minIds.size() >= 2)) {
                if (mPullToRefreshListView.getLastVisiblePosition() < mAdapter.getCount()) {
                    // Row positions count the header, so the adapter item is the position minus
                    // one. With row 5 last visible, adapter index 4 is used, and its feed id, not
                    // its post id, is stored.
                    String post_id = postToFeed.get(mAdapter.getItem(mPullToRefreshListView.getLastVisiblePosition() - 1).getId());
                    // Drafts and posts without a recorded feed give null and save nothing.
                    if (post_id != null && !post_id.equals("")) {
                        Log.i("timeline", "onPause===ID" + mAdapter.getItem(mPullToRefreshListView.getLastVisiblePosition() - 1).getId() + "======" + mAdapter.getItem(mPullToRefreshListView.getLastVisiblePosition() - 1).getContent());
                        isCloseRealm();
                        VisitRecordManager.getInstance().setLastVisit(realm, VisitRecordManager.visit_record.Type.FOLLOW, post_id);
                        JCVideoPlayer.releaseAllVideos();
                    }
                }
            }
        }
    }

    /**
     * Called before each use of realm, so callers pick up the replacement instance when realm.isClosed()
     * is true.
     */
    private void isCloseRealm() {
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
        }
    }

    @Override
    public void selected() {
        // Runs when the tab is chosen; without a context it does nothing.
        if (getContext() != null) {
            // Any earlier dialog is dismissed so only one stays on screen; loadNewData dismisses
            // this one on success or failure.
            if (mProgressDialog != null)
                mProgressDialog.dismiss();
            mProgressDialog = new MyProgressDialog(getContext());
            mProgressDialog.show();
            loadNewData();
        }
    }

    public void onEvent(PostDeleteEvent event) {
        if (event != null) {
            // Only delete events of type 104 are handled, and only the first adapter row with the
            // same post id is removed.
            if (event.getType() == 104) {
                Post post = event.getPost();
                if (post != null && post.getId() != null) {
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        Post adapterPost = mAdapter.getItem(i);
                        if (adapterPost != null && adapterPost.getId().equals(event.getPost().getId())) {
                            mAdapter.remove(adapterPost);
                            break;
                        }
                    }
                }

            }
        }
    }
}
