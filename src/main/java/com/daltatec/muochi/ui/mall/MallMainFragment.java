/*
 * Shows the mall home screen as one list: its header holds an auto-advancing banner pager with dot
 * indicators, a search box, a notice bar and two advertising blocks, its rows are tag groups, and
 * its footer shows up to three recent purchases. onResume, pull-to-refresh and both retry buttons
 * call load, which runs one request through the spice manager. On success, load hands each part of
 * the response to its own setter; on failure or missing data, the list is hidden behind an error
 * view. Auto-advance runs on the shared handler: setViewPage and onPageSelected queue a delayed
 * message whose what field is the next page index. initView must run before load, because load and
 * the setters use the views it finds.
 */
package com.daltatec.muochi.ui.mall;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.mall.Advertising;
import com.daltatec.muochi.core.mall.MallBuyRecord;
import com.daltatec.muochi.core.mall.MallTag;
import com.daltatec.muochi.network.mall.MallMainRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.mall.adapter.AdvGridAdapter;
import com.daltatec.muochi.ui.mall.adapter.MallMainAdapter;
import com.daltatec.muochi.ui.news.NewsDetailsActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.square.SquarePager;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.CrashReporter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the pager's page-change listener in initHeaderView, so each page selection
 * moves the dot and restarts the auto-advance timer.
 */
