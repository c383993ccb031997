/*
 * Shows news categories as swipeable pages with a tab strip, one NewsListFragment per category.
 * Categories come from a NewsCategoryRequest run through the spice manager. A non-empty reply
 * stores the list and calls initView, which builds the child fragments, attaches MyPagerAdapter,
 * styles the tabs and selects the first one. MyPagerAdapter reads the shared categoryList and
 * fragmentList, so the two lists must stay index-aligned. Video playback is released on page
 * changes, tab selection and pause, and a result with request code 100 renames the tab of the
 * first type-2 category.
 */
package com.daltatec.muochi.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.news.NewsCategoryRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.JazzyViewPager;
import com.daltatec.muochi.ui.news.NewsListFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class NewsTabCenterFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    private JazzyViewPager viewpager;
    private TabLayout tabLayout;
    private List<NewsCategoryRequest.Category> categoryList;
    private ArrayList<Fragment> fragmentList;
    /**
     * Raised on each rebuild and packed into getItemId, so a rebuilt page set gets ids that differ
     * from every earlier set.
     */
    private int pageGeneration;

    public static NewsTabCenterFragment newInstance() {
        return new NewsTabCenterFragment();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so its root layout params are not taken from
        // the container.
        return inflater.inflate(R.layout.activity_news_center, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        viewpager = (JazzyViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        viewpager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
        viewpager.setPageMargin(30);
        // A request is made every time the view is created; onResume only retries while no
        // categories have arrived.
        getCategories();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        // A null or empty list means no successful reply has arrived yet, so each resume tries
        // again.
        if (categoryList == null || categoryList.size() <= 0) {
            getCategories();
        }
        super.onResume();
    }

    private void initView() {
        fragmentList = new ArrayList<>();
        // The generation changes before the new adapter is attached, so its item ids are new.
        pageGeneration++;
        for (int i = 0; i < categoryList.size(); i++) {
            NewsCategoryRequest.Category category = categoryList.get(i);
            // For type 2, the stored "news_city" value from the "session" preferences replaces the
            // category name, or the fixed fallback label is used when none is stored. The name is
            // written back into categoryList, so getPageTitle returns the same text.
            if (category.getType() == 2) {
                String city = mContext.getSharedPreferences("session", Context.MODE_PRIVATE).getString("news_city", null);
                if (!TextUtils.isEmpty(city)) {
                    category.setName(city);
                } else {
                    category.setName("本地");
                }
            }
            NewsListFragment fragment = NewsListFragment.newInstance(category.getName(),category.getType());
            fragmentList.add(fragment);
        }
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        // This must follow setAdapter, because it creates one tab per adapter page, titled from
        // getPageTitle.
        tabLayout.setupWithViewPager(viewpager);
        // Each tab gets a TextView with id android.R.id.text1, so TabLayout still writes the tab
        // title into it while the listener below controls its size, colour and boldness.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TextView mTextView = new TextView(mContext);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mTextView.setLayoutParams(lp);
            mTextView.setId(android.R.id.text1);
            mTextView.setTextColor(Color.LTGRAY);
            mTextView.setTextSize(14);
            mTextView.setGravity(Gravity.BOTTOM);
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(mTextView);
            }
        }
        // Selected tabs are shown at 16sp, white and bold, and unselected tabs at 14sp and light
        // grey. The listener also moves the pager to the chosen page itself.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView()).setTextSize(16);
                    ((TextView) tab.getCustomView()).setTextColor(Color.WHITE);
                    ((TextView) tab.getCustomView()).getPaint().setFakeBoldText(true);
                }
                viewpager.setCurrentItem(tab.getPosition());
                // Any playing video is stopped before the chosen list's updateDate is called, and
                // the position indexes fragmentList directly.
                JCVideoPlayer.releaseAllVideos();
                ((NewsListFragment) fragmentList.get(tab.getPosition())).updateDate();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView()).setTextSize(14);
                    ((TextView) tab.getCustomView()).setTextColor(Color.LTGRAY);
                    ((TextView) tab.getCustomView()).getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    ((TextView) tab.getCustomView()).setTextSize(16);
                    ((TextView) tab.getCustomView()).setTextColor(Color.WHITE);
                    ((TextView) tab.getCustomView()).getPaint().setFakeBoldText(true);
                }
            }
        });
        // Selecting tab 0 applies the selected style at once; if it is already selected,
        // onTabReselected applies the same style.
        TabLayout.Tab firstTab = tabLayout.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
    }

    /**
     * All three lookups index the outer lists, so a position is only valid below
     * categoryList.size().
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categoryList.get(position).getName();
        }

        @Override
        public int getCount() {
            return categoryList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The generation fills the high 32 bits and the position the low bits. For example,
            // generation 1 and position 3 give 4294967296 + 3 = 4294967299, so no id repeats an id
            // from an earlier generation.
            return ((long) pageGeneration << 32) | position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The video release sits between the trace engine's enter and exit calls for the page.
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        JCVideoPlayer.releaseAllVideos();
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Failures are ignored. A null or empty reply returns before initView, so the current list and
     * pages stay unchanged.
     */
    private void getCategories() {
        NewsCategoryRequest request = new NewsCategoryRequest();
        getSpiceManager().execute(request, new RequestListener<NewsCategoryRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(NewsCategoryRequest.Response response) {
                if (response == null || response.getData() == null || response.getData().size() <= 0) {
                    return;
                } else {
                    categoryList = response.getData();
                }
                initView();
            }
        });
    }

    @Override
    public void onPause() {
        // Playback stops whenever the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled, and only after pages exist. The loop stops after the
        // first fragment of type 2, which gets the result as well.
        if (requestCode == 100 && fragmentList != null) {
            for (int i = 0; i < fragmentList.size(); i++) {
                NewsListFragment favoriteFragment = (NewsListFragment) fragmentList.get(i);
                if (favoriteFragment != null && favoriteFragment.getType() == 2) {
                    favoriteFragment.onActivityResult(requestCode, resultCode, data);
                    if (data != null) {
                        // Without the extra, getStringExtra gives null, and that null becomes the
                        // category name and tab text.
                        String conbackCityName = data.getStringExtra("conbackCityName");
                        categoryList.get(i).setName(conbackCityName);
                        // Updating the existing tab's text shows the changed title.
                        TabLayout.Tab cityTab = tabLayout.getTabAt(i);
                        if (cityTab != null) {
                            // The text goes into the tab's text1 custom view, and the categoryList
                            // entry keeps getPageTitle in step with it.
                            cityTab.setText(conbackCityName);
                        }
                    }
                    return;
                }
            }
        }
    }
}
