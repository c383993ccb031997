/*
 * Hosts two fragment tabs, one for writing feedback and one for the list of sent feedback, in a
 * CommonTabLayout. The tab entries and the fragment list are built in the same order, so a tab
 * index is also a fragment index. Selecting or reselecting a tab goes through TabReloadListener
 * into load. load asks a fragment to reload only if it implements FeedbackMainTabListener and
 * already has a view.
 */
package com.daltatec.muochi.ui.feedback;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Feedback: one tab to write and send feedback, one with the feedback sent and whether it was
 * answered. Selecting a tab loads it again (TabReloadListener).
 */
public class FeedbackMainActivity extends BaseActivity {

    /**
     * A tab that reloads when it is selected.
     */
    public interface FeedbackMainTabListener {
        /**
         * Called by load each time the tab is selected or reselected.
         */
        void selected();
    }

    /**
     * Index 0 is the submit fragment and index 1 is the list. This order must match the tab
     * entries below.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_main);
        setTitle("意见反馈");

        mFragments.add(new FeedbackSubmitFragment());
        mFragments.add(new FeedbackListFragment());
        ArrayList<CustomTabEntity> tabs = new ArrayList<>();
        tabs.add(new TabEntity("意见反馈"));
        tabs.add(new TabEntity("我的反馈"));

        CommonTabLayout tabLayout = (CommonTabLayout) findViewById(R.id.feedback_main_tab);
        // Gives the fragments to the tab layout, which shows the selected one in the container.
        tabLayout.setTabData(tabs, this, R.id.feedback_main_container, mFragments);
        tabLayout.setOnTabSelectListener(new TabReloadListener(this));
    }

    void load(int position) {
        Fragment fragment = mFragments.get(position);
        // A null view means the fragment's views do not exist yet, so it is not asked to reload
        // before it is shown.
        if (fragment instanceof FeedbackMainTabListener && fragment.getView() != null) {
            ((FeedbackMainTabListener) fragment).selected();
        }
    }

    static class TabEntity implements CustomTabEntity {
        private final String title;

        TabEntity(String title) {
            this.title = title;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            // Returns 0 for both icons, so no icon resource is given and the tabs show only their
            // titles.
            return 0;
        }

        @Override
        public int getTabUnselectedIcon() {
            return 0;
        }
    }

    /**
     * Holds the activity in a field and passes every tab position on to its load method.
     */
    private static class TabReloadListener implements OnTabSelectListener {
        final FeedbackMainActivity activity;

        TabReloadListener(FeedbackMainActivity activity) {
            this.activity = activity;
        }

        /**
         * Selecting and reselecting a tab both call load, so tapping the current tab reloads it.
         */
        @Override
        public void onTabSelect(int position) {
            activity.load(position);
        }

        @Override
        public void onTabReselect(int position) {
            activity.load(position);
        }
    }
}
