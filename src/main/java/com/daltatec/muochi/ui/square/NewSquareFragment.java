/*
 * Builds the home square screen: a header holding a banner carousel, a fixed ten-entry menu grid
 * and sections for selected posts, activities, live streams, open courses, videos, three rankings
 * and associations, all placed above a list of topic groups. load() fetches a Square through
 * CacheRequestHelper. A cached copy is rendered first and then triggers a pull-to-refresh, and
 * each result passes through setSquare into per-section setters that refill the adapters. A
 * MyHandler moves the banners forward by posting the next page index as the message code. EventBus
 * unread events badge menu entries 0 and 3, a screen-on broadcast reloads the data, and the
 * publish popup gathers camera or gallery images into PublishMultiActivity.mDataList before
 * opening the publish screen.
 */
package com.daltatec.muochi.ui.square;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.octo.android.robospice.request.listener.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding.view.RxView;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.cache.CacheRequestHelper;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.core.active.ActiveHome;
import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.event.CurPositionEvent;
import com.daltatec.muochi.network.misc.CheckinRequest;
import com.daltatec.muochi.network.misc.SquareRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.ui.adapter.LiveAdapter;
import com.daltatec.muochi.ui.association.AssociationEntranceActivity;
import com.daltatec.muochi.ui.auction.AuctionSquareActivity;
import com.daltatec.muochi.ui.custom.MeasuredGridView;
import com.daltatec.muochi.ui.custom.MyGridView;
import com.daltatec.muochi.ui.custom.TopicFlowLayout;
import com.daltatec.muochi.ui.dictionary.DictionaryAddToLibAcitivity;
import com.daltatec.muochi.ui.events.ActiveActivity;
import com.daltatec.muochi.ui.events.EventDetailActivity;
import com.daltatec.muochi.ui.exhibition.MEBRankActivity;
import com.daltatec.muochi.ui.medal.SquareLayout;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseListAdapter;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseVideoMainAdapter;
import com.daltatec.muochi.ui.publish.ImageChooseActivityNew;
import com.daltatec.muochi.ui.publish.LocalImageItem;
import com.daltatec.muochi.ui.publish.PublishMultiActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.searchPage.SearchPageMainActivity;
import com.daltatec.muochi.ui.southPoint.BestCommentActivity;
import com.daltatec.muochi.ui.topicPerson.PersonTopicActivty;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.BadgeHelper;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.Logger;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.SigninDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.tbruyelle.rxpermissions.RxPermissions;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 新版广场
 */
