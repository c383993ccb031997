package com.daltatec.muochi.ui.notificationFragment;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened from the main screen's tabs; the screen itself is written by its area.
 */
public class NotificationMainActivity extends BaseFragmentActivity {
}
