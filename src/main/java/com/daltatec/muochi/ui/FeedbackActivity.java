/*
 * A tap on the submit button reads the typed text and, if there is any, sends it as a
 * FeedbackSubmitRequest through the activity's spice manager. A successful reply closes the
 * screen; anything else shows the failure toast and keeps the typed text, so the user can send it
 * again.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.feedback.FeedbackSubmitRequest;
import com.daltatec.muochi.utils.ClickListener;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Sends a text feedback: the submit button (SubmitClickListener) calls request().
 */
public class FeedbackActivity extends BaseActivity {

    private EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_text);
        contentEt = (EditText) findViewById(R.id.et_feedback_content);
        findViewById(R.id.btn_feedback_submit).setOnClickListener(new SubmitClickListener(this));
    }

    void request() {
        // Trimming first means a text of only spaces counts as empty and is never sent.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, R.string.feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        FeedbackSubmitRequest submitRequest = new FeedbackSubmitRequest();
        submitRequest.setDescription(content);
        // The listener is an anonymous inner class, so its toasts and finish() act on this
        // activity when the reply arrives.
        getSpiceManager().execute(submitRequest, new RequestListener<FeedbackSubmitRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(FeedbackActivity.this, R.string.feedback_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(FeedbackSubmitRequest.Response response) {
                // A null reply and a reply whose isSuccess is false are handled like a network
                // failure: onRequestFailure is called with null, which works because it only shows
                // the toast and never reads the exception.
                if (response != null && response.isSuccess()) {
                    Toast.makeText(FeedbackActivity.this, R.string.feedback_sent, Toast.LENGTH_SHORT).show();
                    // The screen closes only here, so after any failure the text stays in the
                    // field for another try.
                    finish();
                } else {
                    onRequestFailure(null);
                }
            }
        });
    }

    private static class SubmitClickListener extends ClickListener {
        final FeedbackActivity activity;

        SubmitClickListener(final FeedbackActivity activity) {
            super();
            this.activity = activity;
        }

        /**
         * setClick and request() run inside the trace bracket, so the trace covers the whole handler.
         */
        @Override
        public void onClick(View view) {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            ClickListener.setClick(view);
            this.activity.request();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
