package com.daltatec.muochi.ui.openCourse;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.daltatec.muochi.R;

/**
 * The action bar of the lesson screens: a back area, a title and a "more" (share) area, which the
 * screens' bindings look up as tv_actionbar_back, tv_title and rl_more.
 */
class OpenCourseActionBar {

    static void setUp(final AppCompatActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.actionbar_open_course);
            actionBar.getCustomView().findViewById(R.id.tv_actionbar_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }
}
