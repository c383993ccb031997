package com.daltatec.muochi.ui.square;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TopicMainActivity$1 extends FragmentPagerAdapter {
    final TopicMainActivity activity;

    TopicMainActivity$1(TopicMainActivity topicmainactivity, FragmentManager fragmentmanager) {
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
        return 2;
    }
}
