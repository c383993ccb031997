package com.daltatec.muochi.ui.personal;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class MyTimeLinesActivity extends BaseActivity {
}
