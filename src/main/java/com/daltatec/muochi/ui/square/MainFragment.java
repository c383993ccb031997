/*
 * Builds the home screen: a three-page ViewPager of AttentionFragment, RecommendFragment and
 * TopicFragment under a SlidingTabLayout, plus a search bar that opens SearchPageMainActivity.
 * onViewCreated finds the views, and initView then creates the pages by reflection, wires the
 * adapter and tabs, and opens on index 1. Selecting a page stops all videos and calls loadData,
 * and so does reselecting the current tab, but without stopping videos. loadData notifies the page
 * at that index if it implements MainFragmentTabListener. The fragment stays registered on
 * EventBus from onStart to onStop, so an AssociationEvent can switch tabs, and onActivityResult
 * routes results to child pages by request code.
 */
package com.daltatec.muochi.ui.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.AssociationEvent;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.searchPage.SearchPageMainActivity;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;

public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener
{
    /**
     * Tab titles; getPageTitle and getCount read this array, so its length sets the page count and
     * must match the three classes listed in initView.
     */
    private String[] categorys = {"关注", "推荐", "话题"};
    /**
     * Filled by initView in the same order as categorys, so index i is page i and tab i; getItem
     * hands out these stored instances rather than creating new ones.
     */
    private ArrayList < Fragment > fragmentList;
    private ViewPager viewpager;
    private SlidingTabLayout tabLayout;

    /**
     * 获取实例
     */
    public static MainFragment newInstance()
    {
        MainFragment fragment = new MainFragment();
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Inflated with a null parent, so no container layout params are applied to the root view;
        // the lint suppression covers that.
        return inflater.inflate(R.layout.layout_main, null);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState)
    {
        // Both views must be assigned before initView, which uses them straight away.
        viewpager = (ViewPager) v.findViewById(R.id.viewpager);
        tabLayout = (SlidingTabLayout) v.findViewById(R.id.tab_layout);
        initView();

        LinearLayout ll_search = (LinearLayout) v.findViewById(R.id.ll_search);
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logHomeNavClick(mContext,"sousuo",false);
                startActivity(new Intent(mContext,SearchPageMainActivity.class));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so onEvent only receives events while the fragment is
        // started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    private void initView()
    {
        // The order here must match categorys, because titles and pages are matched by index.
        Class[] mClass = {AttentionFragment.class,RecommendFragment.class, TopicFragment.class};
        fragmentList = new ArrayList <> ();
        // newInstance needs a public no-argument constructor; if any creation throws, the
        // exception is swallowed and that class and the ones after it are not added.
        try {
            for (int i = 0; i < mClass.length; i++) {
                Fragment fragment = (Fragment) mClass[i].newInstance();
                fragmentList.add(fragment);
            }
        } catch (Exception e) {
        }
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        tabLayout.setViewPager(viewpager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
            }

            @Override
            public void onTabReselect(int position) {
                // Reselecting the tab that is already shown reaches loadData only through this
                // path, since the pager reports no page change.
                loadData(position);
            }
        });
        // Opens on index 1; because the page listener is added on the next line, this first switch
        // does not run onPageSelected.
        tabLayout.setCurrentTab(1);
        viewpager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        NBSEventTraceEngine.onPageSelectedEnter(position, this);
        // Stops playback left running on the page being left before the new page is notified.
        JCVideoPlayer.releaseAllVideos();
        loadData(position);
        NBSEventTraceEngine.onPageSelectedExit(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * 根据position加载数据
     * @param position
     */
    private void loadData(int position)
    {
        // At most one index matches, so this acts as a bounds check: a position outside 0 to
        // size-1 does nothing. Example: position 1 with three pages calls selected() on the
        // RecommendFragment if it implements the interface.
        for(int i=0;i<fragmentList.size();i++){
            if(position==i){
                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof MainFragmentTabListener)
                {
                    ((MainFragmentTabListener) fragment).selected();
                }
            }
        }

    }

    /**
     * FragmentPagerAdapter适配器
     */
    private class MyPagerAdapter extends FragmentPagerAdapter
    {
        MyPagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return categorys[position];
        }

        @Override
        public int getCount()
        {
            return categorys.length;
        }

        @Override
        public Fragment getItem(int i)
        {
            return fragmentList.get(i);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // POSITION_NONE makes the pager treat every item as changed whenever
            // notifyDataSetChanged is called.
            return POSITION_NONE;
        }
    }

    @Override
    public void onPause()
    {
        // Stops all videos before the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The checks run in order, so request code 100 takes this branch even when resultCode is
        // 12289; the result is forwarded only to NewsCenterFragment entries in fragmentList.
        if(requestCode == 100){
            if(fragmentList !=null){
                for(int i=0;i<fragmentList.size();i++){
                    Fragment fragment = fragmentList.get(i);
                    if(fragment instanceof NewsCenterFragment){
                        fragment.onActivityResult(requestCode,resultCode,data);
                    }
                }
            }
        }
        else if (requestCode == 200 || resultCode == 12289||requestCode==4099){
            if(fragmentList !=null) {
                // Switches to tab 0 first, then asks each AttentionFragment to refresh.
                tabLayout.setCurrentTab(0);
                for(int i=0;i<fragmentList.size();i++){
                    Fragment fragment = fragmentList.get(i);
                    if(fragment instanceof AttentionFragment){
                        ((AttentionFragment)fragment).setDynamicRefresh();
                    }
                }

            }
        }
        else if(requestCode==300){
            // Request code 300 is forwarded only to RecommendFragment entries.
            if(fragmentList !=null) {
                for(int i=0;i<fragmentList.size();i++){
                    Fragment fragment = fragmentList.get(i);
                    if(fragment instanceof RecommendFragment){
                        fragment.onActivityResult(requestCode,resultCode,data);
                    }
                }
            }
        }

    }

    /**
     * Implemented by pages that must reload when loadData picks them, such as NewsCenterFragment.
     */
    public interface MainFragmentTabListener
    {
        public void selected();
    }

    public void onEvent(AssociationEvent event) {
        // Called by EventBus while registered; a tabIndex that is not below the tab count is
        // ignored.
        if(event!=null&&event.tabIndex<tabLayout.getTabCount()){
            tabLayout.setCurrentTab(event.tabIndex);
        }
    }
}
