/*
 * Lets a mentor switch between two review lists for one lesson. Each tab owns one fragment, built
 * once in onCreate, and the boolean picks which list it shows. select marks the chosen tab and
 * swaps its fragment into the content frame.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * The homework of a lesson ("lessonId", titled "title") for its mentor, in two tabs: waiting for a review and reviewed.
 */
public class OpenCourseMentorReviewListActivity extends BaseFragmentActivity implements View.OnClickListener {
    private TextView[] tabs;
    private Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_tabs);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "作业点评" : title);
        String lessonId = getIntent().getStringExtra("lessonId");
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_left), (TextView) findViewById(R.id.tv_tab_right)};
        tabs[0].setText("待点评");
        tabs[1].setText("已点评");
        // Order matters here: fragment 0 (false) pairs with the left tab and fragment 1 (true)
        // with the right, because select uses the same index for both arrays.
        fragments = new Fragment[]{OpenCourseMentorReviewListFragment.getInstance(lessonId, false), OpenCourseMentorReviewListFragment.getInstance(lessonId, true)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        select(0);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the left tab selects index 1.
        select(v == tabs[0] ? 0 : 1);
    }

    private void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // Replacing puts the same fragment instance back on every switch; no new fragment is
        // built.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments[index]).commit();
    }
}
