/*
 * Shows one announcement, loading it in onResume so that an edit made on the publish screen shows
 * on return. The loaded announcement is kept in a field that the edit button reads for the title
 * and content it passes to the publish screen, along with the "listIndex" extra. The manage area
 * shows only when the response allows operating. Delete sends the current user's id and closes the
 * screen on success.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.association.Announcement;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.association.AnnouncementDeleteRequest;
import com.daltatec.muochi.network.association.AnnouncementDetailRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The announcement of the extra "announcement_id" in the association of "association_id"; the
 * association's managers edit or delete it.
 */
public class AnnouncementDetailActivity extends BaseActivity {

    private String announcementId, associationId;
    /**
     * Null until the first load succeeds, and replaced on every successful load.
     */
    private Announcement announcement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);
        announcementId = getIntent().getStringExtra("announcement_id");
        associationId = getIntent().getStringExtra("association_id");
        findViewById(R.id.announcement_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // true opens the publish screen in edit mode; listIndex defaults to -1 when the
                // extra is missing.
                startActivity(IntentFactory.createAnnouncePublishIntent(AnnouncementDetailActivity.this, announcementId, associationId,
                        announcement.getTitle(), announcement.getContent(), true, getIntent().getIntExtra("listIndex", -1)));
            }
        });
        findViewById(R.id.announcement_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        getSpiceManager().execute(new AnnouncementDetailRequest(announcementId), new RequestListener<AnnouncementDetailRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(AnnouncementDetailRequest.Response response) {
                // A missing response, data or announcement counts as a load failure and leaves the
                // views and the announcement field unchanged.
                if (response == null || response.getData() == null || response.getData().getAnnouncement() == null) {
                    App.getInstance().showToast(getString(R.string.association_load_failed));
                    return;
                }
                announcement = response.getData().getAnnouncement();
                ((TextView) findViewById(R.id.announcement_title)).setText(announcement.getTitle());
                ((TextView) findViewById(R.id.announcement_user)).setText(announcement.getUser());
                ((TextView) findViewById(R.id.announcement_content)).setText(announcement.getContent());
                // Edit and delete sit in this area, so users who may not operate see neither.
                findViewById(R.id.announcement_manage).setVisibility(response.getData().is_enable_operate() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void delete() {
        AnnouncementDeleteRequest.Publisher publisher = new AnnouncementDeleteRequest.Publisher();
        // The session's user id is sent as text in the publisher body.
        publisher.setUser_id(String.valueOf(LocalSession.getInstance().getUserId()));
        getSpiceManager().execute(new AnnouncementDeleteRequest(announcementId, publisher), new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_delete_failed));
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                if (response == null || !response.isSuccess()) {
                    // The server's message is shown when present; the fallback text covers a null
                    // response or a null message.
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.association_delete_failed));
                    return;
                }
                // The list screen reloads on resume, so the deleted announcement drops out there.
                finish();
            }
        });
    }
}
