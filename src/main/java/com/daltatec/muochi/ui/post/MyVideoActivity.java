package com.daltatec.muochi.ui.post;

import android.content.Context;
import android.content.Intent;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened from the main screen's tabs; the screen itself is written by its area.
 */
public class MyVideoActivity extends BaseActivity {

    public static Intent gotoActivity(Context context) {
        return new Intent(context, MyVideoActivity.class);
    }
}
