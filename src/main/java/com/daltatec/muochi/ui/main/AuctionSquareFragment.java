/*
 * Shows an auction square screen made of a rotating banner pager with dot indicators, a list of
 * special auction collections, and a daily auction list under a shared header, all filled from one
 * network request. load() runs on every resume, on pull-to-refresh, and whenever a countdown
 * reaches zero. Its success path dismisses the progress dialog, ends the refresh, adjusts the
 * pager margin for a paused auction, then rebuilds the banners, special list and daily list in
 * that order. Banner rotation runs through a Handler whose message `what` is the next page index:
 * each page selection cancels pending moves and queues the next one three seconds later, and
 * onPause clears the queue. The views looked up in init are used by the load callbacks, so init
 * must run before the first load; onViewCreated precedes onResume, which guarantees this.
 */
package com.daltatec.muochi.ui.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.network.auction.AuctionSquareRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.auction.AuctionSpecialPerformanceActivity;
import com.daltatec.muochi.ui.auction.AuctionSquareHead;
import com.daltatec.muochi.ui.auction.CountDownLayout;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.square.SquarePager;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own ViewPager for page changes and to the rules text for clicks.
 */
public class AuctionSquareFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    private CountDownLayout mCountDownLayout;
    private TextView mDailyStatus;
    private ListView mListViewDaily;
    private MyDailyAdapter myDailyAdapter;
    /**
     * One dot view per banner, rebuilt by setViewPage only when there are at least two banners;
     * setImageBackground reads it on every page selection.
     */
    private ImageView[] tips;
    private RelativeLayout mTimeTab;
    private RelativeLayout mSpecialPerformanceTab;
    private SpecialListAdapter mSpecialAdapter;
    private MeasuredListView mSpecialListView;
    private TextView mDailyStatusDescribe;
    /**
     * Layout params shared by the banner pager; setPagerLayout changes their top margin and
     * reapplies them.
     */
    private RelativeLayout.LayoutParams layoutParams;
    private ViewPager mViewPager;
    private LinearLayout mPagerIndex;
    private MyProgressDialog mProgressDialog;
    private TextView mTimeTile;
    private PullToRefreshFrameLayout ptrFrameLayout;
    /**
     * Replaced by the response's banner list on each load; onPageSelected uses its size to wrap
     * the next page index.
     */
    private List<Banner> banners = new ArrayList<>();
    private RelativeLayout titleRl;
    /**
     * Read at the start of every load to show or hide the title bar, so a change through
     * setShowNav takes effect on the next load.
     */
    private boolean isShowNav = true;

    public static AuctionSquareFragment newInstance() {
        return new AuctionSquareFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // resolved against the container.
        return inflater.inflate(R.layout.activity_auction, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The dialog is shown before any data arrives and is dismissed by either load callback or
        // by onPause.
        mProgressDialog = new MyProgressDialog(this.mContext);
        mProgressDialog.show();
        // Views are bound here, before the superclass call and before onResume triggers the first
        // load that uses them.
        init(view);
        super.onViewCreated(view, savedInstanceState);
    }

    private void init(View view) {
        titleRl = (RelativeLayout) view.findViewById(R.id.rl_title);
        mListViewDaily = (ListView) view.findViewById(R.id.listView);
        // Focus settings and a zero divider height apply to every row, including the header added
        // below.
        mListViewDaily.setFocusable(true);
        mListViewDaily.setFocusableInTouchMode(true);
        mListViewDaily.setDividerHeight(0);
        // The header is added before setAdapter, the order older ListView versions require for
        // headers.
        View headerView = new AuctionSquareHead(mContext);
        mListViewDaily.addHeaderView(headerView);
        myDailyAdapter = new MyDailyAdapter(mContext, R.layout.activity_auction_daily_item);
        mListViewDaily.setAdapter(myDailyAdapter);
        mListViewDaily.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each enter call is paired with an exit call on every return path, including the
                // early return below.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The header row reports id -1 through the header-wrapping adapter, so header taps
                // are ignored here.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                // The wrapped adapter from the parent already accounts for the header, so the raw
                // position maps to the right Auction.
                Auction item = (Auction) parent.getAdapter().getItem(position);
                Intent intent = IntentFactory.createAuctionDetailIntent(mContext, item);
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });


        mTimeTab = (RelativeLayout) view.findViewById(R.id.rl_time_tab);
        mTimeTile = (TextView) view.findViewById(R.id.tv_time);
        TextView mRules = (TextView) view.findViewById(R.id.tv_auction_rule);
        mRules.setOnClickListener(this);

        mViewPager = (ViewPager) view.findViewById(R.id.vp_auction);
        // Banner height keeps a 750:260 ratio to the screen width; for example, a width of 1080
        // gives 1080/750 = 1.44, then 1.44 × 260 = 374.4, truncated to 374 pixels.
        int width = ScreenUtils.getScreenWidth((Context) this.mContext);
        int viewPageHeight = (int) ((float) (width / 750.0) * 260.0F);
        layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewPageHeight);
        mViewPager.setLayoutParams(layoutParams);
        mPagerIndex = (LinearLayout) view.findViewById(R.id.ll_viewGroup_index);
        // Page changes go to onPageSelected, which moves the dot highlight and reschedules
        // auto-rotation.
        mViewPager.setOnPageChangeListener(this);


        mSpecialListView = (MeasuredListView) view.findViewById(R.id.specialListView);
        mSpecialAdapter = new SpecialListAdapter(this.mContext, R.layout.activity_auction_special_listitem);
        mSpecialListView.setAdapter(mSpecialAdapter);
        mSpecialListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The same header guard as the daily list; a negative id marks a row that is not a
                // collection.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                AuctionSquareRequest.AuctionCollection item = (AuctionSquareRequest.AuctionCollection) parent.getAdapter().getItem(position);
                // The detail screen receives the collection's name and id as extras under these
                // two keys.
                Intent intent = new Intent(AuctionSquareFragment.this.mContext, AuctionSpecialPerformanceActivity.class);
                intent.putExtra("AuctionTitle", item.getName());
                intent.putExtra("AuctionId", item.getId());
                startActivity(intent);
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
        mSpecialPerformanceTab = (RelativeLayout) view.findViewById(R.id.rl_SpecialPerformance_tab);

        mDailyStatus = (TextView) view.findViewById(R.id.tv_dailyStatus);
        mDailyStatusDescribe = (TextView) view.findViewById(R.id.tv_status_describe);
        mCountDownLayout = (CountDownLayout) view.findViewById(R.id.cdl_daily_time);


        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        // A pull starts a refresh only when the daily list cannot scroll further toward its top,
        // because the list is passed as the content to test.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListViewDaily, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both load callbacks call refreshComplete, so the pull indicator ends whether the
                // request succeeds or fails.
                load();
            }
        });

    }

    private void load() {
        // The title bar visibility is reapplied on every load from the current flag.
        if (isShowNav) {
            titleRl.setVisibility(View.VISIBLE);
        } else {
            titleRl.setVisibility(View.GONE);
        }
        AuctionSquareRequest auctionSquareRequest = new AuctionSquareRequest();
        // The request runs through the application's shared spice manager, and the listener
        // callbacks below update this fragment's views.
        App.getInstance().getSpiceManager().execute(auctionSquareRequest, new RequestListener<AuctionSquareRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Failure shows a toast, then clears the dialog and the pull state just as success
                // does.
                Toast.makeText(mContext, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onRequestSuccess(AuctionSquareRequest.Response response) {

                // The null check covers the case where onPause has already dismissed and released
                // the dialog.
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                ptrFrameLayout.refreshComplete();


                // The dialog and refresh are finished before this check, so a null response still
                // leaves the screen idle.
                if (response == null) {
                    Toast.makeText(mContext, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    return;
                }

                // While running or finished, the pager sits at the top and the time tab is hidden;
                // if neither condition nor the paused one holds, the previous layout stays.
                if (response.isInProgress() || response.isFinished()) {
                    setPagerLayout(0);
                    mTimeTab.setVisibility(View.GONE);
                }
                // This check runs after the one above, so when a response reports paused the 40dp
                // margin and visible notice tab win.
                if (response.isAuctionPaused()) {
                    setPagerLayout(40);
                    mTimeTab.setVisibility(View.VISIBLE);
                    mTimeTile.setText(response.getNotice());
                }

                // The banners, special list and daily list are rebuilt in this order from the same
                // response.
                setViewPage(response); // banner
                setSpecialPerformance(response);// 专场拍卖
                setEveryday(response);//每日一拍

            }
        });
    }

    private void setSpecialPerformance(AuctionSquareRequest.Response response) {
        // The adapter is cleared first, so an empty or missing list leaves no stale rows behind
        // the hidden views.
        mSpecialAdapter.clear();
        List<AuctionSquareRequest.AuctionCollection> specialList = response.getSpecial();
        // A null or empty special list hides both the section tab and its list.
        if (specialList == null || specialList.size() == 0) {

            mSpecialPerformanceTab.setVisibility(View.GONE);
            mSpecialListView.setVisibility(View.GONE);

        } else {

            mSpecialPerformanceTab.setVisibility(View.VISIBLE);
            mSpecialListView.setVisibility(View.VISIBLE);

            for (AuctionSquareRequest.AuctionCollection entity : specialList) {
                mSpecialAdapter.add(entity);
            }

        }
    }

    private void setEveryday(AuctionSquareRequest.Response response) {
        AuctionSquareRequest.DailyAuction dailyAuction = response.getDaily();
        if (dailyAuction != null) {
            // Status 0 counts down to the start time and status 1 to the end time; both reload the
            // screen when the countdown finishes. Status 2 hides the countdown, and other values
            // leave the views as they were.
            switch (dailyAuction.getStatus()) {
                //正在预展
                case 0:
                    mDailyStatusDescribe.setVisibility(View.VISIBLE);
                    mDailyStatusDescribe.setText("预展:");
                    mCountDownLayout.setVisibility(View.VISIBLE);
                    mDailyStatus.setText("后 开始");
                    mDailyStatus.setTextColor(Color.parseColor("#878787"));
                    mCountDownLayout.setWidgetColor(Color.parseColor("#878787"));
                    // When the preview countdown ends, load fetches the new state so the section
                    // switches to its in-progress form.
                    mCountDownLayout.setEndTimeSeconds(dailyAuction.getStart_time(), new CountDownLayout.CountDownCallBack() {
                        @Override
                        public void onCountDownFinished() {
                            load();
                        }

                        @Override
                        public void onCountDownError(int error) {
                        }
                    });
                    break;

                //正在拍卖中
                case 1:
                    mDailyStatusDescribe.setVisibility(View.VISIBLE);
                    mDailyStatusDescribe.setText("进行中:");
                    mCountDownLayout.setVisibility(View.VISIBLE);
                    mDailyStatus.setText("后 结束");
                    mDailyStatus.setTextColor(Color.parseColor("#22ac38"));
                    mCountDownLayout.setWidgetColor(Color.parseColor("#22ac38"));
                    // When the running countdown ends, load fetches the ended state from the
                    // server.
                    mCountDownLayout.setEndTimeSeconds(dailyAuction.getEnd_time(), new CountDownLayout.CountDownCallBack() {
                        @Override
                        public void onCountDownFinished() {
                            load();
                        }

                        @Override
                        public void onCountDownError(int error) {
                        }
                    });

                    break;

                //拍卖已结束
                case 2:
                    // The describe label and countdown are hidden, so only the ended text remains,
                    // in its own color.
                    mDailyStatusDescribe.setVisibility(View.GONE);
                    mCountDownLayout.setVisibility(View.GONE);
                    mDailyStatus.setText("  已结束");
                    mDailyStatus.setTextColor(Color.parseColor("#3a3a3a"));
                    break;


            }
            // The daily rows are cleared and refilled only when a daily section exists; a null
            // daily section keeps the earlier rows.
            List<Auction> dailyList = dailyAuction.getAuctions();
            myDailyAdapter.clear();

            if (dailyList.size() > 0) {
                for (Auction item : dailyList) {
                    myDailyAdapter.add(item);
                }
            }
        }

    }

    private void setViewPage(AuctionSquareRequest.Response response) {
        // The dot indicators are rebuilt from scratch on each load to match the new banner count.
        // The old adapter holds this list, so it is detached before the list is emptied.
        mViewPager.setAdapter(null);
        banners.clear();
        mPagerIndex.removeAllViews();
        // The cleared list was the old one; the field now points at the response's list, which the
        // new adapter below also uses.
        banners = response.getBanners();
        if (banners.size() > 0) {
            // Each dot is 8dp square with a raw 20-pixel left margin.
            int padding = DensityUtils.dip2px(mContext, 8);
            // A single banner gets no dots, so no indicator is shown for it.
            if (banners.size() > 1) {
                tips = new ImageView[banners.size()];
                for (int i = 0; i < tips.length; i++) {
                    ImageView pager_point = new ImageView(mContext);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding, padding);
                    layoutParams.setMargins(20, 0, 0, 0);
                    pager_point.setLayoutParams(layoutParams);
                    tips[i] = pager_point;
                    // The first dot starts highlighted to match the pager's initial page 0.
                    if (i == 0) {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
                    }
                    mPagerIndex.addView(pager_point);
                }
            }
            mViewPager.setAdapter(new SquarePager(mContext, response.getBanners()));
            // The first auto-advance targets page 1 after three seconds; onPageSelected then keeps
            // the cycle going.
            handler.sendEmptyMessageDelayed(1, 3000);
        }
    }

    //定义一个Handler 类来处理切换
    Handler handler = new Handler(new Handler.Callback() {
        /**
         * 更改ViewPage或者ViewPager的item
         */
        @Override
        public boolean handleMessage(Message msg) {
            // 设置viewpage的当前item
            mViewPager.setCurrentItem(msg.what, true);
            // The message is reported as handled after the pager moves smoothly to the page index
            // carried in `what`.
            return true;
        }
    });

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // The dot whose index matches the new page is highlighted.
        setImageBackground(position);
        //移除消息队列
        for (int i = 0; i < banners.size(); i++) {
            // Every pending advance for any page index is dropped, so only one scheduled move
            // exists at a time.
            handler.removeMessages(i);
        }
        // The next page wraps past the end; for example, with 3 banners, position 2 gives (2 + 1)
        // % 3 = 0, returning to the first banner.
        int nextPage = (position + 1) % banners.size();
        handler.sendEmptyMessageDelayed(nextPage, 3000);
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Dispatches by view id; only the rules text registers this fragment as its click listener
        // in init.
        switch (v.getId()) {
            case R.id.iv_conback:
                getActivity().finish();
                break;
            case R.id.tv_auction_rule:
                startAuctoinRules();
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Opens the notice page in WebViewActivity, passing the URL and the screen title as the url
     * and title extras.
     */
    public void startAuctoinRules() {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Auction.URL_NOTICE);
        intent.putExtra("title", "拍卖规则");
        startActivity(intent);
    }

    /**
     * Binds each daily Auction to a recycled row, switching labels, icons and visibility by
     * auction status.
     */
    public class MyDailyAdapter extends ArrayAdapter<Auction> {

        /**
         * The layout resource that is inflated for each new row.
         */
        private final int resource;

        public MyDailyAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            MyDailyHolder holder;
            // A new row is inflated and its views are cached in a holder, so recycled rows skip
            // the lookups.
            if (convertView == null) {
                holder = new MyDailyHolder();
                convertView = View.inflate(mContext, resource, null);
                holder.iv_auction_thumb = (ImageView) convertView.findViewById(R.id.iv_auction_thumb);
                holder.iv_order = (ImageView) convertView.findViewById(R.id.iv_order);
                holder.iv_auction_thumbName = (TextView) convertView.findViewById(R.id.iv_auction_thumbName);
                holder.tv_new_sell = (TextView) convertView.findViewById(R.id.tv_new_sell);
                holder.tv_bidNum = (TextView) convertView.findViewById(R.id.tv_bidNum);
                holder.tv_number = (TextView) convertView.findViewById(R.id.tv_number);
                holder.tv_bid = (TextView) convertView.findViewById(R.id.tv_bid);

                convertView.setTag(holder);
            } else {
                holder = (MyDailyHolder) convertView.getTag();
            }
            Auction auction = getItem(position);
            // The thumbnail loads only when a URL is present; otherwise a recycled row keeps its
            // previous image.
            if (holder.iv_auction_thumb != null && !TextUtils.isEmpty(auction.thumb)) {
                ImageLoader.loadImage(mContext, auction.thumb, holder.iv_auction_thumb);
            }
            // An empty name leaves the previous text of a recycled row in place.
            if (!TextUtils.isEmpty(auction.getName())) {
                holder.iv_auction_thumbName.setText(auction.getName());
            }

            // Each case sets visibility explicitly because rows are recycled; status 2 hides the
            // price and bid views that statuses 0 and 1 show.
            switch (auction.getStatus()) {
                //预展
                case 0:
                    holder.tv_new_sell.setVisibility(View.VISIBLE);
                    holder.iv_order.setImageResource(R.drawable.icon_order_list);
                    holder.tv_bid.setVisibility(View.GONE);
                    holder.tv_bidNum.setVisibility(View.GONE);
                    // bid_time is shown as the bid count in status 1, so zero means no bids yet
                    // and the starting price is shown instead of the latest price.
                    if (auction.bid_time == 0) {
                        holder.tv_number.setText("起拍价: ");
                        holder.tv_new_sell.setText("￥" + auction.start_price);
                    } else {
                        holder.tv_number.setText("最新出价: ");
                        holder.tv_new_sell.setText("￥" + auction.latest_price);
                    }

                    break;

                //拍卖中
                case 1:
                    holder.tv_new_sell.setVisibility(View.VISIBLE);
                    holder.iv_order.setImageResource(R.drawable.icon_order_list);
                    // The bid count is converted to text by concatenation, so zero displays as
                    // "0".
                    holder.tv_bidNum.setText("" + auction.bid_time);
                    holder.tv_bid.setVisibility(View.VISIBLE);
                    holder.tv_bidNum.setVisibility(View.VISIBLE);
                    if (auction.bid_time == 0) {
                        holder.tv_number.setText("起拍价: ");
                        holder.tv_new_sell.setText("￥" + auction.start_price);
                    } else {
                        holder.tv_number.setText("最新出价: ");
                        holder.tv_new_sell.setText("￥" + auction.latest_price);
                    }
                    break;

                //拍卖结束
                case 2:
                    // Ended rows swap the order icon for the deal icon, and the number label
                    // carries the ended text.
                    holder.iv_order.setImageResource(R.drawable.icon_auction_deal);
                    holder.tv_new_sell.setVisibility(View.GONE);
                    holder.tv_bidNum.setVisibility(View.GONE);
                    holder.tv_bid.setVisibility(View.GONE);
                    holder.tv_number.setText("已结束");
                    break;
            }
            return convertView;
        }

        /**
         * Caches one daily row's views, stored as the row's tag.
         */
        public class MyDailyHolder {
            ImageView iv_auction_thumb;
            TextView iv_auction_thumbName, tv_number, tv_new_sell, tv_bidNum, tv_bid;
            ImageView iv_order;

        }
    }

    /**
     * Highlights the dot at the given index and resets all the others; it assumes tips holds one
     * dot per banner.
     */
    private void setImageBackground(int selectItems) {
        for (int i = 0; i < tips.length; i++) {
            if (i == selectItems) {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.viewpage_indicator_unfocused);
            }
        }
    }

    /**
     * Binds each special auction collection to a recycled row, with a status-driven countdown in
     * each row.
     */
    public class SpecialListAdapter extends ArrayAdapter<AuctionSquareRequest.AuctionCollection> {

        /**
         * This adapter keeps its own context, which is used for inflation and image loading in
         * place of the fragment's.
         */
        private Context mContext;
        private int resource;

        public SpecialListAdapter(Context context, int resource) {
            super(context, resource);
            this.mContext = context;
            this.resource = resource;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SViewHolder holder;
            if (convertView == null) {
                holder = new SViewHolder();
                convertView = View.inflate(mContext, resource, null);
                holder.mSpecialPerformanceName = (TextView) convertView.findViewById(R.id.tv_SpecialPerformance_name);
                holder.mSpecialPerformanceThumb = (ImageView) convertView.findViewById(R.id.iv_SpecialPerformance_thumb);
                holder.mSpecialTime = (CountDownLayout) convertView.findViewById(R.id.cdl_special_time);
                holder.mSpecialStatus = (TextView) convertView.findViewById(R.id.tv_Special_status);
                holder.tv_special_describe = (TextView) convertView.findViewById(R.id.tv_special_describe);
                holder.mSpecialPerformanceInfo = (RelativeLayout) convertView.findViewById(R.id.rl_SpecialPerformance_info);
                holder.mLookNum = (TextView) convertView.findViewById(R.id.tv_auction_lookNum);
                holder.mAuctionNumber = (TextView) convertView.findViewById(R.id.tv_auction_number);

                // The thumbnail uses the same 750:260 width ratio as the banner pager, plus a 65dp
                // top margin, and is sized once when the row is inflated.
                int width = ScreenUtils.getScreenWidth(mContext);
                int viewPageHeight = (int) ((float) (width / 750.0) * 260.0F);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, viewPageHeight);
                layoutParams.topMargin = DensityUtils.dip2px(mContext, 65);
                holder.mSpecialPerformanceThumb.setLayoutParams(layoutParams);

                convertView.setTag(holder);
            } else {
                holder = (SViewHolder) convertView.getTag();
            }
            AuctionSquareRequest.AuctionCollection item = getItem(position);
            // An empty name leaves a recycled row's previous title unchanged.
            if (item.getName() != null && !TextUtils.isEmpty(item.getName())) {
                holder.mSpecialPerformanceName.setText(item.getName());
            }
            if (holder.mSpecialPerformanceThumb != null && !TextUtils.isEmpty(item.getBanner())) {
                ImageLoader.loadImage(mContext, item.getBanner(), holder.mSpecialPerformanceThumb);
            }

            // The view and auction counts are converted to strings by concatenation with an empty
            // string.
            holder.mLookNum.setText(item.getViewNumber() + "");
            holder.mAuctionNumber.setText(item.getAuctionNumber() + "");


            // Mirrors the daily status handling: 0 counts down to the start, 1 counts down to the
            // end, and 2 shows ended; other values leave the recycled row unchanged.
            switch (item.getStatus()) {
                // 预展中
                case 0:
                    holder.tv_special_describe.setVisibility(View.VISIBLE);
                    holder.tv_special_describe.setText("预展:");
                    holder.mSpecialTime.setVisibility(View.VISIBLE);
                    holder.mSpecialStatus.setText("后 开始");
                    holder.mSpecialStatus.setTextColor(Color.parseColor("#878787"));
                    holder.mSpecialTime.setWidgetColor(Color.parseColor("#878787"));

                    holder.mSpecialTime.setEndTimeSeconds(item.getStart_time(), new CountDownLayout.CountDownCallBack() {
                        @Override
                        public void onCountDownFinished() {
                            // Reaching the start time in any row reloads the whole screen through
                            // the fragment's load.
                            load();
                        }

                        @Override
                        public void onCountDownError(int error) {

                        }
                    });
                    break;

                //正在拍卖中:
                case 1:
                    holder.tv_special_describe.setVisibility(View.VISIBLE);
                    holder.tv_special_describe.setText("进行中:");
                    holder.mSpecialTime.setVisibility(View.VISIBLE);
                    holder.mSpecialStatus.setText("后 结束");
                    holder.mSpecialStatus.setTextColor(Color.parseColor("#22ac38"));
                    holder.mSpecialTime.setWidgetColor(Color.parseColor("#22ac38"));

                    holder.mSpecialTime.setEndTimeSeconds(item.getEnd_time(), new CountDownLayout.CountDownCallBack() {
                        @Override
                        public void onCountDownFinished() {
                            // Reaching the end time in any row reloads the whole screen, so the
                            // row can show its ended status.
                            load();
                        }

                        @Override
                        public void onCountDownError(int error) {

                        }
                    });
                    break;

                //拍卖已结束:
                case 2:
                    holder.tv_special_describe.setVisibility(View.GONE);
                    holder.mSpecialTime.setVisibility(View.GONE);
                    holder.mSpecialStatus.setText("  已结束");
                    holder.mSpecialStatus.setTextColor(Color.parseColor("#3a3a3a"));
                    break;
            }
            return convertView;
        }

        /**
         * Caches one special row's views, stored as the row's tag.
         */
        class SViewHolder {
            TextView mSpecialPerformanceName, tv_special_describe, mLookNum, mSpecialStatus, mAuctionNumber;
            ImageView mSpecialPerformanceThumb;
            RelativeLayout mSpecialPerformanceInfo;
            CountDownLayout mSpecialTime;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen refetches all its sections on every resume, which also restarts banner
        // rotation.
        load();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner rotation stops while paused; the load in onResume schedules it again.
        handler.removeCallbacksAndMessages(null);
        // The dialog is dismissed and released; it is created only in onViewCreated, so later
        // resumes load without one, and the load callbacks' null checks skip it.
        if (mProgressDialog != null) {
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
            mProgressDialog = null;
        }
    }

    /**
     * The margin is given in dp and converted to pixels; 0 places the pager at the top and 40
     * leaves room for the visible time tab.
     */
    private void setPagerLayout(int height) {
        layoutParams.topMargin = DensityUtils.dip2px(mContext, height);
        mViewPager.setLayoutParams(layoutParams);
    }


    /**
     * Sets the flag that load reads, so the title bar changes only on the next load.
     */
    public void setShowNav(boolean isShowNav) {
        this.isShowNav = isShowNav;
    }
}
