/*
 * Turns a list of news categories into a row of text tabs. Every tab selection, including a
 * reselect of the current tab, goes to a single listener as the tab index plus a tag id.
 */
package com.daltatec.muochi.ui.square.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.news.NewsCategoryRequest;
import com.daltatec.muochi.network.square.SquareRecommendRequest;

import java.util.ArrayList;
import java.util.List;

public class NewsCenterHeadView extends LinearLayout implements com.flyco.tablayout.listener.OnTabSelectListener {

    private CommonTabLayout tabLayout;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private OnTabSelectListener onTabSelectListener;
    private List<SquareRecommendRequest.Tag> tags;
    private List<NewsCategoryRequest.Category> categoryList;

    public interface OnTabSelectListener {
        void onSelectClick(int index, int tagId);
    }

    public NewsCenterHeadView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly to this view.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_news_center_head, this);
        tabLayout = (CommonTabLayout) rootView.findViewById(R.id.tab_layout);
        tabLayout.setOnTabSelectListener(this);
    }

    public void setData(List<NewsCategoryRequest.Category> categoryList) {
        this.categoryList = categoryList;
        mTabEntities.clear();
        if (categoryList != null) {
            for (int i = 0; i < categoryList.size(); i++) {
                NewsCategoryRequest.Category category = categoryList.get(i);
                if (category != null) {
                    // Null categories are skipped, so tab indexes can drift from list indexes: for
                    // A, null, B the tabs are A and B, and tapping B reports index 1 although B
                    // sits at index 2 in categoryList.
                    mTabEntities.add(new TabEntity(category.getName()));
                }
            }
            // With a null list the entities are cleared but the tab layout gets no new data, so it
            // keeps showing the previous tabs.
            tabLayout.setTabData(mTabEntities);
        }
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
        // The tag id stays 0 unless tags holds a non-null entry at this position.
        int tagId = 0;
        if (tags != null && tags.get(position) != null) {
            tagId = tags.get(position).getId();
        }
        // The listener is called without a null check, so it must be set before the user can
        // select a tab.
        onTabSelectListener.onSelectClick(position, tagId);
    }

    @Override
    public void onTabReselect(int position) {
        int tagId = 0;
        if (tags != null && tags.get(position) != null) {
            tagId = tags.get(position).getId();
        }
        onTabSelectListener.onSelectClick(position, tagId);
    }

    public void setOnTabSelectListener(OnTabSelectListener onTabSelectListener) {
        this.onTabSelectListener = onTabSelectListener;
    }
}
