/*
 * Builds an intent that carries a group id and a group name. On creation it shows two
 * TopicTimeLineFragment instances for that group, one asked with "new" and one with "hot", in a
 * two-page ViewPager. The two tab TextViews and the pager stay in step both ways: a tab click
 * scrolls the pager, and a page change marks only the matching tab. The static nested adapter and
 * listeners read the fragments and the pager through the activity reference they hold, so onCreate
 * must assign those fields before the adapter is set or a tab can be clicked.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * The posts of one topic group of the square, newest and hottest, on two pages with a tab each.
 */
public class TopicMainActivity extends BaseFragmentActivity {
    /**
     * Page 0 of the pager. It is created once in onCreate, and the adapter hands back this same
     * instance on every call.
     */
    Fragment newFragment;
    /**
     * Page 1, the "hot" timeline of the same group.
     */
    Fragment selectFragment;
    ViewPager viewPager;

    /**
     * Callers start the returned intent. onCreate reads both extras back under the same key
     * strings, so the keys here and there must match.
     */
    public static Intent gotoTopicMainActivity(Context context, String groupId, String groupName) {
        Intent intent = new Intent(context, TopicMainActivity.class);
        intent.putExtra("group_id", groupId);
        intent.putExtra("group_name", groupName);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_main);
        String groupId = getIntent().getStringExtra("group_id");
        setTitle(getIntent().getStringExtra("group_name"));

        // Both fragments are made before the adapter is set, because getItem returns these fields
        // as they stand.
        newFragment = TopicTimeLineFragment.getInstance(this, "new", groupId);
        selectFragment = TopicTimeLineFragment.getInstance(this, "hot", groupId);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TopicPagerAdapter(this, getSupportFragmentManager()));
        final TextView newTab = (TextView) findViewById(R.id.tv_topic_new);
        final TextView selectTab = (TextView) findViewById(R.id.tv_topic_select);
        newTab.setOnClickListener(new NewTabClickListener(this));
        selectTab.setOnClickListener(new SelectTabClickListener(this));
        // Keeps the tab highlight in step with swipes as well as tab clicks. For positions 0 and
        // 1, exactly one tab ends up selected.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                newTab.setSelected(position == 0);
                selectTab.setSelected(position == 1);
            }
        });
        // The listener was added after the adapter, so the tab for the starting page 0 is marked
        // here by hand.
        newTab.setSelected(true);
    }

    /**
     * It is static, so it reaches the activity only through the reference passed in.
     */
    private static class TopicPagerAdapter extends FragmentPagerAdapter {
        final TopicMainActivity activity;

        TopicPagerAdapter(TopicMainActivity topicmainactivity, FragmentManager fragmentmanager) {
            super(fragmentmanager);
            activity = topicmainactivity;
        }

        @Override
        public Fragment getItem(int position) {
            // Position 0 is newFragment and 1 is selectFragment. Other positions return null, and
            // getCount of 2 keeps them from being asked for.
            if (position == 0)
                return activity.newFragment;
            if (position == 1)
                return activity.selectFragment;
            else
                return null;
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two tabs and the two non-null branches of getItem.
            return 2;
        }
    }

    private static class NewTabClickListener implements View.OnClickListener {
        final TopicMainActivity activity;

        NewTabClickListener(TopicMainActivity topicmainactivity) {
            super();
            activity = topicmainactivity;
        }

        @Override
        public void onClick(View view) {
            // Trace enter and exit bracket the handling, so the exit call has to come after the
            // scroll.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Smooth-scrolls to the first page. The index follows the pager adapter's page order.
            activity.viewPager.setCurrentItem(0, true);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class SelectTabClickListener implements View.OnClickListener {
        final TopicMainActivity activity;

        SelectTabClickListener(TopicMainActivity topicmainactivity) {
            super();
            activity = topicmainactivity;
        }

        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Smooth-scrolls to the second page. The index follows the pager adapter's page order.
            activity.viewPager.setCurrentItem(1, true);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
