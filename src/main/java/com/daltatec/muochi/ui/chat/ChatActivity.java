package com.daltatec.muochi.ui.chat;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class ChatActivity extends BaseActivity {
}
