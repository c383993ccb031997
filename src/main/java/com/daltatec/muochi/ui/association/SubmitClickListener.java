/*
 * Builds the certificate list of an association application from the evidence images, then shows a
 * blocking progress dialog and submits the application. The evidence comes from the static
 * evidenceList on UploadAssociationEvidenceActivity.
 */
package com.daltatec.muochi.ui.association;

import android.text.TextUtils;
import android.view.View;

import com.daltatec.muochi.App;
import com.daltatec.muochi.core.active.Evidence;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

class SubmitClickListener implements View.OnClickListener {

    final UploadAssociationEvidenceActivity activity;

    SubmitClickListener(UploadAssociationEvidenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        List<String> certificate = new ArrayList<>();
        // If any evidence lacks a url, a toast is shown and nothing is set or submitted. An empty
        // evidence list submits an empty certificate list.
        for (Evidence evidence : UploadAssociationEvidenceActivity.evidenceList) {
            // an evidence without url is still being uploaded
            if (TextUtils.isEmpty(evidence.getUrl())) {
                App.getInstance().showToast("还有图片正在上传");
                // The trace exit also runs on this early return, so every enter stays paired with
                // an exit.
                NBSEventTraceEngine.onClickEventExit();
                return;
            }
            certificate.add(evidence.getUrl());
        }
        activity.apply.setCertificate(certificate);

        activity.mProgressDialog = new MyProgressDialog(activity);
        activity.mProgressDialog.setCancelable(false);
        activity.mProgressDialog.show();
        activity.createAssociationRequest(activity.apply);
        NBSEventTraceEngine.onClickEventExit();
    }
}
