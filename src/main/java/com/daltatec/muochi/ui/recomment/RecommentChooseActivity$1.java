package com.daltatec.muochi.ui.recomment;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * Click handler that submits with -1, a negative value the selection-checking handler never lets
 * through.
 */
class RecommentChooseActivity$1 implements View.OnClickListener {
    final RecommentChooseActivity activity;

    RecommentChooseActivity$1(RecommentChooseActivity activity) {
        this.activity =  activity;
    }

    @Override
    public void onClick(View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        this.activity.request(-1);
        NBSEventTraceEngine.onClickEventExit();
    }
}
