/*
 * Handles a confirm tap by storing a new, non-cancelable progress dialog in the owning activity's
 * mProgressDialog and then passing the activity's apply object to its createAssociationRequest.
 */
package com.daltatec.muochi.ui.association;

import android.view.View;

import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class ConfirmClickListener implements View.OnClickListener {
    final ConfirmAssociationActivity activity;

    ConfirmClickListener(ConfirmAssociationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The dialog is created and shown before the request starts, so it is already up while the
        // request is made.
        activity.mProgressDialog = new MyProgressDialog(activity);
        activity.mProgressDialog.setCancelable(false);
        activity.mProgressDialog.show();
        activity.createAssociationRequest(activity.apply);
        NBSEventTraceEngine.onClickEventExit();
    }

}
