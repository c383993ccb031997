package com.daltatec.muochi.ui.view;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class WebViewActivity extends BaseActivity {
}
