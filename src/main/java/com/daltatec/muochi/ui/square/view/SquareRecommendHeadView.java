/*
 * Builds the header of a recommendation list: an auto-advancing banner pager with dot indicators,
 * four shortcut buttons, a flipping strip of system messages, and a tab bar whose tabs come from
 * the server's tag list. setData fills these parts from a SquareRecommendRequest.Data, and the
 * host receives city and tab clicks through OnTabSelectListener. Banner rotation is a loop between
 * the handler and onPageSelected: a delayed message whose what is the next page index moves the
 * pager, and each page change clears pending messages and schedules the following one. City-type
 * tabs (type 1) show cityName when setCityName was called before setData.
 */
package com.daltatec.muochi.ui.square.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.network.square.SquareRecommendRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.dictionary.DictionaryAddToLibAcitivity;
import com.daltatec.muochi.ui.exhibition.MEBRankActivity;
import com.daltatec.muochi.ui.news.NewsMainActivity;
import com.daltatec.muochi.ui.square.SquarePager;
import com.daltatec.muochi.ui.view.AntiskidViewPager;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the pager's page listener and the tab bar's select listener, so one object keeps
 * the dots, the rotation timer and the selected tag in step.
 */
public class SquareRecommendHeadView extends LinearLayout implements ViewPager.OnPageChangeListener,
        com.flyco.tablayout.listener.OnTabSelectListener {

    private AntiskidViewPager viewPager;
    private ImageView[] tips;
    private LinearLayout viewPagerIndicatorGroup;
    private RelativeLayout indicatorRl;
    private RelativeLayout advertisingRl;
    private ViewFlipper advertisingVf;
    private RelativeLayout courseRl;
    private GridView menuGrid;
    private ListView videoListView;
    private RelativeLayout videoRl;
    private CommonTabLayout tabLayout;
    private TextView cityBtn;
    private LinearLayout cityEmptyLl;

    /**
     * Posts the delayed messages that advance the banner pager; msg.what carries the target page
     * index.
     */
    private Handler handler;

    /**
     * Starts empty so onPageSelected before any setData sees size 0 and schedules nothing.
     */
    private List<Banner> banners = new ArrayList<>();

    /**
     * Host callback, may be null; every call site checks it before use.
     */
    private com.daltatec.muochi.ui.square.view.SquareRecommendHeadView.OnTabSelectListener onTabSelectListener;

    /**
     * Holds one entry per non-null tag, in tag order, and is handed to the tab bar in setData.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private String cityName;

    private SquareRecommendRequest.Data data;
    private List<SquareRecommendRequest.Tag> tags;
    /**
     * The tag of the selected tab; setData sets it to the first tag and tab clicks replace it, and
     * the city-empty panel is decided from it.
     */
    private SquareRecommendRequest.Tag currentTag;

    public SquareRecommendHeadView(Context context) {
        super(context);
        // The handler is created before initView and binds to the looper of the thread running the
        // constructor, so delayed page changes run on that thread.
        handler = new MyHandler(this);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_square_recommend_head, this);
        viewPager = (AntiskidViewPager) view.findViewById(R.id.viewPager);
        int width = ScreenUtils.getScreenWidth(getContext());
        // Scales sizes from a 750-unit-wide design: on a 1080 px screen density is 1.44, so the
        // pager is 460 * 1.44 = 662 px tall.
        float density = (float) (width / 750.0);
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (460.0f * density));
        viewPager.setLayoutParams(params1);
        viewPagerIndicatorGroup = (LinearLayout) view.findViewById(R.id.viewPagerIndicatorGroup);
        indicatorRl = (RelativeLayout) view.findViewById(R.id.rl_indicator);
        viewPager.addOnPageChangeListener(this);

        advertisingRl = (RelativeLayout) view.findViewById(R.id.rl_advertising);
        advertisingVf = (ViewFlipper) view.findViewById(R.id.vf_advertising);

        cityEmptyLl = (LinearLayout) view.findViewById(R.id.ll_city_empty);
        cityBtn = (TextView) view.findViewById(R.id.btn_city);
        cityBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (onTabSelectListener != null) {
                    onTabSelectListener.onCityClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        tabLayout = (CommonTabLayout) view.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectListener(this);

        TextView association = (TextView) view.findViewById(R.id.tv_association);
        TextView dictionary = (TextView) view.findViewById(R.id.tv_dictionary);
        TextView database = (TextView) view.findViewById(R.id.tv_database);
        TextView exhibit = (TextView) view.findViewById(R.id.tv_exhibit);

        // Splits the width left after DensityUtils.dip2px(44) into four equal columns; if that
        // returns 132 on a 1080 px screen, each item is 237 px wide and 52 * 3 * 1.44 = 224 px
        // tall.
        int itemWidth = (width - DensityUtils.dip2px(getContext(), 44.0f)) / 4;
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth,
                (int) (52.0f * 3.0f * density));
        association.setLayoutParams(itemParam);
        dictionary.setLayoutParams(itemParam);
        database.setLayoutParams(itemParam);
        exhibit.setLayoutParams(itemParam);

        association.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tries to open a WeChat mini program page when WeChat is installed; if it is not
                // installed, or sendReq returns false, the in-app news screen opens instead.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                if (api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "pages/headline/list";                  //拉起小程序页面的路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    if (!api.sendReq(req)) {
                        getContext().startActivity(new Intent(getContext(), NewsMainActivity.class));
                    }
                } else {
                    getContext().startActivity(new Intent(getContext(), NewsMainActivity.class));
                }
                NBSEventTraceEngine.onClickEventExit();
            }

        });
        dictionary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logHomeNavClick(getContext(), "shufazidian", false);
                getContext().startActivity(new Intent(getContext(), DictionaryAddToLibAcitivity.class));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        database.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logHomeNavClick(getContext(), "ziliaoku", false);
                // Same WeChat-first pattern as the first shortcut, with the data directory intent
                // from IntentFactory as fallback; the analytics event is logged before either
                // path.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
                if (api.isWXAppInstalled()) {
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = "YOUR_MINI_PROGRAM_ID"; // 填小程序原始id
                    req.path = "pages/hd/hd_tab";                  //拉起小程序页面的路径
                    req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
                    if (!api.sendReq(req)) {
                        getContext().startActivity(IntentFactory.createHdDataDir(getContext()));
                    }
                } else {
                    getContext().startActivity(IntentFactory.createHdDataDir(getContext()));
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        exhibit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logHomeNavClick(getContext(), "weizhan", false);
                getContext().startActivity(new Intent(getContext(), MEBRankActivity.class));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setData(SquareRecommendRequest.Data data, boolean onlyUpdateTabName) {
        // mTabEntities is set at declaration and never reassigned, so onlyUpdateTabName decides
        // the branch: true rebuilds banners, tabs and messages, false only refreshes city tab
        // titles and the city-empty panel.
        if (onlyUpdateTabName || mTabEntities == null) {
            this.data = data;
            this.banners = data.getBanners();
            this.tags = data.getTags();
            // With a null or empty banner list the indicator area is hidden and the pager keeps
            // its previous adapter.
            if (banners != null && banners.size() > 0) {
                indicatorRl.setVisibility(VISIBLE);
                // Old dots are removed first so repeated calls don't stack indicators.
                viewPagerIndicatorGroup.removeAllViews();
                int length = DensityUtils.dip2px(getContext(), 8.0f);
                // Dots are made only for two or more banners, sized by DensityUtils.dip2px(8) with
                // the first one focused.
                if (banners.size() > 1) {
                    tips = new ImageView[banners.size()];
                    for (int i = 0; i < tips.length; i++) {
                        ImageView iv = new ImageView(getContext());
                        LayoutParams params = new LayoutParams(length, length);
                        // The 10 left margin is in raw pixels, not scaled by density.
                        params.setMargins(10, 0, 0, 0);
                        iv.setLayoutParams(params);
                        tips[i] = iv;
                        if (i == 0) {
                            // 默认选中第0个点
                            tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_focused);
                        } else {
                            tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_unfocused);
                        }
                        viewPagerIndicatorGroup.addView(tips[i]);
                    }
                }
                // A new adapter is created on each rebuild, using the application context.
                SquarePager adapter = new SquarePager(getContext().getApplicationContext(), banners);
                viewPager.setAdapter(adapter);
            } else {
                indicatorRl.setVisibility(GONE);
            }

            // Cleared before refilling so tabs from an earlier call don't remain; null tags add no
            // tab.
            mTabEntities.clear();
            if (tags != null) {
                for (int i = 0; i < tags.size(); i++) {
                    SquareRecommendRequest.Tag tag = tags.get(i);
                    if (tag != null) {
                        // Only a non-null tag at index 0 sets currentTag; if that tag is null the
                        // previous currentTag stays.
                        if (i == 0) {
                            currentTag = tag;
                        }
                        // Type 1 tabs show cityName when it is non-empty, otherwise the tag's own
                        // name.
                        if (tag.getType() == 1) {
                            mTabEntities.add(new TabEntity(TextUtils.isEmpty(cityName) ? tag.getName():cityName));
                        } else {
                            mTabEntities.add(new TabEntity(tag.getName()));
                        }
                    }
                }
                tabLayout.setTabData(mTabEntities);
                // Selects the first tab when the list has tags.
                if (tags.size() > 0) {
                    tabLayout.setCurrentTab(0);
                }
            }

            // Stops and empties the flipper before adding items so old messages don't remain after
            // a rebuild.
            advertisingVf.stopFlipping();
            advertisingVf.removeAllViews();
            boolean hasMessages = (data.getMessages() != null && data.getMessages().size() > 0);
            if (hasMessages) {
                advertisingRl.setVisibility(VISIBLE);
                for (int i = 0; i < data.getMessages().size(); i++) {
                    final SystemNote item = data.getMessages().get(i);
                    if (item != null) {
                        // Each non-null message gets its own row whose click runs that message's
                        // action with the context.
                        View advertisingItemView = LayoutInflater.from(getContext()).inflate(
                                R.layout.view_main_advertising_item, null);
                        TextView titleTv = (TextView) advertisingItemView.findViewById(R.id.tv_title);
                        titleTv.setText(item.getMessage());
                        titleTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSEventTraceEngine.onClickEventEnter(v, this);
                                item.runAction(getContext(), true);
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        });
                        advertisingVf.addView(advertisingItemView);
                    }
                }
                // Flipping starts only with more than one message, since a single item has nothing
                // to flip to.
                if (data.getMessages().size() > 1) {
                    advertisingVf.startFlipping();
                }
            } else {
                advertisingRl.setVisibility(GONE);
            }

            // Starts rotation by moving to page 1 after three seconds; the resulting page change
            // schedules the next move.
            handler.sendEmptyMessageDelayed(1, 3000);
        }else {
            //更新tab名称
            for (int i = 0; i< mTabEntities.size(); i++){
                // Tab i is matched with tags.get(i), which lines up when every tag was non-null at
                // build time, since null tags add no tab there.
                TabEntity tabEntity = (TabEntity) mTabEntities.get(i);
                SquareRecommendRequest.Tag tag = tags.get(i);
                if (tabEntity != null && tag != null){
                    if (tag.getType() == 1) {
                        tabEntity.setTitle(TextUtils.isEmpty(cityName) ? tag.getName():cityName);
                    }
                }
            }
            // The city-empty panel shows only when the selected tag is a city tag and no city name
            // is set.
            if (currentTag != null && currentTag.getType() == 1) {
                cityEmptyLl.setVisibility(TextUtils.isEmpty(cityName) ? VISIBLE : GONE);
            }else {
                cityEmptyLl.setVisibility(GONE);
            }
            tabLayout.a();
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        setImageBackground(position);
        if (banners != null && banners.size() > 0) {
            // Clears every pending page message, one per possible index, so a manual swipe resets
            // the three-second timer instead of adding a second one.
            for (int keyCode = 0; keyCode < banners.size(); keyCode++) {
                handler.removeMessages(keyCode);
            }
            // Schedules the next page with wrap-around: with 3 banners, position 2 gives (2 + 1) %
            // 3 = 0, back to the first.
            handler.sendEmptyMessageDelayed((position + 1) % banners.size(), 3000);
        }
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    private void setImageBackground(int position) {
        // tips holds one dot per banner built in setData; the dot at position is focused and all
        // others unfocused.
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onTabSelect(int option) {
        // Records the tapped tag, shows the city-empty panel for a city tag with no city name,
        // then reports the index and tag to the host.
        if (tags != null && tags.get(option) != null){
            SquareRecommendRequest.Tag tag = tags.get(option);
            currentTag = tag;
            cityEmptyLl.setVisibility(tag.getType() == 1 && TextUtils.isEmpty(cityName)? VISIBLE:GONE);
            if (onTabSelectListener != null){
                onTabSelectListener.onSelectClick(option, tag);
            }
        }
    }

    @Override
    public void onTabReselect(int option) {
        // Handled exactly like a new selection, so tapping the current tab again re-notifies the
        // host.
        if (tags != null && tags.get(option) != null){
            SquareRecommendRequest.Tag tag = tags.get(option);
            currentTag = tag;
            cityEmptyLl.setVisibility(tag.getType() == 1 && TextUtils.isEmpty(cityName)? VISIBLE:GONE);
            if (onTabSelectListener != null){
                onTabSelectListener.onSelectClick(option, tag);
            }
        }
    }

    /**
     * Lets the host show or hide the city-empty panel directly, regardless of the selected tag.
     */
    public void showCityEmpty(boolean show){
        cityEmptyLl.setVisibility(show? VISIBLE:GONE);
    }

    /**
     * Holds the view only through a WeakReference, so pending delayed messages don't keep a
     * discarded header alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SquareRecommendHeadView> mFragment;

        public MyHandler(SquareRecommendHeadView view) {
            super();
            mFragment = new WeakReference<SquareRecommendHeadView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is null once the view has been collected, in which case the message is
            // dropped.
            SquareRecommendHeadView outer = mFragment.get();
            super.handleMessage(msg);
            if (outer != null) {
                // Animates to the page named by msg.what; the resulting onPageSelected queues the
                // next message, which keeps the rotation going.
                outer.viewPager.setCurrentItem(msg.what, true);
            }
        }
    }

    /**
     * Tab bar entry holding a mutable title; setTitle lets the name refresh change a tab without
     * rebuilding the list.
     */
    public class TabEntity implements CustomTabEntity {

        public String title;

        public TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            // Both icon getters return 0, so tabs have no selected or unselected icon.
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Callbacks the header sends to its host: the city button click and tab selections with the
     * chosen tag.
     */
    public interface OnTabSelectListener{

        void onCityClick();
        void onSelectClick(int option, SquareRecommendRequest.Tag tag);
        void onAssociation();
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }

    /**
     * Only stores the name; tabs and the city-empty panel pick it up on the next setData call.
     */
    public void setCityName(String cityName){
        this.cityName = cityName;
    }

    /**
     * Returns the data from the last full rebuild, or null before one.
     */
    public SquareRecommendRequest.Data getData(){
        return data;
    }

    /**
     * Returns the tag of the last selected tab, or the first tag after a rebuild, or null before
     * any.
     */
    public SquareRecommendRequest.Tag getCurrentTag(){
        return currentTag;
    }
}
