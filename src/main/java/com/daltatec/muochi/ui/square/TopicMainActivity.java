package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * The posts of one topic group of the square, newest and hottest, on two pages with a tab each.
 */
public class TopicMainActivity extends BaseFragmentActivity {
    Fragment newFragment;
    Fragment selectFragment;
    ViewPager viewPager;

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

        newFragment = TopicTimeLineFragment.getInstance(this, "new", groupId);
        selectFragment = TopicTimeLineFragment.getInstance(this, "hot", groupId);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(new TopicMainActivity$1(this, getSupportFragmentManager()));
        final TextView newTab = (TextView) findViewById(R.id.tv_topic_new);
        final TextView selectTab = (TextView) findViewById(R.id.tv_topic_select);
        newTab.setOnClickListener(new TopicMainActivity$2(this));
        selectTab.setOnClickListener(new TopicMainActivity$3(this));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                newTab.setSelected(position == 0);
                selectTab.setSelected(position == 1);
            }
        });
        newTab.setSelected(true);
    }
}
