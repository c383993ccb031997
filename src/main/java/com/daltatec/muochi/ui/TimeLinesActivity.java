package com.daltatec.muochi.ui;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class TimeLinesActivity extends BaseFragmentActivity {
}
