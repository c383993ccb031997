package com.daltatec.muochi.ui.recomment;

import android.view.View;

import com.daltatec.muochi.App;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class RecommentChooseActivity$2 implements View.OnClickListener {
    final RecommentChooseActivity activity;

    RecommentChooseActivity$2(RecommentChooseActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        // A negative selection means nothing was picked. The trace exit must also run on this
        // early return so enter and exit calls stay paired.
        if (this.activity.mAdapter.getSelected() < 0) {
            App.getInstance().showToast("请选择身份");
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        this.activity.request(this.activity.mAdapter.getSelected());
        NBSEventTraceEngine.onClickEventExit();
    }
}
