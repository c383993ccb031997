package com.daltatec.muochi.ui.feedback;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened from the main screen's tabs; the screen itself is written by its area.
 */
public class FeedbackMainActivity extends BaseFragmentActivity {
}
