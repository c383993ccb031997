/*
 * Declares a notification detail screen whose creation only defers to the base activity.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.os.Bundle;

import com.daltatec.muochi.ui.BaseActivity;

public class ActivityMsgDetails extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
