package com.daltatec.muochi.ui.auction;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class AuctionSelectAddressActivity extends BaseActivity {
}
