/*
 * Edits a title and body, prefilled from the intent, and sends them either as a new announcement
 * or as an update. The choice rests only on whether an "announcement_id" extra is present. The
 * screen closes only after the server accepts; every failure path leaves the typed text in place
 * for another try.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AnnouncementPublish;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.association.AnnouncementPublishRequest;
import com.daltatec.muochi.network.association.AnnouncementUpdateRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.SpiceRequest;

/**
 * Writes an announcement of the association of the extra "association_id"; with an
 * "announcement_id" it edits that one, starting from its "title" and "content".
 */
public class PublishAnnouncementActivity extends BaseActivity {

    private EditText titleEt, contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_text);
        titleEt = (EditText) findViewById(R.id.publish_title);
        contentEt = (EditText) findViewById(R.id.publish_content);
        // For a new announcement these extras are absent, and TextView treats null text as empty,
        // so the fields start blank.
        titleEt.setText(getIntent().getStringExtra("title"));
        contentEt.setText(getIntent().getStringExtra("content"));
        findViewById(R.id.publish_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        AnnouncementPublish publish = new AnnouncementPublish();
        // The association id is read from the intent on each send rather than cached, so it needs
        // no saved state.
        publish.setAssociation_id(getIntent().getStringExtra("association_id"));
        // Trimming here makes a whitespace-only title or body count as empty in the check below.
        publish.setTitle(titleEt.getText().toString().trim());
        publish.setContent(contentEt.getText().toString().trim());
        if (TextUtils.isEmpty(publish.getTitle()) || TextUtils.isEmpty(publish.getContent())) {
            App.getInstance().showToast(getString(R.string.association_publish_incomplete));
            return;
        }
        String announcementId = getIntent().getStringExtra("announcement_id");
        // Both request types produce a BaseResponse, so one listener serves both. For example, a
        // null id creates a new announcement, while an id of "42" updates that one.
        SpiceRequest<BaseResponse> request = announcementId == null ? new AnnouncementPublishRequest(publish) : new AnnouncementUpdateRequest(announcementId, publish);
        getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_publish_failed));
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // A null response is treated like a rejected one, and the server's message is
                // shown when it gives one.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.association_publish_failed));
                    return;
                }
                // Closing only on success keeps the user's input on screen after any failure.
                finish();
            }
        });
    }
}
