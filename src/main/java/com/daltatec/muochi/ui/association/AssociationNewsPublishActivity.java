/*
 * Checks two text fields and posts them as one publish request. The screen closes only when the
 * server reports success. A failed or refused request keeps the screen open with the text still
 * entered, so the user can send again.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationPublish;
import com.daltatec.muochi.network.association.AssociationNewsPublishRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Publishes a news link, a title and the address of its page, for the association of the extra
 * "association_id".
 */
public class AssociationNewsPublishActivity extends BaseActivity {

    private EditText titleEt, urlEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_text);
        titleEt = (EditText) findViewById(R.id.publish_title);
        urlEt = (EditText) findViewById(R.id.publish_content);
        // The layout's content field holds the address on this screen, so its hint is replaced.
        urlEt.setHint(R.string.association_news_url_hint);
        findViewById(R.id.publish_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    private void send() {
        String title = titleEt.getText().toString().trim(), url = urlEt.getText().toString().trim();
        // Both values are trimmed before the check, so a field holding only spaces counts as
        // empty.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            App.getInstance().showToast(getString(R.string.association_publish_incomplete));
            return;
        }
        AssociationPublish publish = new AssociationPublish();
        // The association id is read from the intent at send time. Without the extra, the request
        // carries null.
        publish.setAssociation_id(getIntent().getStringExtra("association_id"));
        publish.setTitle(title);
        publish.setUrl(url);
        getSpiceManager().execute(new AssociationNewsPublishRequest(publish), new RequestListener<AssociationNewsPublishRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_publish_failed));
            }

            @Override
            public void onRequestSuccess(AssociationNewsPublishRequest.Response response) {
                if (response == null || !response.isSuccess()) {
                    // Uses the server's message when there is one, else the generic publish-failed
                    // text.
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.association_publish_failed));
                    return;
                }
                // Closing returns to the screen that started this one; the news list reloads on
                // resume and shows the new item.
                finish();
            }
        });
    }
}
