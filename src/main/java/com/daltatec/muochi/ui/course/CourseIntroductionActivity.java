/*
 * Wraps the course introduction fragment in a plain screen, passing it the course id from the
 * intent.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;

/**
 * Shows CourseIntroductionFragment for the course of the extra "courseID".
 */
public class CourseIntroductionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_fragment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment it already holds; adding only
        // on a fresh start avoids a second copy stacked in the container.
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The intent key "courseID" becomes the fragment argument "courseId".
            args.putString("courseId", getIntent().getStringExtra("courseID"));
            Fragment fragment = new CourseIntroductionFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.course_fragment_container, fragment).commit();
        }
    }
}
