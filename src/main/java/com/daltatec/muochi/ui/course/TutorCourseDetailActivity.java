/*
 * Shows a tab strip over a pager with one page per title. Page 0 is the questions fragment and
 * page 1 is the students fragment. courseID is read from the intent before super.onCreate, so it
 * is already set when fragments restored during super.onCreate read it from this activity.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;

/**
 * A tutor's course (extra "courseID"): the questions waiting for a review and the students'
 * progress. Both tabs read courseID from this activity.
 */
public class TutorCourseDetailActivity extends BaseActivity {

    /**
     * Tab titles in page order; their count is the page count, so a new tab needs a title here and
     * a branch in getItem.
     */
    private static final String[] TITLES = {"待点评", "学员"};

    public String courseID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        courseID = getIntent().getStringExtra("courseID");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_tabs);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ViewPager pager = (ViewPager) findViewById(R.id.course_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it has no fragment for the position
                // yet; any position other than 0 gets the students fragment.
                return position == 0 ? new CourseQuestFragment() : new CourseStudFragment();
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.course_tabs)).setupWithViewPager(pager);
    }
}
