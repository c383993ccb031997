/*
 * Builds a header with an auto-advancing banner pager, dot indicators and a strip of two fixed tab
 * titles. setData fills the pager and indicators and schedules the first advance. From then on
 * each handler message carries the target page index. Each page selection cancels pending advances
 * and queues the next one three seconds later. Tab selections and reselections both go to one
 * listener as the tab index.
 */
package com.daltatec.muochi.ui.square.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.network.square.SquareHeatRequest;
import com.daltatec.muochi.ui.square.SquarePager;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ScreenUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SquareHeatHeadView extends LinearLayout implements ViewPager.OnPageChangeListener, com.flyco.tablayout.listener.OnTabSelectListener {

    private ViewPager viewPager;
    private LinearLayout viewPagerIndicatorGroup;
    private RelativeLayout videoRl;
    private ListView videoListView;
    private RelativeLayout courseRl;

    private List<Banner> banners = new ArrayList<>();
    /**
     * Created during construction, so it posts to the looper of the thread that builds the view.
     */
    private Handler handler = new MyHandler(this);
    /**
     * One indicator dot per banner, built only when there is more than one banner.
     */
    private ImageView[] tips;

    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private SquareHeatRequest.Data data;
    private String[] tags = {"周榜", "总榜"};

    public interface OnTabSelectListener {
        void onSelectClick(int index);
    }

    public SquareHeatHeadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_square_heat_head, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager);
        // Height keeps a 750:460 ratio to screen width: a 1080-pixel-wide screen gives 1080 /
        // 750.0 * 460 = 662.4, truncated to 662.
        int screenHeight = (int) ((float) (ScreenUtils.getScreenWidth(getContext()) / 750.0) * 460.0f);
        RelativeLayout.LayoutParams lLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenHeight);
        viewPager.setLayoutParams(lLayoutParams);
        viewPagerIndicatorGroup = (LinearLayout) rootView.findViewById(R.id.viewPagerIndicatorGroup);
        viewPager.addOnPageChangeListener(this);

        //Tab
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectListener(this);

        mTabEntities.clear();
        for (int i = 0; i < tags.length; i++) {
            String title = tags[i];
            // Null titles are skipped, so tab indexes follow only the non-null entries.
            if (title != null) {
                mTabEntities.add(new TabEntity(title));
            }
        }
        tabLayout.setTabData(mTabEntities);
    }

    public void setData(SquareHeatRequest.Data data) {
        this.data = data;
        viewPagerIndicatorGroup.removeAllViews();
        // data must be non-null, since it is used before any check.
        banners = data.getBanners();
        if (banners != null && banners.size() > 0) {
            int indicatorWidthAndHeight = DensityUtils.dip2px(getContext(), 8.0f);
            if (banners.size() > 1) {
                tips = new ImageView[banners.size()];
                for (int i = 0; i < tips.length; i++) {
                    ImageView mImageView = new ImageView(getContext());
                    LinearLayout.LayoutParams lLayoutParams = new LinearLayout.LayoutParams(indicatorWidthAndHeight, indicatorWidthAndHeight);
                    // The left margin of 10 is in raw pixels, while the dot size above is
                    // converted from 8 dp.
                    lLayoutParams.setMargins(10, 0, 0, 0);
                    mImageView.setLayoutParams(lLayoutParams);
                    tips[i] = mImageView;
                    // The first dot starts focused to match the pager's initial page 0.
                    if (i == 0) {
                        tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_focused);
                    } else {
                        tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_unfocused);
                    }
                    viewPagerIndicatorGroup.addView(mImageView);
                }
            }
            viewPager.setAdapter(new SquarePager(getContext().getApplicationContext(), banners));
        }

        // The first advance targets page 1 after three seconds; the onPageSelected it triggers
        // schedules each later advance.
        handler.sendEmptyMessageDelayed(1, 3000L);
    }

    private static class MyHandler extends Handler {
        /**
         * Held weakly so queued delayed messages do not keep the view reachable; once the view is
         * collected, its messages are dropped.
         */
        private final WeakReference<SquareHeatHeadView> mFragment;

        public MyHandler(SquareHeatHeadView fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            SquareHeatHeadView fragment = mFragment.get();
            super.handleMessage(msg);
            if (fragment != null) {
                // msg.what is the page to show, and true animates the scroll.
                fragment.viewPager.setCurrentItem(msg.what, true);
            }
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        setImageBackground(position);
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                // Removing every what from 0 to size-1 cancels any pending advance, including the
                // initial one, so a manual swipe restarts the three-second wait rather than adding
                // a second timer.
                handler.removeMessages(i);
            }
            // The next page wraps around: with 3 banners, page 2 leads to 0.
            handler.sendEmptyMessageDelayed((position + 1) % banners.size(), 3000L);
        }
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    private void setImageBackground(int position) {
        // Highlights only the dot at position and unfocuses the rest.
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_focused);
            } else {
                tips[i].setBackgroundResource(R.drawable.icon_viewpage_indicator_unfocused);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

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
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    @Override
    public void onTabSelect(int position) {
        // Called without a null check, so a listener must be set before any tab is selected.
        onTabSelectListener.onSelectClick(position);
    }

    @Override
    public void onTabReselect(int position) {
        // Reselecting the current tab is reported the same way as a new selection.
        onTabSelectListener.onSelectClick(position);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }
}
