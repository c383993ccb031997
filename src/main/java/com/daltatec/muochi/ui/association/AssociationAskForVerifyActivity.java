/*
 * Collects a name, a phone number and a reason, and sends them as an application to join the
 * association in the "association_id" extra. Name and phone must be non-empty after trimming,
 * while the reason may be empty. The screen closes only when the server reports success.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.ApplyInfo;
import com.daltatec.muochi.network.association.AssociationApplyRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Asks to join the association of the extra "association_id" with a name, a phone number and a
 * reason; its managers review the request.
 */
public class AssociationAskForVerifyActivity extends BaseActivity {

    private EditText nameEt, phoneEt, reasonEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_ask_for_verify);
        nameEt = (EditText) findViewById(R.id.verify_name);
        phoneEt = (EditText) findViewById(R.id.verify_phone);
        reasonEt = (EditText) findViewById(R.id.verify_reason);
        findViewById(R.id.verify_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        ApplyInfo info = new ApplyInfo();
        info.setName(nameEt.getText().toString().trim());
        info.setPhone(phoneEt.getText().toString().trim());
        info.setReason(reasonEt.getText().toString().trim());
        // Checked after the values are trimmed into the info, so input of only spaces counts as
        // empty and nothing is sent.
        if (TextUtils.isEmpty(info.getName()) || TextUtils.isEmpty(info.getPhone())) {
            App.getInstance().showToast(getString(R.string.association_verify_incomplete));
            return;
        }
        // The association id is read from the intent at send time, not stored in onCreate.
        getSpiceManager().execute(new AssociationApplyRequest(getIntent().getStringExtra("association_id"), info), new RequestListener<AssociationApplyRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_apply_failed));
            }

            @Override
            public void onRequestSuccess(AssociationApplyRequest.Response response) {
                if (response == null || !response.isSuccess()) {
                    // A refusal shows the server's message when there is one, otherwise the
                    // generic failure text; the form stays open with its input.
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.association_apply_failed));
                    return;
                }
                App.getInstance().showToast(getString(R.string.association_apply_sent));
                finish();
            }
        });
    }
}
