/*
 * Toggles the input area between the face panel and the keyboard, based on whether the face panel
 * is visible.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.daltatec.muochi.utils.EmojiPanelHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublishActivity$7 implements View.OnClickListener {
    final PublishActivity publishActivity;

    PublishActivity$7(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        // 0 is View.VISIBLE, so a visible panel means the click returns to the keyboard.
        if (this.publishActivity.facesView.getVisibility() == 0) {
            this.publishActivity.showKeyboardStatus();
            this.publishActivity.openKeyBoard();
        } else {
            this.publishActivity.showEmojiStatus();
            // The status is switched before the panel is shown.
            EmojiPanelHelper.create(this.publishActivity).show();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
