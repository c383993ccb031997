package com.daltatec.muochi.ui.topic;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class TopicCategoryActivity extends BaseActivity {
}
