package com.daltatec.muochi.ui.mall;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class MallDetailActivity extends BaseActivity {
}
