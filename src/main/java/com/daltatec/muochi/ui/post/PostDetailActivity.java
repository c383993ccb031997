package com.daltatec.muochi.ui.post;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class PostDetailActivity extends BaseFragmentActivity {
}