public class MallMainFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private MyProgressDialog mProgressDialog;
    private RelativeLayout titleRl;
    private PullToRefreshFrameLayout ptrFrameLayout;
    private EditText searchEt;
    private ViewPager viewPager;
    private LinearLayout viewPagerIndicatorGroup;
    private List<Banner> banners = new ArrayList<>();
    /**
     * Holds one indicator dot per banner; setViewPage rebuilds it, and only when there are at
     * least two banners.
     */
    private ImageView[] tips;

    private NoneView emptyView;
    private ListView mListView;
    private MallMainAdapter mallAdapter;

    private LayoutInflater inflater;
    private LinearLayout messageLl;
    private TextView messageTv;
    private GridView advGridView;
    private ListView advListView;
    private AdvGridAdapter advGridAdapter;
    private AdvGridAdapter advListAdapter;

    private LinearLayout footerLl;
    private TextView footerTitleTv;
    private Button footerMoreBtn;
    /**
     * The footer always has three purchase slots; index i in each of these arrays belongs to slot
     * i, filled by initFooterView and read by setBugRecord.
     */
    private LinearLayout[] footLayouts = new LinearLayout[3];
    private ImageView[] footImages = new ImageView[3];
    private TextView[] footNames = new TextView[3];
    private TextView[] footDescs = new TextView[3];
    private TextView[] footTimes = new TextView[3];
    /**
     * Read by each load to show or hide the title bar; defaults to visible and changes only
     * through setShowTitle.
     */
    private boolean isShowTitle = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // Inflated with no parent, so the root's XML layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.activity_mall_main, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This dialog is closed by the first request callback; onPause discards it, so later loads
        // from onResume run without a dialog unless the first retry button creates a new one.
        mProgressDialog = new MyProgressDialog(mContext);
        mProgressDialog.show();
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs a full load on every resume, including the first, which comes after onViewCreated
        // has built all the views load touches.
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Auto-advance stops here; the load started in onResume schedules it again.
        handler.removeCallbacksAndMessages(null);
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            // Nulling the field lets the request callbacks skip the dialog until a new one is
            // created.
            mProgressDialog = null;
        }
    }

    public MallMainFragment() {
    }

    public void initView(View view) {
        titleRl = (RelativeLayout) view.findViewById(R.id.mail_main_rl_title);
        mListView = (ListView) view.findViewById(R.id.listView);
        emptyView = (NoneView) view.findViewById(R.id.none_view);
        // This first retry listener shows a fresh progress dialog before reloading; setNoDataView
        // later replaces it with a listener that reloads without one.
        emptyView.setOnButtonClickedListener("重试", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mProgressDialog = new MyProgressDialog(mContext);
                mProgressDialog.show();
                load();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        // Keeps horizontal swipes on the banner pager from being taken as a pull-to-refresh.
        ptrFrameLayout.disableWhenHorizontalMove(true);
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                load();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may start only when the list content is scrolled to its top, as judged
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Header and footer are added before setAdapter, which older Android versions require for
        // ListView.
        initHeaderView();
        initFooterView();
        mallAdapter = new MallMainAdapter(getContext());
        mListView.setAdapter(mallAdapter);
    }

    public void initHeaderView() {
        View header = inflater.inflate(R.layout.activity_mall_main_head, null, false);
        viewPager = (ViewPager) header.findViewById(R.id.viewPager);
        int mScreenWidth = ScreenUtils.getScreenWidth(getContext());
        // Keeps the banner at a 750:260 width-to-height ratio; on a 1080 px screen, 1080 / 750.0 =
        // 1.44 and 260 * 1.44 = 374.4, truncated to 374 px.
        int mTopImgHeight = (int) (260 * (float) (mScreenWidth / 750.0));
        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mTopImgHeight);
        viewPager.setLayoutParams(linearParams);
        viewPagerIndicatorGroup = (LinearLayout) header.findViewById(R.id.viewPagerIndicatorGroup);
        viewPager.addOnPageChangeListener(this);
        searchEt = (EditText) header.findViewById(R.id.mall_main_et_search);
        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is acted on, but true is returned for every action, so
                // other editor actions are consumed as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = searchEt.getText().toString().trim();
                    if (!TextUtils.isEmpty(keyword)) {
                        try {
                            // The keyword is URL-encoded as UTF-8 so that spaces and non-ASCII
                            // text survive in the query; encode's checked exception is caught
                            // below and logged.
                            String url = "https://shop.example/v2/search?q=" + URLEncoder.encode(keyword, "utf-8") + "&kdt_id=YOUR_SHOP_ID";
                            startActivity(IntentFactory.createMallIntent(mContext, url));
                            searchEt.clearFocus();
                        } catch (Exception e) {
                            CrashReporter.logException(e);
                        }
                    } else {
                        Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
        // mListView must already have been found by initView before this call attaches the header.
        mListView.addHeaderView(header);
        messageLl = (LinearLayout) header.findViewById(R.id.mall_main_ll_message);
        messageTv = (TextView) header.findViewById(R.id.mall_main_tv_message);
        advGridView = (GridView) header.findViewById(R.id.mall_main_gv);
        advListView = (ListView) header.findViewById(R.id.mall_main_lv);
        advGridAdapter = new AdvGridAdapter(getContext());
        // One adapter class serves both blocks: type 0 backs the grid that load fills with channel
        // entries, and type 1 backs the list that it fills with ads.
        advGridAdapter.setType(0);
        advListAdapter = new AdvGridAdapter(getContext());
        advListAdapter.setType(1);
        advGridView.setAdapter(advGridAdapter);
        advListView.setAdapter(advListAdapter);
    }

    private void initFooterView() {
        View footer = inflater.inflate(R.layout.activity_mall_main_foot, null, false);
        footerLl = (LinearLayout) footer.findViewById(R.id.mall_main_foot_ll);
        footerTitleTv = (TextView) footer.findViewById(R.id.mall_main_foot_tv_title);
        footerMoreBtn = (Button) footer.findViewById(R.id.mall_main_foot_btn_more);
        //Item1
        footLayouts[0] = (LinearLayout) footer.findViewById(R.id.mall_main_foot_ll_one);
        //Item2
        footLayouts[1] = (LinearLayout) footer.findViewById(R.id.mall_main_foot_ll_two);
        //Item3
        footLayouts[2] = (LinearLayout) footer.findViewById(R.id.mall_main_foot_ll_three);
        //img
        footImages[0] = (ImageView) footer.findViewById(R.id.mall_main_foot_iv_one);
        footImages[1] = (ImageView) footer.findViewById(R.id.mall_main_foot_iv_two);
        footImages[2] = (ImageView) footer.findViewById(R.id.mall_main_foot_iv_three);
        //name
        footNames[0] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_one_name);
        footNames[1] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_two_name);
        footNames[2] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_three_name);
        //title
        footDescs[0] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_one_desc);
        footDescs[1] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_two_desc);
        footDescs[2] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_three_desc);
        //time
        footTimes[0] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_one_time);
        footTimes[1] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_two_time);
        footTimes[2] = (TextView) footer.findViewById(R.id.mall_main_foot_tv_three_time);
        mListView.addFooterView(footer);
        //set image height
        int totalWidth = ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dip2px(getContext(), 10.0F);
        int imageSize = totalWidth / 3;
        // A single params object is shared by all three images; it fixes only their height and
        // lets their width fill the parent.
        LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, imageSize);
        footImages[0].setLayoutParams(ll);
        footImages[1].setLayoutParams(ll);
        footImages[2].setLayoutParams(ll);
    }

    private void load() {
        if (isShowTitle) {
            titleRl.setVisibility(View.VISIBLE);
        } else {
            titleRl.setVisibility(View.GONE);
        }
        MallMainRequest request = new MallMainRequest();
        // Both callbacks close any dialog and end the pull-to-refresh animation, so neither stays
        // on screen however the request ends.
        getSpiceManager().execute(request, new RequestListener<MallMainRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();
                setNoDataView();
            }

            @Override
            public void onRequestSuccess(final MallMainRequest.Response response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();
                // A null response or null data is handled exactly like a failed request.
                if (response == null || response.getData() == null) {
                    setNoDataView();
                } else {
                    emptyView.setVisibility(View.GONE);
                    ptrFrameLayout.setVisibility(View.VISIBLE);
                    // Each section setter first drops what it showed before, so a reload replaces
                    // the sections instead of appending to them.
                    setViewPage(response.getData().getBanner());
                    setGridAdvertising(response.getData().getChannel());
                    setListAdvertising(response.getData().getAds());
                    setTagList(response.getData().getTag_list());
                    setBugRecord(response.getData().getBuy_record());
                    setNoticeMessage(response.getData().getNotice());
                }
            }
        });
    }

    private void setNoDataView() {
        emptyView.setText("抱歉, 加载数据失败");
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setButtonVisible(View.VISIBLE);
        ptrFrameLayout.setVisibility(View.GONE);
        // Replaces the retry listener from initView; this one reloads without showing a progress
        // dialog.
        emptyView.setOnButtonClickedListener("重试", new NoneView.OnButtonClickedListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                load();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    private void setNoticeMessage(final MallMainRequest.Notice notice) {
        // The notice bar is shown only for a non-null notice with a non-empty name and is hidden
        // in every other case.
        if (notice != null) {
            if (!TextUtils.isEmpty(notice.getName())) {
                messageLl.setVisibility(View.VISIBLE);
                messageTv.setText(notice.getName());
                messageLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // The click reports the notice name to analytics, then opens the news item
                        // by its id.
                        AnalyticsEvents.logMallNoticeClick(mContext, notice.getName());
                        startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(mContext, notice.getNews_id()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                messageLl.setVisibility(View.GONE);
            }
        } else {
            messageLl.setVisibility(View.GONE);
        }
    }

    private void setViewPage(List<Banner> banners) {
        // Drops any pending auto-advance and detaches the old adapter before the banner data
        // changes, so no queued page move or adapter works on the old list.
        handler.removeCallbacksAndMessages(null);
        viewPager.setAdapter(null);
        // Empties the old list in place before the field is pointed at the new one.
        if (this.banners != null) {
            this.banners.clear();
        }
        viewPagerIndicatorGroup.removeAllViews();
        this.banners = banners;
        if (this.banners != null && this.banners.size() > 0) {
            //设置底部小圆点
            int size = DensityUtils.dip2px(getContext(), 8.0F);
            // Dots are built only for two or more banners; a single banner shows no indicator.
            if (this.banners.size() > 1) {
                tips = new ImageView[this.banners.size()];
                for (int i = 0; i < tips.length; i++) {
                    ImageView imageView = new ImageView(getContext());
                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                            size, size);
                    // A 20 px left margin spaces the dots, and the first dot starts focused to
                    // match page 0.
                    ll.setMargins(20, 0, 0, 0);
                    imageView.setLayoutParams(ll);
                    tips[i] = imageView;
                    if (i == 0) {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                    }
                    viewPagerIndicatorGroup.addView(imageView);
                }
            }
            SquarePager straregyPage = new SquarePager(getContext(), banners);
            viewPager.setAdapter(straregyPage);
            //启动定时器
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    private void setGridAdvertising(List<Advertising> list) {
        // Clearing, adding only a non-empty list, then notifying leaves the grid empty for null or
        // empty input instead of showing old entries; setListAdvertising and setTagList follow the
        // same pattern.
        advGridAdapter.clear();
        if (list != null && list.size() > 0) {
            advGridAdapter.addAll(list);
        }
        advGridAdapter.notifyDataSetChanged();
    }

    private void setListAdvertising(List<Advertising> list) {
        advListAdapter.clear();
        if (list != null && list.size() > 0) {
            advListAdapter.addAll(list);
        }
        advListAdapter.notifyDataSetChanged();
    }

    private void setTagList(List<MallTag> list) {
        mallAdapter.clear();
        if (list != null && list.size() > 0) {
            mallAdapter.addAll(list);
        }
        mallAdapter.notifyDataSetChanged();
    }

    private void setBugRecord(List<MallBuyRecord> list) {
        // At most three records are shown, and any records beyond the third are ignored.
        if (list != null && list.size() > 0) {
            footerLl.setVisibility(View.VISIBLE);
            footerTitleTv.setVisibility(View.VISIBLE);
            for (int i = 0; i < 3; i++) {
                // Slots past the record count become INVISIBLE rather than GONE, so the row keeps
                // its three-slot spacing; for example, two records leave slot 2 blank but still
                // holding its place.
                if (i < list.size()) {
                    footLayouts[i].setVisibility(View.VISIBLE);
                    // Captured as final so that the click listener below opens this slot's record.
                    final MallBuyRecord record = list.get(i);
                    if (record != null) {
                        footNames[i].setText(record.getUser_name());
                        footDescs[i].setText(record.getTitle());
                        // getCtime is treated as seconds; the long literal keeps the millisecond
                        // product in long arithmetic, and the relative span text gets the purchase
                        // suffix appended.
                        footTimes[i].setText(DateUtils.getRelativeTimeSpanString(record.getCtime() * 1000L).toString() + "购买");
                        // Tied to this fragment's lifecycle; the placeholder shows while the
                        // thumbnail loads and also if it fails.
                        Glide.with(this)
                                .load(record.getThumb())
                                .asBitmap()
                                .centerCrop()
                                .placeholder(R.drawable.placeholder)
                                .error(R.drawable.placeholder)
                                .into(footImages[i]);
                    }
                    footLayouts[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (record != null) {
                                startActivity(IntentFactory.createMallDetail(mContext, record.getNum_iid()));
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    // This listener is set again for every shown slot, with the same behaviour
                    // each time.
                    footerMoreBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            startActivity(IntentFactory.createMallBuyList(getContext()));
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                } else {
                    footLayouts[i].setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // With a null or empty list, the title, the container and all three slots are hidden.
            footerLl.setVisibility(View.GONE);
            footerTitleTv.setVisibility(View.GONE);
            for (int i = 0; i < 3; i++) {
                footLayouts[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        setImageBackground(position);
        // Removes any queued advance, since the message codes are page indices, so that a manual
        // swipe restarts the 3000 ms wait.
        for (int i = 0; i < banners.size(); i++) {
            handler.removeMessages(i);
        }
        // Queues the next page and wraps to 0 after the last; with 4 banners, selecting page 3
        // queues what = (3 + 1) % 4 = 0.
        handler.sendEmptyMessageDelayed(((position + 1) % banners.size()), 3000);
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置底部小圆点
     */
    private void setImageBackground(int selectItemPosition) {
        // Exactly one dot gets the focused drawable; tips must already have been built by
        // setViewPage.
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItemPosition) {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
            }
        }
    }

    /**
     * Runs on the looper of the thread that constructs the fragment, and each message's what is
     * the page to scroll to with animation.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            viewPager.setCurrentItem(msg.what, true);
            return true;
        }
    });

    /**
     * Takes effect at the next load, which applies it to the title bar.
     */
    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

}
