package com.daltatec.muochi.ui.hdDataLib;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class HdViewListActivity extends BaseActivity {
}
