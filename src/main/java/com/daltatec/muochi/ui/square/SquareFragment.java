package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.core.active.ActiveHome;
import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.event.NameEvent;
import com.daltatec.muochi.network.misc.CheckinRequest;
import com.daltatec.muochi.network.misc.SquareRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.FixedRatioImageView;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.association.AssociationEntranceActivity;
import com.daltatec.muochi.ui.custom.MyGridView;
import com.daltatec.muochi.ui.dictionary.DictionaryAddToLibAcitivity;
import com.daltatec.muochi.ui.events.ActiveActivity;
import com.daltatec.muochi.ui.events.EventDetailActivity;
import com.daltatec.muochi.ui.exhibition.MEBRankActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.southPoint.BestCommentActivity;
import com.daltatec.muochi.ui.topicFragment.MoreTopicActivity;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.BadgeHelper;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.SigninDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private List<Banner> banners = new ArrayList<Banner>();
    private ListView mListView;
    private ViewPager vp_square;
    private ImageView tips[];
    private LinearLayout viewGroup_index;
    private LinearLayout activeLayout;
    private MeasuredListView activeListView;
    private RelativeLayout activeMoreRe;
    private ListAdapter activeAdapter;
    private List<ActiveHome> mActiveList;
    private MyGridView gridView;
    private GridAdapter mAdapter;
    private List<IconBean> mList;
    private RelativeLayout.LayoutParams layoutParams;
    private PullToRefreshFrameLayout ptrFrameLayout;
    private MyProgressDialog mProgressDialog;
    private FixedRatioImageView mHotCover;
    private UserFaceView mHotFace;
    private TextView mHotCoverFrom;
    private TextView mHotTime;
    private FixedRatioImageView mSelectCover;
    private UserFaceView mSelectFace;
    private TextView mSelectCoverFrom;
    private TextView mSelectTime;
    private FixedRatioImageView mPaintingCover;
    private FixedRatioImageView mCityWideCover;
    private NewSquareListAdapter newSquareListAdapter;
    private String mPictureTopic;
    private LinearLayout associationLayout;
    private MeasuredListView associationListView;
    private RelativeLayout associationMoreRe;
    private AssociationListAdapter associationAdapter;
    private List<AssociationBase> associationList = new ArrayList<AssociationBase>();
    private TextView cityWideName;
    private String selectCityName;
    private SharedPreferences sp;
    /**
     * Auto-scroll for the banner pager. Each message's "what" is the page index to show next, so
     * cancelling a pending scroll means removing messages by page number, as onPageSelected does.
     */
    Handler handler = new Handler(new Handler.Callback() {


        @Override
        public boolean handleMessage(Message msg) {
            vp_square.setCurrentItem(msg.what, true);
            return true;
        }
    });
    private boolean timelineMessage = false;
    private boolean newpersonMessage = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ptr_listview, null, false);
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.show();
        EventBus.getDefault().register(this);
        // The preferences file is per user: the user id is part of the file name. Both the chosen
        // city and the check-in count are stored there, so switching accounts reads a separate set
        // of values.
        sp = getActivityContext().getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), Context.MODE_PRIVATE);
        selectCityName = sp.getString("selectCityName", "");
        initView(view);
        load();
        return view;


    }

    private void initView(View view) {
        mActiveList = new ArrayList<>();
        mListView = (ListView) view.findViewById(R.id.listView);

        View headerView = getActivityContext().getLayoutInflater().inflate(R.layout.square_head, null, false);

        vp_square = (ViewPager) headerView.findViewById(R.id.vp_square);
        // The banner height keeps a 750:260 width-to-height ratio at full screen width. For
        // example, a 1080 px wide screen gives 1080 / 750 * 260 = 374.4, truncated to 374 px.
        int height = (int) ((float) (ScreenUtils.getScreenWidth((android.content.Context) getActivityContext()) / 750.0) * 260.0F);
        layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, height);
        vp_square.setLayoutParams(layoutParams);
        viewGroup_index = (LinearLayout) headerView.findViewById(R.id.viewGroup_index);

        vp_square.setOnPageChangeListener(this);

        mList = new ArrayList<IconBean>();
        for (int i = 0; i < icon.length; i++) {
            IconBean mIconBean = new IconBean();
            mIconBean.setIcon(icon[i]);
            mIconBean.setTitle(iconName[i]);
            mList.add(mIconBean);
        }

        gridView = (MyGridView) headerView.findViewById(R.id.gridview);
        mAdapter = new GridAdapter(R.layout.item_home_gridview);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // A negative id marks a header row. The tracing enter and exit calls are kept
                // paired on every return path, including this early one.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                // These positions match the order of the icon and iconName arrays. Positions 0 and
                // 3 also carry unread badges set in onEvent(UnreadHintManager.Event), so
                // reordering the arrays means changing those indices too.
                switch (position) {
                    case 0:
                        // A pending unread badge is reported with the flag set to true, then
                        // cleared so it disappears after the first visit.
                        if (timelineMessage) {
                            timelineMessage = false;
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "guanzhu", true);
                            mList.get(0).setNumber(null);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "guanzhu", false);
                        }

                        // The timeline needs a logged-in user; otherwise the login dialog is shown
                        // and nothing is opened.
                        if (LocalSession.getInstance().hasLogin()) {
                            getActivityContext().
                                    startActivity(IntentFactory.
                                            createTimeLineIntent(getActivityContext()));
                        } else {
                            App.showLoginDialog(getActivityContext());
                        }


                        break;
                    case 1:
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "shujia", false);
                        getActivityContext().
                                startActivity(new Intent(getActivityContext(),
                                        FamousReleaseActivity.class));
                        break;
                    case 2:
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "zuixin", false);
                        getActivityContext().
                                startActivity(new Intent(getActivityContext(),
                                        NewPublishActivity.class));
                        break;
                    case 3:
                        if (newpersonMessage) {
                            newpersonMessage = false;
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "xinren", true);
                            mList.get(3).setNumber(null);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            AnalyticsEvents.logHomeNavClick(getActivityContext(), "xinren", false);
                        }

                        getActivityContext().
                                startActivity(new Intent(getActivityContext(),
                                        ReportNewUsersActivity.class));
                        break;
                    case 4:
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "weizhan", false);
                        getActivityContext().
                                startActivity(new Intent(getActivityContext(),
                                        MEBRankActivity.class));

                        break;
                    case 5:
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "shufazidian", false);
                        getActivityContext().
                                startActivity(new Intent(getActivityContext(),
                                        DictionaryAddToLibAcitivity.class));
                        break;
                    case 6:
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "ziliaoku", false);
                        getActivityContext().
                                startActivity(IntentFactory.createHdDataDir(getActivityContext()));
                        break;
                    case 7:
                        AnalyticsEvents.logHomeNavClick(getActivityContext(), "zuijiapinglun", false);
                        getActivityContext().
                                startActivity(new Intent(getActivityContext(),
                                        BestCommentActivity.class));
                        break;
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
        RelativeLayout hotItemLayout = (RelativeLayout) headerView.findViewById(R.id.rl_sqaure_hotItem);
        mHotCover = (FixedRatioImageView) headerView.findViewById(R.id.iv_hot_cover);
        mHotFace = (UserFaceView) headerView.findViewById(R.id.uf_hot_userFace);
        mHotCoverFrom = (TextView) headerView.findViewById(R.id.tv_hot_coverFrom);
        mHotTime = (TextView) headerView.findViewById(R.id.tv_hot_time);
        hotItemLayout.setOnClickListener(this);
        RelativeLayout selectItemLayout = (RelativeLayout) headerView.findViewById(R.id.rl_sqaure_selectItem);
        mSelectCover = (FixedRatioImageView) headerView.findViewById(R.id.iv_select_cover);
        mSelectFace = (UserFaceView) headerView.findViewById(R.id.uf_select_userFace);
        mSelectCoverFrom = (TextView) headerView.findViewById(R.id.tv_select_coverFrom);
        mSelectTime = (TextView) headerView.findViewById(R.id.tv_select_time);
        selectItemLayout.setOnClickListener(this);
        //活动列表
        activeLayout = (LinearLayout) headerView.findViewById(R.id.activeLayout);
        activeListView = (MeasuredListView) headerView.findViewById(R.id.activelistView);
        activeMoreRe = (RelativeLayout) headerView.findViewById(R.id.activeMoreRe);
        activeMoreRe.setOnClickListener(this);
        activeAdapter = new ListAdapter(mActiveList);
        activeListView.setAdapter(activeAdapter);

        activeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (id < 0) {
                    //header.
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                // A null entry in the list is ignored without opening anything.
                if (mActiveList.get(position) == null) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                } else {
                    AnalyticsEvents.logActivitySquareItem(getActivityContext(), "" + position);
                    String eventId = mActiveList.get(position).getId();
                    startActivity(EventDetailActivity.gotoEventDetailActivity(getActivityContext(), eventId));
                    NBSEventTraceEngine.onItemClickExit(view, position);
                }
            }
        });

        //社团列表

        associationLayout = (LinearLayout) headerView.findViewById(R.id.associationLayout);
        associationListView = (MeasuredListView) headerView.findViewById(R.id.associationlistView);
        associationMoreRe = (RelativeLayout) headerView.findViewById(R.id.associationMoreRe);
        associationMoreRe.setOnClickListener(this);
        associationAdapter = new AssociationListAdapter(associationList);
        associationListView.setAdapter(associationAdapter);
        associationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (id < 0) {
                    //header.
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                if (associationList.get(position) == null) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                } else {
                    AnalyticsEvents.logActivitySquareItem(getActivityContext(), "" + position);
                    String assoId = associationList.get(position).getId();
                    startActivity(IntentFactory.createAssociationHomePage(getActivityContext(), assoId, false));
                    NBSEventTraceEngine.onItemClickExit(view, position);
                }
            }
        });


        RelativeLayout paintingItemLayout = (RelativeLayout) headerView.findViewById(R.id.rl_painting_item);
        mPaintingCover = (FixedRatioImageView) headerView.findViewById(R.id.iv_painting);
        paintingItemLayout.setOnClickListener(this);
        RelativeLayout cityWideItemLayout = (RelativeLayout) headerView.findViewById(R.id.rl_cityWide_item);
        mCityWideCover = (FixedRatioImageView) headerView.findViewById(R.id.iv_cityWide);
        cityWideName = (TextView) headerView.findViewById(R.id.tv_cityWide_name);
        // Tile label priority: the saved city, then the user's profile city, then a generic label.
        // This is the same order load() uses for the request.
        if (!TextUtils.isEmpty(selectCityName)) {
            cityWideName.setText(selectCityName + "墨友看过来");
        } else {
            if (!TextUtils.isEmpty(LocalSession.getInstance().getCurrentUser().getCity())) {
                cityWideName.setText(LocalSession.getInstance().getCurrentUser().getCity() + "墨友看过来");
            } else {
                cityWideName.setText("同城墨友看过来");
            }
        }
        cityWideItemLayout.setOnClickListener(this);
        newSquareListAdapter = new NewSquareListAdapter(getActivityContext(), R.layout.fragment_square_list_item);
        mListView.addHeaderView(headerView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (id < 0) {
                    //header.
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                // parent.getAdapter() is the header-wrapping adapter, so getItem(position) already
                // skips the header row. Indexing the NewSquareListAdapter directly with this
                // position would be off by one.
                Square.TopicGroup item = (Square.TopicGroup) parent.getAdapter().getItem(position);
                if (item == null) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                Intent intent = new Intent(getActivityContext(), MoreTopicActivity.class);
                intent.putExtra("selectTitle", item.group_name);
                intent.putExtra("CategoryId", item.id);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit(view, position);

            }
        });
        mListView.setAdapter(newSquareListAdapter);


        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        // Horizontal drags go to the banner pager instead of starting a pull-to-refresh.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load();
            }
        });
    }


    /**
     * Grid entries are built index by index from this array and iconName, so both arrays must stay
     * the same length and in the same order.
     */
    private int icon[] =
            {
                    R.drawable.icon_home_timeline,  //关注动态
                    R.drawable.icon_home_famous,  //书家发布
                    R.drawable.icon_home_newpublic,      //最新作品
                    R.drawable.icon_home_newperson,  //新人信息
                    R.drawable.icon_home_exhibition,   //微展厅
                    R.drawable.icon_home_dictionary,   //书法字典
                    R.drawable.icon_home_hd,       //高清
                    R.drawable.icon_home_bestcomment,      //精彩点评
            };
    private String iconName[] =
            {
                    "关注",
                    "书家",
                    "最新",
                    "新人",
                    "微展",
                    "书法字典",
                    "资料库",
                    "最佳评论"
            };


    private void load() {
        SquareRequest request = new SquareRequest();
        // City sent with the request, in priority order: the city picked via NameEvent or saved in
        // preferences, then the logged-in user's profile city. If both are empty, no city is set
        // on the request.
        if (!TextUtils.isEmpty(selectCityName)) {
            request.setCity(selectCityName);
        } else {
            if (!TextUtils.isEmpty(LocalSession.getInstance().getCurrentUser().getCity())) {
                request.setCity(LocalSession.getInstance().getCurrentUser().getCity());
            }
        }
        getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<Square>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // The progress dialog is shown only once, in onCreateView, so later
                // pull-to-refresh loads find it already dismissed.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // refreshComplete runs on both failure and success; otherwise the pull-to-refresh
                // header would stay in its refreshing state.
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onRequestSuccess(Square square) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();
                // A null response leaves every section showing its previous content.
                if (square != null) {
                    setViewPage(square);
                    setOtherItem(square);
                    setTopicList(square.getTopicGroups());
                    setActiveList(square);
                    setAssociationList(square);
                }
            }
        });
    }

    private void setOtherItem(Square square) {
        if (square != null) {
            mPictureTopic = "";
            Post hot = square.getHotPost();
            if (hot != null) {
                ImageLoader.loadImage(getActivityContext(), hot.getImage(), mHotCover);
                mHotFace.setUser(hot.getAuthor(), true);
                mHotCoverFrom.setText("封面来自: " + hot.getAuthor().getName());
                // The hot start time is in seconds, and getRelativeTimeSpanString expects
                // milliseconds. The 1000L literal makes the multiplication a long, so large second
                // values do not overflow int.
                String timeStr = DateUtils.getRelativeTimeSpanString(square.getHotStartTime() * 1000L).toString();
                mHotTime.setText(timeStr + "成为热门");
            }
            Post select = square.getSelectedPost();
            if (select != null) {
                ImageLoader.loadImage(getActivityContext(), select.getImage(), mSelectCover);
                mSelectFace.setUser(select.getAuthor(), true);
                mSelectCoverFrom.setText("封面来自: " + select.getAuthor().getName());
                List<String> list = select.getRecommendUser();
                // The recommender line depends on how many recommenders there are. A null or empty
                // list gives an empty line, one or two names are listed, and more than two show
                // the first two followed by "等".
                if (list == null) {
                    mSelectTime.setText("");
                } else if (list.size() == 1) {
                    mSelectTime.setText("由 " + list.get(0) + " 推荐");
                } else if (list.size() == 2) {
                    mSelectTime.setText("由 " + list.get(0) + "、" + list.get(1) + " 推荐");
                } else if (list.size() > 2) {
                    mSelectTime.setText("由 " + list.get(0) + "、" + list.get(1) + " 等推荐");
                } else {
                    mSelectTime.setText("");
                }

            }
            String paintingImage = square.getCoverPainting();
            ImageLoader.loadImage(getActivityContext(), paintingImage, mPaintingCover);


            String citywideImage = square.getCoverLocal();
            // If the response has no local cover, the bundled city-wide icon is shown instead.
            if (!TextUtils.isEmpty(citywideImage)) {
                ImageLoader.loadImage(getActivityContext(), citywideImage, mCityWideCover);
            } else {
                ImageLoader.loadImageResource(getActivityContext(), R.drawable.icon_square_citywide, mCityWideCover);
            }
        }
    }

    private void setTopicList(List<Square.TopicGroup> topicGroups) {
        // The adapter is cleared first, so a null or empty topic list empties the section instead
        // of keeping the old groups.
        newSquareListAdapter.clear();
        if (topicGroups != null && topicGroups.size() > 0) {
            for (Square.TopicGroup group :
                    topicGroups) {
                newSquareListAdapter.add(group);
            }
        }
    }

    private void setActiveList(Square square) {
        if (square != null) {
            // A null or empty activity list leaves the section's visibility and its previous rows
            // unchanged. Nothing here hides it again.
            if (square.getActivities() != null && square.getActivities().size() != 0) {
                activeLayout.setVisibility(View.VISIBLE);
                // mActiveList is the same list instance given to activeAdapter. It must be cleared
                // and refilled in place, not reassigned, or the adapter would keep showing the old
                // list.
                mActiveList.clear();
                for (ActiveHome activeHome :
                        square.getActivities()) {
                    mActiveList.add(activeHome);
                }
                activeAdapter.notifyDataSetChanged();
            }
        }
    }


    private void setAssociationList(Square square) {
        if (square != null) {
            if (square.getAssociations() != null && square.getAssociations().size() != 0) {
                associationLayout.setVisibility(View.VISIBLE);
                // Same rule as the activity list: associationList is shared with
                // associationAdapter, so it is refilled in place.
                associationList.clear();
                for (AssociationBase associationBase :
                        square.getAssociations()) {
                    associationList.add(associationBase);
                }
                associationAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {

        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The view ids in this switch are the ones given this listener in initView.
        switch (v.getId()) {
            case R.id.rl_sqaure_selectItem://最新精选
                AnalyticsEvents.logHomeNavClick(getActivityContext(), "jinxuan", false);
                startActivity(new Intent(getActivityContext(), SelectionListActivity.class));
                break;
            case R.id.rl_sqaure_hotItem://最新推荐
                AnalyticsEvents.logHomeNavClick(getActivityContext(), "remen", false);
                startActivity(new Intent(getActivityContext(), FeedHotActivity.class));
                break;
            case R.id.rl_painting_item://最新国画
                AnalyticsEvents.logHomeNavClick(getActivityContext(), "guohua", false);
                startActivity(IntentFactory.createTopicIntent(getActivityContext(), mPictureTopic));
                break;
            case R.id.rl_cityWide_item://最新同城
                AnalyticsEvents.logHomeNavClick(getActivityContext(), "tongcheng", false);
                startActivity(new Intent(getActivityContext(), LocationFeedActivity.class));
                break;
            case R.id.activeMoreRe://查看更多活动
                AnalyticsEvents.logEvent(getActivityContext(), "activity_from_square");
                startActivity(new Intent(getActivityContext(), ActiveActivity.class));
                break;
            case R.id.associationMoreRe://查看更多社团
                startActivity(new Intent(getActivityContext(), AssociationEntranceActivity.class));
                break;
            default:
                break;
        }

        NBSEventTraceEngine.onClickEventExit();
    }

    private void setViewPage(Square square) {
        viewGroup_index.removeAllViews();
        // The field is replaced with the response's list rather than refilled. onPageSelected
        // reads banners.size() from this field, so it always follows the latest response.
        banners = square.banners;
        // With no banners the old pager adapter and its scheduled scroll are left as they are. The
        // indicator dots are built only when there is more than one banner.
        if (banners != null && banners.size() > 0) {
            int tipSize = DensityUtils.dip2px(getActivityContext(), 8);
            if (banners.size() > 1) {
                tips = new ImageView[banners.size()];

                for (int i = 0; i < tips.length; i++) {
                    ImageView imageView = new ImageView(getActivityContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tipSize, tipSize);
                    layoutParams.setMargins(20, 0, 0, 0);
                    imageView.setLayoutParams(layoutParams);
                    tips[i] = imageView;
                    if (i == 0) {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                    }
                    viewGroup_index.addView(imageView);

                }
            }


            vp_square.setAdapter(new SquarePager(getActivityContext().getApplicationContext(), square.banners));
            // Starts the carousel: page 1 is shown after 3 seconds. After that, onPageSelected
            // keeps re-scheduling the next page.
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        setImageBackground(position);
        if (banners != null && banners.size() > 0) {
            // Every possible page index is removed because the pending message could target any page.
            for (int i = 0; i < banners.size(); i++) {

                handler.removeMessages(i);
            }
            // Re-arms auto-scroll to the next page and wraps around at the end. For example, with 4
            // banners and position 3 the next page is 0. Any message already queued is cleared just
            // above, so only one scroll is pending at a time.
            handler.sendEmptyMessageDelayed((position + 1) % (banners.size()), 3000);
        }
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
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
     * EventBus delivers events to methods named onEvent because of the register call in
     * onCreateView. A new city name updates the tile text and the field used by load(), then
     * reloads the whole square for that city.
     */
    public void onEvent(NameEvent event) {
        if (event != null) {
            cityWideName.setText(event.getName() + "墨友看过来");
            selectCityName = event.getName();
            load();

        }
    }


    /**
     * 同步签到
     */
    private void requestCheckIn() {

        if (LocalSession.getInstance().hasLogin()) {
            CheckinRequest request = new CheckinRequest();
            getSpiceManager().execute(request, new com.octo.android.robospice.request.listener.RequestListener<CheckinRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {

                }

                @Override
                public void onRequestSuccess(CheckinRequest.Response response) {
                    if (response != null) {
                        // A successful check-in saves the new count and shows the sign-in dialog.
                        // Otherwise the stored count is overwritten only when it differs from the
                        // server's count.
                        if (response.checkin_success) {
                            sp.edit().putInt("checkin_count", response.checkin_times).apply();
                            SigninDialog.getInstance().show(getActivityContext(), response);
                        } else {
                            // 签到服务器端的签到数据同步,出现不一致的时候修复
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
    public void onResume() {
        super.onResume();
        requestCheckIn();
    }

    /**
     * Unregistering here matches the register call in onCreateView, so events stop arriving once
     * the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only counts above zero set a badge. A zero or negative count leaves the existing badge and
     * flag alone; the badge is cleared only by tapping the grid item.
     */
    public void onEvent(UnreadHintManager.Event event) {
        if (event != null) {
            UnreadHintManager.Event.Type type = event.getType();
            String size = "";
            if (event.getNumber() > 0) {
                size = String.valueOf(event.getNumber());
            }
            switch (type) {
                case HOME:
                    // An empty size means the count was not positive, so nothing changes.
                    if (!size.equals("")) {
                        timelineMessage = true;
                        mList.get(0).setNumber(size);
                        mAdapter.notifyDataSetChanged();
                    }

                    break;
                case NEW_USER_POSTS:
                    if (!size.equals("")) {
                        newpersonMessage = true;
                        mList.get(3).setNumber(size);
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    /**
     * Adapter for the fixed navigation grid. It reads the fragment's mList directly, and the row
     * id is the position.
     */
    private class GridAdapter extends BaseAdapter {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(resource, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.num = (TextView) convertView.findViewById(R.id.number);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            IconBean iconBean = mList.get(position);
            if (iconBean != null) {
                holder.imageView.setImageResource(iconBean.getIcon());
                holder.title.setText(iconBean.getTitle());
                // The number is only ever set from String.valueOf of a positive int, or to null,
                // so Integer.valueOf here sees a plain decimal string.
                if (iconBean.getNumber() != null && !"".equals(iconBean.getNumber())) {
                    holder.num.setVisibility(View.VISIBLE);
                    BadgeHelper.setBadgeCount(getActivityContext(), Integer.valueOf(iconBean.getNumber()), holder.num);
                } else {
                    holder.num.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView imageView;
            public TextView num;
            public TextView title;
        }

    }


    /**
     * One grid entry. number holds the unread count as text, and null or empty means no badge is
     * shown.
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

    /**
     * Adapter for the activity section. It holds the same list instance as mActiveList.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.item_home_active, null);
                holder = new ViewHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.activeImg);
                holder.title = (TextView) convertView.findViewById(R.id.activeTitle);
                holder.secTitle = (TextView) convertView.findViewById(R.id.secondTitle);
                holder.line = convertView.findViewById(R.id.line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();

            }
            ActiveHome info = list.get(position);
            // The divider line is hidden on the last row only.
            if (position != (list.size() - 1)) {
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.line.setVisibility(View.GONE);
            }
            if (info != null) {
                if (!TextUtils.isEmpty(info.getThumb())) {
                    Glide.with(getActivityContext()).load(info.getThumb())
                            .error(R.drawable.placeholder)
                            .listener(new RequestListener<String, GlideDrawable>() {
                                // Returning false from both callbacks lets Glide apply the loaded
                                // image or error drawable to the view as usual.
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    return false;
                                }
                            })
                            .into(holder.imageView);
                } else {
                    // With no thumbnail URL the placeholder is set directly, so a recycled row
                    // does not keep an older image.
                    holder.imageView.setImageResource(R.drawable.placeholder);
                }
                holder.title.setText(info.getTitle());
                holder.secTitle.setText(info.getDesc());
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
     * Adapter for the association section. It holds the same list instance as associationList.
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
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivityContext()).inflate(R.layout.association_list_item, null);
                holder = new ViewHolder();
                holder.userFace = (CircleImageView) convertView.findViewById(R.id.person_userFace);
                holder.association_name = (TextView) convertView.findViewById(R.id.tv_associatio_name);
                holder.association_content = (TextView) convertView.findViewById(R.id.tv_associatio_content);
                holder.association_num = (TextView) convertView.findViewById(R.id.tv_associatio_num);
                holder.iv_recommendIcon = (TextView) convertView.findViewById(R.id.iv_recommendIcon);
                holder.association_status = (TextView) convertView.findViewById(R.id.my_association_status);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final AssociationBase info = list.get(position);

            final ViewHolder viewHolder = holder;
            holder.userFace.setTag(info);

            Glide.with(getActivityContext())
                    .load(info.getFace())
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (viewHolder.userFace.getTag() == info) {
                                viewHolder.userFace.setImageBitmap(resource);
                            }
                        }
                    });

            // Associations created by the current user have their names shown in green; all others
            // are shown in black.
            if (info.is_my_create()) {
                //我管理的
                holder.association_name.setTextColor(Color.parseColor("#22b036"));
            } else {
                holder.association_name.setTextColor(Color.parseColor("#000000"));
            }
            String name = info.getName();
            if (!TextUtils.isEmpty(name)) {
                holder.association_name.setText(name);
            } else {
                holder.association_name.setText("");
            }
            String desc = info.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                holder.association_content.setText(desc);
            } else {
                holder.association_content.setText("");
            }
            String jurisdiction = info.getMember_number();
            if (!TextUtils.isEmpty(jurisdiction)) {
                holder.association_num.setText("成员 " + jurisdiction);
            } else {
                holder.association_num.setText("");
            }
            String recommendation = info.getMark();
            // The mark label is shown only when the mark text is non-empty, and it is hidden
            // otherwise, so recycled rows do not keep an old label.
            if (!TextUtils.isEmpty(recommendation)) {
                holder.iv_recommendIcon.setVisibility(View.VISIBLE);
                holder.iv_recommendIcon.setText(recommendation);
            } else {
                holder.iv_recommendIcon.setVisibility(View.GONE);
            }

            return convertView;
        }

        class ViewHolder {
            CircleImageView userFace;
            TextView association_name;
            TextView association_content;
            TextView association_num;
            TextView iv_recommendIcon, association_status;
        }
    }


}