public class NewSquareFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Set when a HOME unread event arrives with a positive count. GridAdapter.onItemClick clears
     * it on the next tap of menu entry 0, which also removes that entry's badge and logs the tap
     * with the unread flag true.
     */
    private boolean timelineMessage = false;
    /**
     * Same handling as timelineMessage, but for NEW_USER_POSTS events and menu entry 3.
     */
    private boolean newPersonMessage = false;

    private ViewPager viewPager;
    private LinearLayout viewPagerIndicatorGroup;

    /**
     * One dialog slot shared by the load callbacks, the screen-on receiver and onPause. Whichever
     * caller dismisses it acts on the instance stored here, not necessarily the one it created
     * itself.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Both request callbacks in load call refreshComplete on it, and onRequestCache calls
     * autoRefresh on it, which starts a network reload through the PtrHandler.
     */
    private PullToRefreshFrameLayout ptrFrameLayout;
    private ListView topicListView;
    /**
     * Per-user preferences opened in onViewCreated. They hold selectCityName, read once at
     * startup, and checkin_count, which requestCheckIn keeps in step with the server.
     */
    private SharedPreferences sp;

    /**
     * City sent with the square request. When it is empty, load falls back to the current user's
     * city, and when both are empty the request carries no city.
     */
    private String selectCityName;
    private MyGridView menuGrid;
    /**
     * Kept so onEvent and the click handler can call notifyDataSetChanged after changing a badge
     * in mList.
     */
    private GridAdapter menuGridAdapter;

    // 首页精选的view
    private LinearLayout selectLayout;
    private TextView selectMoreTv;//精选标题的更多
    private MyGridView selectGrid;//精选的图片
    private SelectedAdapter selectGridAdapter;
    /**
     * Replaced by setSelected with the response's list rather than copied into, so item clicks
     * index the latest server data. It can become null after a response without selected posts,
     * and the grid is emptied in that case.
     */
    private List<Square.Selected> selectedList = new ArrayList<>();//精选的数据集合

    // 首页活动的view
    private LinearLayout activeLayout;
    private MeasuredListView activeListView;
    private TextView activeMoreTv;
    /**
     * Wraps mActiveList by reference, so setActiveList only has to mutate that list and notify.
     */
    private ListAdapter activeAdapter;
    /**
     * Shared with activeAdapter. In the shown code it is only cleared and refilled, never
     * reassigned, so the adapter and the click handler always look at the same list.
     */
    private List<ActiveHome> mActiveList = new ArrayList<>();

    // 首页公开课的 view
    private LinearLayout openCourseLayout;
    private MeasuredListView openCourseListView;
    private TextView openCourseMoreTv;
    private OpenCourseListAdapter openCourseAdapter;

    //首页直播的 view
    private LinearLayout liveLayout;
    private MeasuredListView liveListView;
    private TextView liveMoreTv;
    /**
     * Cleared and refilled by setLiveList; live rows get no item click listener here.
     */
    private LiveAdapter liveAdapter;

    //首页微信视频的 view
    private LinearLayout videosLayout;
    private MeasuredGridView videosGridView;
    private TextView videosMoreTv;
    private OpenCourseVideoMainAdapter videosAdapter;

    //首页榜单的 view
    private MyGridView rankingGrid;

    //首页协会列表的 view
    private LinearLayout associationLayout;
    private MeasuredListView associationListView;
    private TextView associationMoreTv;
    /**
     * Wraps associationList by reference, in the same way activeAdapter wraps mActiveList.
     */
    private AssociationListAdapter associationAdapter;
    /**
     * Shared with associationAdapter and the click handler. It is only cleared and refilled, never
     * reassigned.
     */
    private List<AssociationBase> associationList = new ArrayList<>();

    // 首页的话题圈view
    private LinearLayout topicsLayout;
    /**
     * Replaced with a new instance by every setTopicList call that receives topic data, so
     * anything holding an old instance sees stale rows.
     */
    private TopicListAdapter topicListAdapter;

    /**
     * Created and registered in onStart and unregistered in onStop, so screen-on broadcasts are
     * only handled while the fragment is started.
     */
    ReceiveBroadCast receiveBroadCast;
    /**
     * Holds the most recent popup from showPublishMenu. takePhoto and the gallery branch dismiss
     * it before leaving the screen.
     */
    private PopupWindow popupWindow;

    /**
     * Replaced by setViewPage with the response's banners and possibly null. Its size sets the
     * range of message codes onPageSelected clears and the modulus of the next page it schedules.
     */
    private List<Banner> banners = new ArrayList<>();
    /**
     * Each message's what field is a page index that MyHandler scrolls the pager to. onDestroy
     * removes every pending message.
     */
    private Handler handler = new MyHandler(this);
    /**
     * One indicator dot per banner, rebuilt by setViewPage only when a response has two or more
     * banners.
     */
    private ImageView[] tips;
    /**
     * File path the camera was told to write to. takePhoto sets it and onActivityResult reads it
     * for request 257, ignoring an empty path.
     */
    private String takePicturePath = "";

    /**
     * Ten menu entries built in initView from icon and iconName at matching indexes. An entry's
     * number string is its badge text, and null or empty hides the badge.
     */
    private ArrayList<IconBean> mList;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Subscribes onEvent to unread-hint events. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        return inflater.inflate(R.layout.square, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // The file name joins a fixed prefix with the logged-in user's id, so the stored city and
        // check-in count belong to that user. It is opened before load, which reads
        // selectCityName.
        sp = getActivityContext().getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), Context.MODE_PRIVATE);
        selectCityName = sp.getString("selectCityName", "");
        // Not a refresh, so onRequestStart shows the progress dialog for this first load.
        load(false);
    }

    /**
     * Icons in menu grid order. An index here is the position handled by GridAdapter.onItemClick,
     * and the build loop reads iconName with the same index, so the two arrays must stay aligned
     * and iconName must be at least as long.
     */
    private int[] icon = {R.drawable.icon_home_timeline, R.drawable.icon_home_famous, R.drawable.icon_home_newpublic,
            R.drawable.icon_home_newperson, R.drawable.icon_home_bestcomment, R.drawable.icon_home_mall,
            R.drawable.icon_home_auction, R.drawable.icon_home_dictionary, R.drawable.icon_home_hd,
            R.drawable.icon_home_exhibition};

    /**
     * Labels for the icons at the same indexes. Entries 0 and 3 are the ones that receive unread
     * badges.
     */
    private String[] iconName = {"关注", "书家", "最新", "新人",
            "同城", "商城", "拍卖", "书法字典", "资料库", "微展"};

    /**
     * Finds and wires every section of square_header, which then becomes the header of
     * topicListView so the whole screen scrolls as one list. Adapters are attached here once;
     * later updates only change their contents, except for the topic list, which setTopicList
     * gives a new adapter.
     */
    private void initView(View v) {
        RelativeLayout rlSearch = (RelativeLayout) v.findViewById(R.id.rl_point_search);
        // Opens the publish menu for logged-in users and the login dialog for everyone else.
        final View publishView = v.findViewById(R.id.publish);
        rlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the search tap before opening the search page.
                AnalyticsEvents.logHomeNavClick(mContext, "sousuo", false);
                startActivity(new Intent(mContext, SearchPageMainActivity.class));
            }
        });

        publishView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only logged-in users get the popup; the menu grid and topic headers use the same
                // hasLogin check.
                if (LocalSession.getInstance().hasLogin()) {
                    showPublishMenu();
                } else {
                    App.showLoginDialog(mContext);
                }
            }
        });
        LayoutInflater mInflater = getActivityContext().getLayoutInflater();
        View headerView = mInflater.inflate(R.layout.square_header, null, false);

        //广告轮播
        viewPager = (ViewPager) headerView.findViewById(R.id.viewPager);
        // The banner height keeps a 260:750 ratio to the screen width. On a 1080-pixel-wide
        // screen, 1080 / 750.0 = 1.44 and 1.44 × 260 = 374.4, which is cast down to 374 pixels.
        RelativeLayout.LayoutParams viewPageParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) ((float) (ScreenUtils.getScreenWidth((Context) getActivityContext()) / 750.0) * 260.0f)
        );
        viewPager.setLayoutParams(viewPageParams);
        viewPagerIndicatorGroup = (LinearLayout) headerView.findViewById(R.id.viewPagerIndicatorGroup);
        // With the fragment as listener, onPageSelected moves the indicator dot and reschedules
        // the auto-advance after every page change, manual or automatic.
        viewPager.addOnPageChangeListener(this);

        //功能九宫格
        mList = new ArrayList<>();
        // Pairs icon and label by index into IconBean entries with no badge number.
        for (int i = 0; i < icon.length; i++) {
            IconBean homeGridView = new IconBean();
            homeGridView.setIcon(icon[i]);
            homeGridView.setTitle(iconName[i]);
            mList.add(homeGridView);
        }
        menuGrid = (MyGridView) headerView.findViewById(R.id.gridView);
        // The adapter reads mList directly, so the list must be built before the grid first lays
        // out.
        menuGrid.setAdapter(menuGridAdapter = new GridAdapter(R.layout.item_home_gridview));

        //精选列表
        selectLayout = (LinearLayout) headerView.findViewById(R.id.selectLayout);
        selectMoreTv = (TextView) headerView.findViewById(R.id.selectMore);
        selectGrid = (MyGridView) headerView.findViewById(R.id.selectGrid);
        selectMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logHomeNavClick(getActivityContext(), "jinxuan", false);
                // Opens the full selection list; only this "more" link leads there.
                startActivity(new Intent(getActivityContext(), SelectionListActivity.class));
            }
        });
        selectGrid.setAdapter(selectGridAdapter = new SelectedAdapter(getActivityContext(), R.layout.select_grid_item));
        selectGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A negative id is ignored. Otherwise the post id string is parsed with
                // Integer.parseInt, which throws NumberFormatException for anything but a decimal
                // integer.
                if (id < 0) {
                } else if (selectedList.get(position) != null) {
                    String id1 = selectedList.get(position).id;
                    startActivity(IntentFactory.createPostDetailIntent(getActivityContext(), Integer.parseInt(id1)));
                }
            }
        });

        //活动列表
        activeLayout = (LinearLayout) headerView.findViewById(R.id.activeLayout);
        activeListView = (MeasuredListView) headerView.findViewById(R.id.activelistView);
        activeMoreTv = (TextView) headerView.findViewById(R.id.activeMore);
        activeMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logEvent(getActivityContext(), "activity_from_square");
                startActivity(new Intent(getActivityContext(), ActiveActivity.class));
            }
        });
        // Built on the shared mActiveList, so this adapter never holds its own copy.
        activeAdapter = new ListAdapter(mActiveList);
        activeListView.setAdapter(activeAdapter);
        activeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A negative id or a null entry is ignored. No header is added to this list, so
                // position indexes mActiveList directly.
                if (id < 0) {
                    return;
                }
                if (mActiveList.get(position) == null) {
                    return;
                }
                // The row position is logged as a string before opening the event detail for that
                // activity's id.
                AnalyticsEvents.logActivitySquareItem(getActivityContext(), position + "");
                String Id = mActiveList.get(position).getId();
                startActivity(EventDetailActivity.gotoEventDetailActivity(getActivityContext(), Id));
            }
        });
        //直播列表
        liveLayout = (LinearLayout) headerView.findViewById(R.id.liveLayout);
        liveListView = (MeasuredListView) headerView.findViewById(R.id.liveListView);
        liveMoreTv = (TextView) headerView.findViewById(R.id.liveMore);
        liveMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" link opens Config.LIVE_URL in the web view screen with a fixed title.
                startActivity(WebViewActivity.gotoWebViewActivity(getActivityContext(), Config.LIVE_URL, "墨池直播汇", 0));
            }
        });
        liveAdapter = new LiveAdapter(getActivityContext(), R.layout.live_list_item);
        liveListView.setAdapter(liveAdapter);

        //公开课列表
        openCourseLayout = (LinearLayout) headerView.findViewById(R.id.openCourseLayout);
        openCourseListView = (MeasuredListView) headerView.findViewById(R.id.openCourseListView);
        openCourseMoreTv = (TextView) headerView.findViewById(R.id.openCourseMore);
        openCourseMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createOpenCourseList(getActivityContext()));
            }
        });
        openCourseAdapter = new OpenCourseListAdapter(getActivityContext());
        openCourseListView.setAdapter(openCourseAdapter);
        openCourseListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the adapter rather than a backing list, and a null item is
                // skipped.
                OpenCourseInfo info = openCourseAdapter.getItem(position);
                if (info != null) {
                    AnalyticsEvents.logWeixinCourseDetailClick(getContext(), info.getId());
                    startActivity(IntentFactory.createOpenCourseDetail(getContext(), info.getId()));
                }
            }
        });

        //微信视频列表
        videosLayout = (LinearLayout) headerView.findViewById(R.id.videosLayout);
        videosGridView = (MeasuredGridView) headerView.findViewById(R.id.videosGridView);
        videosMoreTv = (TextView) headerView.findViewById(R.id.videosMore);
        videosMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.logWeixinCourseVideoMainClick(getContext());
                startActivity(IntentFactory.createOpenCourseVideoMain(getContext()));
            }
        });
        videosAdapter = new OpenCourseVideoMainAdapter(getActivityContext());
        videosGridView.setAdapter(videosAdapter);
        videosGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same pattern as the open-course list: a null item is skipped, and otherwise the
                // tap is logged and the item's id is opened.
                OpenCourseVideoMainInfo info = videosAdapter.getItem(position);
                if (info != null) {
                    AnalyticsEvents.logWeixinCourseVideoDetailsClick(getContext(), info.getId());
                    startActivity(IntentFactory.createOpenCourseVideoDetails(getContext(), info.getId()));
                }
            }
        });
        //新版榜单列表
        rankingGrid = (MyGridView) headerView.findViewById(R.id.rankingListGrid);
        // RankingAdapter reports exactly three cells, so positions 0 to 2 below cover every cell.
        rankingGrid.setAdapter(new RankingAdapter(getActivityContext(), R.layout.square_ranking_grid));
        rankingGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {
                    return;
                } else {
                    // Positions follow rankName and rankBackground. Cell 0 opens FeedHotActivity
                    // with 1, cell 1 opens it with 2, and cell 2 opens BestCommentActivity.
                    switch (position) {
                        case 0:
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "zuire_yitian", false);
                            startActivity(FeedHotActivity.gotoFeedHotActivity(mContext, 1));
                            break;
                        case 1:
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "zuire_qitian", false);
                            startActivity(FeedHotActivity.gotoFeedHotActivity(mContext, 2));
                            break;
                        case 2:
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "zuijiapinglun", false);
                            getActivityContext().startActivity(new Intent(getActivityContext(), BestCommentActivity.class));
                            break;
                    }
                }
            }
        });

        //协会列表
        associationLayout = (LinearLayout) headerView.findViewById(R.id.associationLayout);
        associationListView = (MeasuredListView) headerView.findViewById(R.id.associationlistView);
        associationMoreTv = (TextView) headerView.findViewById(R.id.associationMore);
        associationMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivityContext(), AssociationEntranceActivity.class));
            }
        });
        // Built on the shared associationList, so setAssociationList only has to refill that list.
        associationAdapter = new AssociationListAdapter(associationList);
        associationListView.setAdapter(associationAdapter);
        associationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same guards as the activity list. A negative id or a null entry is ignored, and
                // the position indexes associationList directly.
                if (id < 0) {
                    return;
                }
                if (associationList.get(position) == null) {
                    return;
                }

                // Logged under the same event as activity rows, with only the position as a string
                // to tell them apart.
                AnalyticsEvents.logActivitySquareItem(getActivityContext(), position + "");
                String Id = associationList.get(position).getId();
                startActivity(IntentFactory.createAssociationHomePage(getActivityContext(), Id, false));
            }
        });

        //话题圈
        topicsLayout = (LinearLayout) headerView.findViewById(R.id.topicsLayout);
        // topicListView belongs to the fragment layout, not the header. The header is added before
        // setAdapter because older platform versions throw when a header is added after an adapter
        // is set.
        topicListView = (ListView) v.findViewById(R.id.listView);
        topicListView.addHeaderView(headerView);
        topicListAdapter = new TopicListAdapter(getActivityContext(), R.layout.square_topic_list_item);
        topicListView.setAdapter(topicListAdapter);
        ptrFrameLayout = (PullToRefreshFrameLayout) v.findViewById(R.id.ptrFrame);
        // Stops a horizontal swipe, such as one on the banner pager, from being taken as a
        // pull-down.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when topicListView, which includes the header, is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, topicListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh load skips the progress dialog, because the pull header already shows
                // that work is in progress.
                load(true);
            }
        });
    }

    /**
     * Builds a SquareRequest and runs it through CacheRequestHelper under the "square" key.
     * onRequestStart shows a dialog for non-refresh loads, onRequestCache renders cached content
     * and then triggers a refresh, and onRequestSuccess renders the network result. Failure only
     * ends the dialog and the pull state, leaving whatever is on screen.
     */
    private void load(boolean isRefresh) {

        SquareRequest request = new SquareRequest();
        // The stored city takes priority over the user's profile city; with neither set, no city
        // is sent.
        if (!TextUtils.isEmpty(selectCityName)) {
            request.setCity(selectCityName);
        } else if (!TextUtils.isEmpty(LocalSession.getInstance().getCurrentUser().getCity())) {
            request.setCity(LocalSession.getInstance().getCurrentUser().getCity());
        }

        CacheRequestHelper.execute(mContext, "square", isRefresh, request, new CacheRequestHelper.CachedRequestCallback<Square>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // Both outcomes end the pull-to-refresh, so the header never stays stuck open
                // after a failed request.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onRequestSuccess(Square square) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();
                // A null result keeps the current content instead of blanking the sections.
                if (square != null) {
                    setSquare(square);
                }
            }

            @Override
            public void onRequestStart() {
                if (!isRefresh) {
                    mProgressDialog = new MyProgressDialog(getActivityContext());
                    mProgressDialog.show();
                }
            }

            @Override
            public void onRequestCache(Square content) {
                if (content != null) {
                    setSquare(content);
                    // autoRefresh starts pull-to-refresh, whose onRefreshBegin calls load(true),
                    // so cached content is shown first and then replaced by a network result. This
                    // Handler is separate from the banner handler, and onDestroy does not clear
                    // it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ptrFrameLayout.autoRefresh();
                        }
                    }, 200);
                }
            }
        });

    }

    /**
     * Fans one Square out to every section setter. A null square changes nothing. Each setter
     * clears or replaces its own section, so a partial response affects each section according to
     * that setter's own empty-input rule.
     */
    public void setSquare(Square square) {
        if (square != null) {
            setViewPage(square);
            setSelected(square);
            setActiveList(square);
            setAssociationList(square);
            setLiveList(square.getLives());
            setOpenCourse(square.getWeixinCourses());
            setWeixinVideos(square.getWeixin_videos());
            setTopicList(square.getTopic_square());
        }
    }

    private void setWeixinVideos(List<OpenCourseVideoMainInfo> list) {
        // The section is made visible even when the list is empty, leaving its title and "more"
        // link with no items.
        videosLayout.setVisibility(View.VISIBLE);
        // Cleared before the empty check, so an empty or null list removes the previous videos.
        videosAdapter.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        for (OpenCourseVideoMainInfo l :
                list) {
            videosAdapter.add(l);
        }
        videosAdapter.notifyDataSetChanged();
    }

    /**
     * Same pattern as setWeixinVideos: the section stays visible and the adapter is emptied before
     * the null or empty check.
     */
    private void setLiveList(List<Square.Live> list) {
        liveLayout.setVisibility(View.VISIBLE);
        liveAdapter.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        for (Square.Live l :
                list) {
            liveAdapter.add(l);
        }
    }

    private void setOpenCourse(List<OpenCourseInfo> list) {
        // The section stays visible and previous courses are removed even when the new list is
        // null or empty.
        openCourseLayout.setVisibility(View.VISIBLE);
        openCourseAdapter.clear();
        if (list == null || list.size() == 0) {
            return;
        }
        for (OpenCourseInfo o :
                list) {
            openCourseAdapter.add(o);
        }
        openCourseAdapter.notifyDataSetChanged();
    }

    /**
     * A fresh adapter is set on every update, not just cleared. Rows refill their flow layout
     * whenever its tag differs from the bound group. ListView.setAdapter drops the recycled row views, so no
     * row keeps topic chips from the previous data.
     */
    private void setTopicList(Square.TopicSquare topicSquare) {
        // Only a null topicSquare hides the section; non-null data always shows it with at least
        // the two personal rows.
        if (topicSquare == null) {
            topicsLayout.setVisibility(View.GONE);
            return;
        }
        topicsLayout.setVisibility(View.VISIBLE);
        // The old adapter is emptied before a new one replaces it, so the rows are rebuilt from
        // scratch, as the doc comment above explains.
        topicListAdapter.clear();
        topicListAdapter = null;
        topicListView.setAdapter(topicListAdapter = new TopicListAdapter(getActivityContext(), R.layout.square_topic_list_item));

        // These two synthetic groups always take positions 0 and 1, which TopicListAdapter treats
        // as STICKY rows with login-gated headers and personal "more" links.
        Square.TopicSquareGroup myTopic = new Square.TopicSquareGroup();
        myTopic.setName("我收藏的");
        myTopic.setTopics(topicSquare.getFavorite());
        topicListAdapter.add(myTopic);

        Square.TopicSquareGroup myJoin = new Square.TopicSquareGroup();
        myJoin.setName("我参与的");
        myJoin.setTopics(topicSquare.getParticipate());
        topicListAdapter.add(myJoin);

        // A missing or empty group list is only logged; the two personal rows still appear.
        List<Square.TopicSquareGroup> list = topicSquare.getGroups();
        if (list != null && list.size() > 0) {
            for (Square.TopicSquareGroup group : list) {
                topicListAdapter.add(group);
            }
        } else {
            Logger.logError("NewSquareFragment", "groups == null");
        }
    }

    private void setSelected(Square square) {
        // Cleared first, so a response without selected posts empties the grid as well as hiding
        // the section.
        selectGridAdapter.clear();
        // The field is reassigned rather than filled, so the click handler reads this response's
        // list and positions match the adapter order.
        selectedList = square.getSelected();
        if (selectedList != null && selectedList.size() > 0) {
            selectLayout.setVisibility(View.VISIBLE);
            for (Square.Selected selected : selectedList) {
                selectGridAdapter.add(selected);
            }
        } else {
            selectLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check-in is attempted on every resume, so returning to this screen can show the sign-in
        // dialog.
        requestCheckIn();
    }

    /**
     * Runs only for logged-in users. On a successful check-in it stores the server's checkin_times
     * and shows SigninDialog. Otherwise it writes the count only when the stored value differs.
     * Failures are ignored and leave the stored count unchanged.
     */
    private void requestCheckIn() {
        if (LocalSession.getInstance().hasLogin()) {
            CheckinRequest request = new CheckinRequest();
            getSpiceManager().execute(request, new RequestListener<CheckinRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                }

                @Override
                public void onRequestSuccess(CheckinRequest.Response response) {
                    if (response != null) {
                        if (response.checkin_success) {
                            // The count is saved before the dialog is shown, so the stored value
                            // is current even if showing the dialog fails.
                            sp.edit().putInt("checkin_count", response.checkin_times).apply();
                            SigninDialog.getInstance().show(getActivityContext(), response);
                        } else {
                            // The preference is rewritten only when the value changes; a missing
                            // key reads as 0.
                            if (sp.getInt("checkin_count", 0) != response.checkin_times) {
                                sp.edit().putInt("checkin_count", response.checkin_times).apply();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending banner auto-advance messages, so MyHandler does not scroll the pager
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        mContext = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Clears the indicator dots, then returns early when there are no banners. Dots are built only
     * for two or more banners, with the first marked focused. A new SquarePager is then set, and
     * the first auto-advance is queued.
     */
    private void setViewPage(Square square) {
        viewPagerIndicatorGroup.removeAllViews();
        // The field is replaced here, so onPageSelected bounds its message codes by this
        // response's banner count.
        banners = square.banners;
        if (banners == null || banners.size() <= 0) {
            return;
        }
        // The 8 dp dot size is converted to pixels with DensityUtils.
        int dp = DensityUtils.dip2px(getActivityContext(), 8.0f);
        if (banners.size() > 1) {
            tips = new ImageView[banners.size()];
            for (int i = 0; i < tips.length; i++) {
                ImageView imageView = new ImageView(getActivityContext());
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dp, dp);
                // The left margin is given in raw pixels, so the gap between dots varies with
                // screen density while the dot size does not.
                linearParams.setMargins(20, 0, 0, 0);
                imageView.setLayoutParams(linearParams);
                tips[i] = imageView;
                if (i == 0) {
                    tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
                } else {
                    tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                }
                viewPagerIndicatorGroup.addView(imageView);
            }
        }
        // The pager gets the application context rather than the activity.
        SquarePager pager = new SquarePager(getActivityContext().getApplicationContext(), square.banners);
        viewPager.setAdapter(pager);
        // Code 1 is page index 1, so three seconds after binding MyHandler scrolls to the second
        // banner, and each following onPageSelected schedules the next one.
        handler.sendEmptyMessageDelayed(1, 3000);
    }

    @Override
    public void onPageSelected(int position) {
        // Called before the banner check below, so it runs whenever a page is selected, using the
        // tips built by the last setViewPage.
        setImageBackground(position);
        // A response without banners leaves the old pager running, but nothing is queued from it.
        if (banners != null && banners.size() > 0) {
            //viewpage手动选择改变时让轮播重新开始计算之前的时间，避免出现轮播太频繁
            for (int i = 0; i < banners.size(); i++) {
                // Removing every code from 0 to size-1 drops any pending advance, including the
                // initial code 1 queued by setViewPage.
                handler.removeMessages(i);
            }
            // With three banners, selecting page 2 posts (2 + 1) % 3 = 0, so the carousel wraps to
            // the first page three seconds later.
            handler.sendEmptyMessageDelayed((position + 1) % banners.size(), 3000);
        }
    }

    /**
     * Marks the dot at position as focused and every other dot as unfocused; the loop bound is the
     * number of dots setViewPage built.
     */
    private void setImageBackground(int position) {
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Copies the activities into the shared mActiveList in place. A null or empty list clears the
     * section, but the section stays visible.
     */
    private void setActiveList(Square square) {
        if (square != null) {
            activeLayout.setVisibility(View.VISIBLE);
            if (square.getActivities() == null || square.getActivities().size() == 0) {
                mActiveList.clear();
                activeAdapter.notifyDataSetChanged();
            } else {
                mActiveList.clear();
                for (ActiveHome a : square.getActivities()) {
                    mActiveList.add(a);
                }
                activeAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Refills the shared associationList in place. A null or empty list leaves the previous
     * associations and the adapter untouched; only a non-empty list replaces them.
     */
    private void setAssociationList(Square square) {
        if (square != null) {
            associationLayout.setVisibility(View.VISIBLE);
            if (square.getAssociations() == null || square.getAssociations().size() == 0) {
            } else {
                associationList.clear();
                for (AssociationBase a : square.getAssociations()) {
                    associationList.add(a);
                }
                associationAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Called by EventBus for UnreadHintManager.Event posts. A count of zero or less leaves data
     * empty and changes nothing, so badges are cleared only by tapping the menu entry. HOME badges
     * entry 0, NEW_USER_POSTS badges entry 3, and other types are ignored.
     */
    public void onEvent(UnreadHintManager.Event event) {
        if (event != null) {
            UnreadHintManager.Event.Type type = event.getType();
            String data = "";
            if (event.getNumber() > 0) {
                // The count is stored as a decimal string, which GridAdapter later turns back into
                // a number with Integer.valueOf.
                data = String.valueOf(event.getNumber());
            }
            switch (type) {
                case HOME:
                    if (!data.equals("")) {
                        timelineMessage = true;
                        mList.get(0).setNumber(data);
                        menuGridAdapter.notifyDataSetChanged();
                    }
                    break;
                case NEW_USER_POSTS:
                    if (!data.equals("")) {
                        newPersonMessage = true;
                        mList.get(3).setNumber(data);
                        menuGridAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Inflates one topic chip with the given text, color and click listener, and shows or hides
     * its divider line. The tag is 0 when the line is visible and 1 otherwise. TopicListAdapter
     * passes VISIBLE for topic chips and GONE for the trailing "more" entry, so the tag separates
     * the two kinds.
     */
    public View getTopicItem(final String text, int color, final int visibility, View.OnClickListener listner) {
        View item = LayoutInflater.from(getActivityContext()).inflate(R.layout.square_topic_list_item_flow_item, null);
        TextView textView = (TextView) item.findViewById(R.id.flow_text);
        View line = item.findViewById(R.id.line);
        line.setVisibility(visibility);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setOnClickListener(listner);
        if (visibility == View.VISIBLE) {
            item.setTag(0);
        } else {
            item.setTag(1);
        }
        return item;
    }

    /**
     * Holds the fragment only through a WeakReference, so queued messages do not keep it
     * reachable. A message that arrives after the fragment is collected does nothing.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<NewSquareFragment> mFragment;

        public MyHandler(NewSquareFragment fragment) {
            mFragment = new WeakReference<NewSquareFragment>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            NewSquareFragment fragment = mFragment.get();
            super.handleMessage(msg);
            if (fragment != null) {
                // msg.what is the page index to show, scrolled to with animation.
                fragment.viewPager.setCurrentItem(msg.what, true);
            }
        }
    }

    /**
     * One menu entry. number is the badge text, set by onEvent to a positive count and reset to
     * null by GridAdapter.onItemClick.
     */
    private class IconBean {
        private String title;
        private String number;
        private int icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }
    }

    @Override
    public void onStart() {
        // A new receiver is created on each start and unregistered in onStop. ACTION_SCREEN_ON is
        // only delivered to receivers registered at runtime, which is why it is registered here
        // rather than declared statically.
        receiveBroadCast = new ReceiveBroadCast();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        getActivityContext().registerReceiver(receiveBroadCast, intentFilter);
        super.onStart();
    }

    /**
     * On screen-on it replaces any existing dialog with a new one and reloads in refresh mode. The
     * try only guards showing the dialog; finally runs load(true) even if that throws. load(true)
     * creates no dialog of its own, but its success and failure callbacks dismiss whatever
     * mProgressDialog holds, so they close this one.
     */
    public class ReceiveBroadCast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
                try {
                    if (mProgressDialog != null) {
                        if (mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                        mProgressDialog = null;
                    }
                    mProgressDialog = new MyProgressDialog(getActivityContext());
                    mProgressDialog.show();
                } catch (Throwable localThrowable) {
                    mProgressDialog = null;
                } finally {
                    load(true);
                }
            }
        }
    }

    //该界面关于最右边+号的图标设置
    public void showPublishMenu() {
        View view = View.inflate(mContext, R.layout.publish_dialog, null);
        // The width and height given here are replaced by the MATCH_PARENT setters further down.
        popupWindow = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, true);

        LinearLayout picTv = (LinearLayout) view.findViewById(R.id.pickPhotoContainer_takePhoto);
        LinearLayout getPhotoTv = (LinearLayout) view.findViewById(R.id.pickPhotoContainer_getPhotoFromAlbum);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Each click runs the permission request through RxPermissions.ensure and emits true only
        // when every listed permission is granted; takePhoto dismisses the popup itself.
        RxView.clicks(picTv).compose(RxPermissions.getInstance(mContext)
                .ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            takePhoto();
                        } else {
                            showPermissionSettingsDialog("相机、读写存储卡");
                        }
                    }
                });

        RxView.clicks(getPhotoTv).compose(RxPermissions.getInstance(mContext).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(mContext, ImageChooseActivityNew.class);
                            intent.putExtra("show_camera", false);
                            intent.putExtra("max_select_count", 9);
                            intent.putExtra("select_count_mode", 1);
                            // Request 258 asks the chooser for up to 9 images with no camera
                            // option; onActivityResult turns the result into publish items.
                            startActivityForResult(intent, 258);

                            if (popupWindow != null && popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        } else {
                            showPermissionSettingsDialog("读写存储卡");
                        }
                    }
                });

        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions. The transparent oval keeps it invisible.
        ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
        bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(bgdrawable);
        popupWindow.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.ActionBarStyle_Transparent_TitleTextStyle);
        // Anchored to the bottom of the activity's decor view, so it covers the whole window.
        popupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * 调用相机拍照
     */

    public void takePhoto() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(AppConstants.STORAGE_DIR + "/LargeImg/", String.valueOf(System.currentTimeMillis()) + ".jpg");
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        // Saved before the camera starts, so onActivityResult can find the picture, since the
        // result intent does not carry the path when EXTRA_OUTPUT is used.
        takePicturePath = file.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            startActivityForResult(intent, 257);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(mContext, "不支持拍照", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 257) {
                List<LocalImageItem> mDataList = PublishMultiActivity.mDataList;
                // The photo is added only while the shared static list holds fewer than 9 items.
                // With 8 items it becomes the ninth; with 9, the photo is dropped and the publish
                // screen does not open.
                if (mDataList.size() < 9 && !TextUtils.isEmpty(takePicturePath)) {
                    LocalImageItem item = new LocalImageItem();
                    item.sourcePath = takePicturePath;
                    mDataList.add(item);
                    Intent intent = new Intent(mContext, PublishMultiActivity.class);
                    // The extra gets a copy of the list, so clearing the static list right after
                    // startActivity does not empty what the publish screen receives.
                    intent.putExtra("image_list", new ArrayList<>(mDataList));
                    intent.putExtra("entrance", 1000001);
                    startActivity(intent);
                    PublishMultiActivity.mDataList.clear();
                }
            } else if (requestCode == 258) {
                // Selected paths are appended without a size check, then the publish screen opens
                // with a copy even when nothing was returned.
                ArrayList<String> imagePathList = data.getStringArrayListExtra("select_result");
                if (imagePathList != null) {
                    for (String str : imagePathList) {
                        LocalImageItem item = new LocalImageItem();
                        item.sourcePath = str;
                        PublishMultiActivity.mDataList.add(item);
                    }
                }
                Intent intent = new Intent(mContext, PublishMultiActivity.class);
                intent.putExtra("image_list", new ArrayList<>(PublishMultiActivity.mDataList));
                intent.putExtra("entrance", 1000001);
                startActivity(intent);
                PublishMultiActivity.mDataList.clear();
            } else if (requestCode == 1000) {
                // Request 1000 forwards curPosition, or 0 when it is absent, as a CurPositionEvent
                // through EventBus.
                int curPosition = data.getIntExtra("curPosition", 0);
                EventBus.getDefault().post(new CurPositionEvent(curPosition, 1));
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        // The dialog is dismissed and dropped on pause. Request callbacks that finish later find
        // null and skip dismissing.
        super.onPause();

        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart; each start/stop cycle registers and unregisters
        // one receiver.
        getActivityContext().unregisterReceiver(receiveBroadCast);
    }


    /**
     * Renders mList as the menu grid. Each bind attaches a fresh click listener to itemRoot with
     * the row's current position, so recycled views dispatch to the entry they now show. The badge
     * appears only for a non-empty number, which is parsed back into an int for BadgeHelper.
     */
    private class GridAdapter extends BaseAdapter {
        //resource为item的布局资源文件
        private int resource;

        public GridAdapter(int resource) {
            this.resource = resource;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                //通过此方法获得item布局资源文件的view
                convertView = LayoutInflater.from(getActivityContext()).inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                viewHolder.title = (TextView) convertView.findViewById(R.id.title);
                viewHolder.num = (TextView) convertView.findViewById(R.id.number);
                viewHolder.itemRoot = (RelativeLayout) convertView.findViewById(R.id.itemRoot);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            IconBean gv = mList.get(pos);
            if (gv != null) {
                viewHolder.imageView.setImageResource(gv.getIcon());
                viewHolder.title.setText(gv.getTitle());
                if (gv.getNumber() != null && !"".equals(gv.getNumber())) {
                    viewHolder.num.setVisibility(View.VISIBLE);
                    // Integer.valueOf needs a decimal string; onEvent only stores String.valueOf
                    // of a positive count here.
                    BadgeHelper.setBadgeCount(getActivityContext(), Integer.valueOf(gv.getNumber()), viewHolder.num, 17, 12);
                } else {
                    viewHolder.num.setVisibility(View.GONE);
                }
            }

            viewHolder.itemRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(pos);
                }
            });
            return convertView;
        }

        /**
         * Positions follow the icon and iconName order. Entries 0 and 3 first clear their unread
         * flag and badge and log the tap with the unread flag true, or log it with false when
         * there was nothing unread. Entry 0 also requires login. Any position outside 0 to 9 shows
         * an "error" toast.
         */
        private void onItemClick(int position) {
            switch (position) {
                case 0:
                    if (timelineMessage) {
                        timelineMessage = false;
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "guanzhu", true);
                        mList.get(0).setNumber(null);
                        menuGridAdapter.notifyDataSetChanged();
                    } else {
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "guanzhu", false);
                    }
                    if (LocalSession.getInstance().hasLogin()) {
                        getActivityContext().startActivity(IntentFactory.createTimeLineIntent(getActivityContext()));
                    } else {
                        App.showLoginDialog(getActivityContext());
                    }
                    break;
                case 1:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "shujia", false);
                    getActivityContext().startActivity(new Intent(getActivityContext(), FamousReleaseActivity.class));
                    break;
                case 2:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "zuixin", false);
                    getActivityContext().startActivity(new Intent(getActivityContext(), NewPublishActivity.class));
                    break;
                case 3:
                    if (newPersonMessage) {
                        newPersonMessage = false;
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "xinren", true);
                        mList.get(3).setNumber(null);
                        menuGridAdapter.notifyDataSetChanged();
                    } else {
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "xinren", false);
                    }
                    getActivityContext().startActivity(new Intent(getActivityContext(), ReportNewUsersActivity.class));
                    break;
                case 4:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "tongcheng", false);
                    startActivity(new Intent(getActivityContext(), LocationFeedActivity.class));
                    break;
                case 5:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "mall", false);
                    startActivity(IntentFactory.createMallMain(getActivityContext()));
                    break;
                case 6:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "auction", false);
                    startActivity(new Intent(getActivityContext(), AuctionSquareActivity.class));
                    break;
                case 7:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "shufazidian", false);
                    getActivityContext().startActivity(new Intent(getActivityContext(), DictionaryAddToLibAcitivity.class));
                    break;
                case 8:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "ziliaoku", false);
                    getActivityContext().startActivity(IntentFactory.createHdDataDir(getActivityContext()));
                    break;
                case 9:
                    AnalyticsEvents.logHomeNavClick(getActivityContext(), "weizhan", false);
                    getActivityContext().startActivity(new Intent(getActivityContext(), MEBRankActivity.class));
                    break;
                default:
                    App.getInstance().showToast("error");
                    break;
            }
        }

        class ViewHolder {
            public RelativeLayout itemRoot;
            public ImageView imageView;
            public TextView title;
            public TextView num;
        }
    }


    /**
     * Two view types keep rows 0 and 1, the personal favorite and participation groups, recycled
     * apart from server groups. Sticky headers open PersonTopicActivty after a login check, and
     * normal headers open the group's topic page. The flow layout holds one chip per topic plus a
     * trailing "more" entry whose label and target depend on the row type.
     */
    private class TopicListAdapter extends ArrayAdapter<Square.TopicSquareGroup> {
        public static final int STICKY = 0;
        public static final int NORMAL = 1;

        private int resource; //item的布局资源文件

        public TopicListAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public int getItemViewType(int position) {
            // setTopicList always adds the two personal groups first, so these positions are
            // exactly those groups.
            if (position == 0 || position == 1) {
                return STICKY;
            }
            return NORMAL;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            if (convertView == null) {
                //通过此方法获得item布局资源文件的view
                convertView = LayoutInflater.from(getActivityContext()).inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.flowLayout = (TopicFlowLayout) convertView.findViewById(R.id.topicFlow);
                viewHolder.header = (LinearLayout) convertView.findViewById(R.id.header);
                viewHolder.headerLabel = (TextView) convertView.findViewById(R.id.headerLabel);
                viewHolder.headerMore = (ImageView) convertView.findViewById(R.id.header_more);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Square.TopicSquareGroup item = getItem(position);
            // The header listener is replaced on every bind because it captures this row's
            // position and item.
            if (getItemViewType(position) == STICKY) {
                viewHolder.header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (position == 0) {
                            if (LocalSession.getInstance().hasLogin()) {
                                AnalyticsEvents.logHomeNavClick(getActivityContext(), "woshoucang", false);
                                Intent i = new Intent(getActivityContext(), PersonTopicActivty.class);
                                // Row 0 opens the person topic screen on tab 2 and row 1 on tab 1,
                                // for the current user's id and name.
                                i.putExtra("userID", LocalSession.getInstance().getUserId());
                                i.putExtra("userName", LocalSession.getInstance().getCurrentUser().getName());
                                i.putExtra("selectTab", 2);
                                startActivity(i);
                            } else {
                                App.showLoginDialog(getActivityContext());
                            }
                        } else if (position == 1) {
                            if (LocalSession.getInstance().hasLogin()) {
                                AnalyticsEvents.logHomeNavClick(getActivityContext(), "wocanyu", false);
                                Intent i = new Intent(getActivityContext(), PersonTopicActivty.class);
                                i.putExtra("userID", LocalSession.getInstance().getUserId());
                                i.putExtra("userName", LocalSession.getInstance().getCurrentUser().getName());
                                i.putExtra("selectTab", 1);
                                startActivity(i);
                            } else {
                                App.showLoginDialog(getActivityContext());
                            }

                        }
                    }
                });
            } else if (getItemViewType(position) == NORMAL) {
                viewHolder.header.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(TopicMainActivity.gotoTopicMainActivity(getActivityContext(), item.getId(), item.getName()));
                    }
                });
            }
            viewHolder.headerLabel.setText(item.getName());
            // The flow layout is refilled whenever the row view is bound to a different group, and
            // the tag marks the group it holds. A group with no topics leaves the tag null and adds
            // neither chips nor the trailing "more" entry.
            if (viewHolder.flowLayout.getTag() != item) {
                viewHolder.flowLayout.removeAllViews();
                viewHolder.flowLayout.setTag(null);
                if (item.getTopics() != null && item.getTopics().size() > 0) {
                    for (int i = 0; i < item.getTopics().size(); i++) {
                        // Copied into a final local so each chip's listener opens its own topic.
                        final String topic = item.getTopics().get(i);
                        viewHolder.flowLayout.addView(getTopicItem(item.getTopics().get(i),
                                Color.BLACK, View.VISIBLE, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AnalyticsEvents.logTopicNameClick(getActivityContext(), topic);
                                        startActivity(IntentFactory.createTopicIntent(getActivityContext(), topic));
                                    }
                                }), new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                    // The tag is set only after topics were added, so a row without topics is
                    // rebuilt on every bind.
                    viewHolder.flowLayout.setTag(item);

                    // Sticky rows get the shorter "more" label and server groups the longer one;
                    // the GONE line marks this entry as the trailing link.
                    viewHolder.flowLayout.addView(getTopicItem(getItemViewType(position) == STICKY ? "更多" : "更多话题",
                            Color.parseColor("#22ac38"), View.GONE, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (getItemViewType(position) == STICKY) {
                                        Intent i = new Intent(getActivityContext(), PersonTopicActivty.class);
                                        i.putExtra("userID", LocalSession.getInstance().getUserId());
                                        i.putExtra("userName", LocalSession.getInstance().getCurrentUser().getName());
                                        // Row 0 maps to tab 2 and row 1 to tab 1, matching the
                                        // sticky header clicks.
                                        i.putExtra("selectTab",position == 0 ? 2 : 1);

                                        startActivity(i);
                                    } else {
                                        // Server groups open the topic category for the group's
                                        // id.
                                        startActivity(IntentFactory.createTopicCategory(getActivityContext(), item.getId()));
                                    }
                                }
                            }));

                }
            }
            return convertView;
        }

        class ViewHolder {
            TopicFlowLayout flowLayout;
            LinearLayout header;
            TextView headerLabel;
            ImageView headerMore;
        }
    }

    /**
     * Renders the shared activity list. The divider line is hidden only on the last row. A
     * thumbnail loads through Glide with a placeholder on error, and an empty thumbnail sets the
     * placeholder directly so a recycled row does not keep the previous image.
     */
    private class ListAdapter extends BaseAdapter {
        private List<ActiveHome> list;

        public ListAdapter(List<ActiveHome> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_home_active, null);
                viewHolder = new ViewHolder();
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.activeImg);
                viewHolder.title = (TextView) convertView.findViewById(R.id.activeTitle);
                viewHolder.secTitle = (TextView) convertView.findViewById(R.id.secondTitle);
                viewHolder.line = convertView.findViewById(R.id.line);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ActiveHome item = list.get(position);
            // Only the final row drops its divider, so row views stay consistent when the list
            // length changes.
            if (position == list.size() - 1) {
                viewHolder.line.setVisibility(View.GONE);
            } else {
                viewHolder.line.setVisibility(View.VISIBLE);
            }

            if (item != null) {
                if (!TextUtils.isEmpty(item.getThumb())) {
                    Glide.with(getActivityContext()).load(item.getThumb())
                            .error(R.drawable.placeholder).listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model,
                                                       Target<GlideDrawable> target,
                                                       boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    }).into(viewHolder.imageView);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.placeholder);
                }
                viewHolder.title.setText(item.getTitle());
                viewHolder.secTitle.setText(item.getDesc());
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView title;
            public TextView secTitle;
            public View line;
        }
    }

    /**
     * Renders the shared association list. Each field falls back to an empty string or a hidden
     * view when missing, so recycled rows do not keep an earlier item's text. The founder's own
     * associations get green names, and a mark is shown as text when present.
     */
    private class AssociationListAdapter extends BaseAdapter {
        private List<AssociationBase> list;

        public AssociationListAdapter(List<AssociationBase> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                //通过此方法获得item布局资源文件的view
                convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.association_list_item, null);
                viewHolder = new ViewHolder();
                viewHolder.userFace = (CircleImageView) convertView.findViewById(R.id.person_userFace);
                viewHolder.association_name = (TextView) convertView.findViewById(R.id.tv_associatio_name);
                viewHolder.association_content = (TextView) convertView.findViewById(R.id.tv_associatio_content);
                viewHolder.association_num = (TextView) convertView.findViewById(R.id.tv_associatio_num);
                viewHolder.iv_recommendIcon = (TextView) convertView.findViewById(R.id.iv_recommendIcon);
                viewHolder.association_status = (TextView) convertView.findViewById(R.id.my_association_status);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            AssociationBase a = list.get(position);
            final String imgUrl = a.getFace();
            // The requested URL is stored on the avatar view, so the async callback can check
            // whether this row still shows the same association.
            viewHolder.userFace.setTag(R.id.image_tag, imgUrl);
            Glide.with(getActivityContext()).load(imgUrl).asBitmap().centerCrop().placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar).into(new SimpleTarget<Bitmap>(100, 100) {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    //获取图片对应的ImageView
                    String imagUrl = (String) viewHolder.userFace.getTag(R.id.image_tag);
                    // A late bitmap is applied only if the view's tag still matches the URL this
                    // bind asked for, so a row recycled for another association keeps its own
                    // avatar.
                    if (imgUrl.equals(imagUrl)) {
                        viewHolder.userFace.setImageBitmap(bitmap);
                    }
                }
            });
            if (a.is_my_create()) {
                viewHolder.association_name.setTextColor(Color.parseColor("#22b036"));
            } else {
                viewHolder.association_name.setTextColor(Color.parseColor("#000000"));
            }
            String name = a.getName();
            if (!TextUtils.isEmpty(name)) {
                viewHolder.association_name.setText(name);
            } else {
                viewHolder.association_name.setText("");
            }
            String desc = a.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                viewHolder.association_content.setText(desc);
            } else {
                viewHolder.association_content.setText("");
            }
            String num = a.getMember_number();
            if (!TextUtils.isEmpty(num)) {
                // The member count is shown after a fixed prefix, and a missing count leaves the
                // text empty.
                viewHolder.association_num.setText("成员 " + num);
            } else {
                viewHolder.association_num.setText("");
            }
            String icon = a.getMark();
            if (!TextUtils.isEmpty(icon)) {
                viewHolder.iv_recommendIcon.setVisibility(View.VISIBLE);
                viewHolder.iv_recommendIcon.setText(icon);
            } else {
                viewHolder.iv_recommendIcon.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            CircleImageView userFace;
            TextView association_name;
            TextView association_content;
            TextView association_num;
            TextView association_status;
            TextView iv_recommendIcon;
        }
    }

    /**
     * Shows selected posts in a grid. Thumbnails load through ImageLoader only when thumb is
     * non-empty, and a null or empty author name is shown as the literal text "null".
     */
    public class SelectedAdapter extends ArrayAdapter<Square.Selected> {
        private int resource;

        public SelectedAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.postView = (SquareImageView) convertView.findViewById(R.id.postImage);
                viewHolder.name = (TextView) convertView.findViewById(R.id.authorName);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            Square.Selected square = getItem(position);
            if (square != null) {
                if (!TextUtils.isEmpty(square.thumb)) {
                    ImageLoader.loadImage(getContext(), square.thumb, viewHolder.postView);
                }
                viewHolder.name.setText(TextUtils.isEmpty(square.author_name) ? "null" : square.author_name);
            }
            return convertView;
        }

        class ViewHolder {
            public SquareImageView postView;
            public TextView name;
        }
    }

    /**
     * Shows the three fixed ranking cells. getCount returns 3 no matter what was added, and each
     * cell's background and label come from rankBackground and rankName by position, so both
     * arrays need at least three entries.
     */
    public class RankingAdapter extends ArrayAdapter<Square.Selected> {
        private int resource;

        public RankingAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(resource, null);
                viewHolder = new ViewHolder();
                viewHolder.squareLayout = (SquareLayout) convertView.findViewById(R.id.squareLayout);
                viewHolder.name = (TextView) convertView.findViewById(R.id.textView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.squareLayout.setBackgroundResource(rankBackground[position]);
            viewHolder.name.setText(rankName[position]);
            return convertView;
        }

        @Override
        public int getCount() {
            return 3;
        }

        class ViewHolder {
            public SquareLayout squareLayout;
            public TextView name;
        }
    }

    /**
     * Backgrounds in cell order; indexes must match rankName and the position switch in the
     * ranking click handler.
     */
    private int[] rankBackground = {R.drawable.hot_24, R.drawable.hot_7, R.drawable.best_comment};

    /**
     * Labels in cell order; position 0 and 1 open FeedHotActivity with 1 and 2, and position 2
     * opens the best-comment screen.
     */
    private String[] rankName = {"24小时最热", "7日最热", "最佳评论"};

}
