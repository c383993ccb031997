/*
 * When the face panel is visible, a click switches the screen back to keyboard input by updating
 * the status and then opening the keyboard. With the panel hidden the click is only traced.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class PublishActivity$6 implements View.OnClickListener {
    final PublishActivity publishActivity;

    PublishActivity$6(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onClick(View paramView) {
        NBSEventTraceEngine.onClickEventEnter(paramView, this);
        if (this.publishActivity.facesView.getVisibility() == View.VISIBLE) {
            this.publishActivity.showKeyboardStatus();
            this.publishActivity.openKeyBoard();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
