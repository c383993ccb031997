package com.daltatec.muochi.ui.mall;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class MallMainActivity extends BaseFragmentActivity {
}
