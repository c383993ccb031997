/*
 * Click handler for an image chooser's confirm button: it returns the activity's resultList as an
 * OK result under "select_result" and finishes the activity.
 */
package com.daltatec.muochi.ui.publish;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmClickListener implements View.OnClickListener {

    final ImageChooseActivityNew activity;

    ConfirmClickListener(ImageChooseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // A null or empty selection leaves the activity open with no result set.
        if (activity.resultList != null && activity.resultList.size() > 0) {
            Intent data = new Intent();
            data.putStringArrayListExtra("select_result", activity.resultList);
            activity.setResult( Activity.RESULT_OK, data);
            activity.finish();
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
