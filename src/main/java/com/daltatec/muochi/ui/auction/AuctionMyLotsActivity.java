package com.daltatec.muochi.ui.auction;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened from the main screen's tabs; the screen itself is written by its area.
 */
public class AuctionMyLotsActivity extends BaseActivity {
}
