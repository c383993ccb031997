/*
 * Shows the name and description of an association application that arrives as JSON in the "apply"
 * extra, and submits it with the "apply_id" extra. createAssociationRequest binds this activity's
 * id and dialog and hands off to the static sendApply. The evidence-upload step calls sendApply as
 * well, so both last steps handle the server's answer the same way: a toast on failure, or a
 * return to the association entrance on success.
 */
package com.daltatec.muochi.ui.association;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationApply;
import com.daltatec.muochi.network.association.CreateAssociationRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Last step of registering an association that needs no evidence: shows the application of the
 * extra "apply" and sends it.
 */
public class ConfirmAssociationActivity extends BaseActivity {

    MyProgressDialog mProgressDialog;
    AssociationApply apply;
    private String applyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_association);
        // The application is passed as a JSON string rather than a Parcelable, so Gson rebuilds
        // the AssociationApply here.
        apply = new Gson().fromJson(getIntent().getStringExtra("apply"), AssociationApply.class);
        applyId = getIntent().getStringExtra("apply_id");
        ((TextView) findViewById(R.id.association_name)).setText(apply.getName());
        ((TextView) findViewById(R.id.association_desc)).setText(apply.getDesc());
        findViewById(R.id.association_confirm).setOnClickListener(new ConfirmClickListener(this));
    }

    void createAssociationRequest(AssociationApply apply) {
        // Callers supply only the application, and the id and dialog held by this activity are
        // added here.
        sendApply(this, applyId, apply, mProgressDialog);
    }

    /**
     * Sends the application; on success the register steps close and the entrance shows again.
     */
    static void sendApply(final BaseActivity activity, String applyId, AssociationApply apply, final MyProgressDialog dialog) {
        // RoboSpice delivers listener callbacks on the main thread, which is why both callbacks
        // can show toasts and start activities directly.
        activity.getSpiceManager().execute(new CreateAssociationRequest(applyId, apply), new RequestListener<CreateAssociationRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                dialog.dismiss();
                App.getInstance().showToast(activity.getString(R.string.association_apply_failed));
            }

            @Override
            public void onRequestSuccess(CreateAssociationRequest.Response response) {
                dialog.dismiss();
                // A null body counts as a failure, just like an explicit unsuccessful one. The
                // server's own message is preferred over the generic failure string when it has
                // one.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : activity.getString(R.string.association_apply_failed));
                    return;
                }
                App.getInstance().showToast(activity.getString(R.string.association_apply_sent));
                Context context = activity;
                Intent intent = new Intent(context, AssociationEntranceActivity.class);
                // CLEAR_TOP with SINGLE_TOP finishes the register steps stacked above an existing
                // entrance activity and hands the intent to that instance instead of creating a
                // new one.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
                // Finishing here as well closes this step even when no entrance activity was in
                // the back stack to clear down to.
                activity.finish();
            }
        });
    }
}
