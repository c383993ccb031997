package com.daltatec.muochi.ui.notificationFragment.activity;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened from the main screen's tabs; the screen itself is written by its area.
 */
public class ActivityAuctionMsg extends BaseActivity {
}
