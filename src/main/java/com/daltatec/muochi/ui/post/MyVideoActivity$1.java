package com.daltatec.muochi.ui.post;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread whose Looper this Handler was created on, so the adapter and grid view are
 * touched from that thread.
 */
class MyVideoActivity$1 extends Handler {
    final /* synthetic */ MyVideoActivity this$0;

    MyVideoActivity$1(MyVideoActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what == 0 does anything. It attaches the adapter before loadNew() so the loaded
        // items have an adapter to show in; other messages fall through.
        if (msg.what == 0) {
            this.this$0.mGridView.setAdapter(this.this$0.mAdapter);
            this.this$0.loadNew();
        }
        super.handleMessage(msg);
    }
}
