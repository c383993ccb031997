/*
 * Hosts the introduction, materials and question tabs of one course in a ViewPager linked to a
 * TabLayout. The course id from the intent goes to each tab fragment, and the pager then jumps to
 * the requested tab.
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
 * A course the user studies, in three tabs: introduction, materials and questions (extras "courseID"
 * and "pagerIndex", the tab shown first).
 */
public class CourseDetailsActivity extends BaseActivity {

    private static final String[] TITLES = {"介绍", "资料", "提问"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_tabs);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Read under "courseID" from the intent but handed to the first two fragments under
        // "courseId".
        final String courseId = getIntent().getStringExtra("courseID");
        ViewPager pager = (ViewPager) findViewById(R.id.course_pager);
        // With three pages, a limit of 2 keeps all of them alive whichever tab is shown, so
        // switching tabs doesn't rebuild them.
        pager.setOffscreenPageLimit(2);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Bundle args = new Bundle();
                args.putString("courseId", courseId);
                Fragment fragment;
                if (position == 0) {
                    fragment = new CourseIntroductionFragment();
                } else if (position == 1) {
                    fragment = new CourseMaterialFragment();
                } else {
                    // Any position past 1 gets the question tab from its own factory, which takes
                    // the id directly instead of through the argument bundle.
                    return ReviewMainFragment.getInstance(courseId);
                }
                fragment.setArguments(args);
                return fragment;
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
        // Set after the tabs are linked so the tab strip follows the selected page; without the
        // extra the introduction tab is shown.
        pager.setCurrentItem(getIntent().getIntExtra("pagerIndex", 0));
    }
}
