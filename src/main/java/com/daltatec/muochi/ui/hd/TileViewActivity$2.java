package com.daltatec.muochi.ui.hd;

import android.view.View;

import com.daltatec.muochi.App;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TileViewActivity$2 implements View.OnClickListener {
    TileViewActivity$2(TileViewActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The share board needs the loaded image details. Until they are loaded, a toast is shown
        // instead.
        if (activity.imageDetail != null) {
            CustomShareBoard shareBoard = new CustomShareBoard(activity);
            // The result listener is set before show() so that no result is missed.
            shareBoard.setOnShareResultListener(new TileViewActivity$2$1(this, shareBoard));
            shareBoard.setSharable(activity.imageDetail);
            shareBoard.show();

        } else {
            App.getInstance().showToast("数据未正确读取！");
        }
        // Reached on both branches, so the trace always closes.
        NBSEventTraceEngine.onClickEventExit();
    }

    final TileViewActivity activity;
}
