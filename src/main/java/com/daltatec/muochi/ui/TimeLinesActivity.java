package com.daltatec.muochi.ui;

import android.os.Bundle;

import com.daltatec.muochi.R;

/**
 * The timeline of the users one follows, opened from the square's "关注" entry: TimelineFragment
 * as a screen of its own.
 */
public class TimeLinesActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_time_lines);
        setTitle("关注");
        if (getSupportFragmentManager().findFragmentById(R.id.time_lines_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.time_lines_container, new TimelineFragment()).commit();
        }
    }
}
