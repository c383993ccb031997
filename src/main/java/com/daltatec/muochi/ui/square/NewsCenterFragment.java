/*
 * Shows news categories as tabs, each backed by a NewsListFragment placed in R.id.fl_content.
 * onViewCreated binds the CommonTabLayout and asks the spice manager for categories. A non-empty
 * response replaces categoryList, and initView rebuilds tabs and fragments from scratch and
 * selects index select. selected(), called by MainFragment's loadData, fetches categories again. A
 * result for request code 100 updates the type-2 category's name, sets select to its index and
 * rebuilds the tabs.
 */
package com.daltatec.muochi.ui.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.news.NewsCategoryRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.news.NewsListFragment;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class NewsCenterFragment extends BaseFragment
        implements OnTabSelectListener, MainFragment.MainFragmentTabListener {
    private CommonTabLayout tabLayout;
    /**
     * Cleared and refilled together with mTabEntities in initView, so index i in both lists and in
     * categoryList refers to the same category.
     */
    private ArrayList<Fragment> fragmentList=new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabEntities =
            new ArrayList<>();
    /**
     * Tab index initView reselects after a rebuild; starts at 0 and is changed only by
     * onActivityResult.
     */
    private int select=0;
    /**
     * Replaced only by a successful non-empty response; null until then, so initView must not run
     * before the first success.
     */
    private List<NewsCategoryRequest.Category> categoryList;

    /**
     * 获取实例
     */
    public static NewsCenterFragment newInstance() {
        NewsCenterFragment fragment = new NewsCenterFragment();
        return fragment;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container layout params are applied to the root view.
        return inflater.inflate(R.layout.fragment_news_center, null);
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        tabLayout = (CommonTabLayout) v.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectListener(this);
        // The request is asynchronous; the tab layout stays empty until a successful response
        // arrives.
        getCategories();
        super.onViewCreated(v, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initView() {
        mTabEntities.clear();
        fragmentList.clear();
        for (int i=0;i<categoryList.size();i++){
            NewsCategoryRequest.Category category=categoryList.get(i);
            // A type-2 category always takes its name from the stored news_city value, or "本地"
            // when none is stored, whatever name the server sent. Example: categories [A of type
            // 1, B of type 2] with news_city "X" give tabs "A" and "X".
            if(category.getType()==2){
                String name=mContext.getSharedPreferences("session", 0).getString("news_city",null);
                if(!TextUtils.isEmpty(name)){
                    category.setName(name);
                }
                else{
                    category.setName("本地");
                }
            }
            NewsListFragment fragment=NewsListFragment.newInstance(category.getName(),category.getType());
            fragmentList.add(fragment);
            mTabEntities.add(new TabEntity(category.getName()));
        }
        // tabLayout is set to null in onDestroy, so a response arriving later refills the lists
        // but leaves the tab layout alone.
        if(tabLayout !=null) {
            tabLayout.setTabData(mTabEntities, getActivity(), R.id.fl_content, fragmentList);
            tabLayout.setCurrentTab(select);
        }
    }

    private void getCategories() {
        final NewsCategoryRequest request = new NewsCategoryRequest();
        getSpiceManager().execute(request, new RequestListener<NewsCategoryRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(NewsCategoryRequest.Response result) {
                // Failures and empty or null data leave the current tabs unchanged.
                if (result != null && result.getData() != null && result.getData().size() > 0) {
                    categoryList=result.getData();
                    initView();
                }
            }
        });
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    @Override
    public void onPause() {
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        tabLayout=null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first type-2 fragment gets the result; the return ends the loop there whether
        // or not data was supplied.
        if(requestCode ==100){
            if(fragmentList !=null) {
                for(int i=0;i<fragmentList.size();i++){
                    NewsListFragment fragment= (NewsListFragment) fragmentList.get(i);
                    if(fragment!=null&&fragment.getType()==2){
                            fragment.onActivityResult(requestCode,resultCode,data);
                            if(data != null){
                                String cityName=data.getStringExtra("conbackCityName");
                                // Both the name change and select use index i, which relies on
                                // fragmentList and categoryList having the same order.
                                categoryList.get(i).setName(cityName);
                                select=i;
                                initView();
                            }
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void selected() {
        // Each call starts a new request, and tabs are rebuilt only when it succeeds with data.
        getCategories();
    }

    /**
     * Carries only a title; both icon getters return 0.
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
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }
}
