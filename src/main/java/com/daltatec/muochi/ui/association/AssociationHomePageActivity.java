/*
 * Shows an association's home page from one network request and sends each tap to another screen
 * or action. onCreate binds the views and listeners once, and onResume calls load every time the
 * screen comes back, so the page is fetched again after the user returns from the apply, members
 * or announcement screens. A successful load passes the reply to show, which stores it in data and
 * fills the views. The join button and the latest-announcement row read that stored reply and do
 * nothing until a first load has arrived. A successful quit calls load again, so the button text
 * and member count come from the server.
 */
package com.daltatec.muochi.ui.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.Association;
import com.daltatec.muochi.core.association.AssociationInfo;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.association.AssociationHomePagerRequest;
import com.daltatec.muochi.network.association.MemberQuitRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The home page of the association of the extra "association_id": its name, description, member
 * count and latest announcement, with its members, announcements and news. A visitor asks to
 * join (or sees that the request is being reviewed), a member can quit, and its managers also
 * see the join requests.
 */
public class AssociationHomePageActivity extends BaseActivity {

    private String associationId;
    /**
     * Last reply passed to show. It stays null until the first successful load, and the join and
     * announcement click handlers check for that.
     */
    private AssociationHomePagerRequest.Data data;
    private TextView nameTv, descTv, membersTv, announcementTv;
    private Button joinBtn, appliesBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_home);
        associationId = getIntent().getStringExtra("association_id");
        nameTv = (TextView) findViewById(R.id.association_home_name);
        descTv = (TextView) findViewById(R.id.association_home_desc);
        membersTv = (TextView) findViewById(R.id.association_home_members);
        announcementTv = (TextView) findViewById(R.id.association_home_announcement);
        joinBtn = (Button) findViewById(R.id.association_home_join);
        appliesBtn = (Button) findViewById(R.id.association_home_applies);
        membersTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AssociationHomePageActivity.this, AssociationMembersActivity.class).putExtra("association_id", associationId));
            }
        });
        announcementTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The announcement row is a link only when an announcement exists. Before any
                // load, or when the reply has none, a tap is ignored. The trailing 0 is passed
                // unchanged to the detail-list intent.
                if (data != null && data.getNew_announcement() != null) {
                    startActivity(IntentFactory.createAnnounceDetailListIntent(AssociationHomePageActivity.this, data.getNew_announcement().getId(), associationId, 0));
                }
            }
        });
        findViewById(R.id.association_home_announcements).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createAnnounceListIntent(AssociationHomePageActivity.this, associationId));
            }
        });
        findViewById(R.id.association_home_news).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createAssociationNewsPagerIntent(AssociationHomePageActivity.this, associationId));
            }
        });
        appliesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createAssociationApplyNotification(AssociationHomePageActivity.this, associationId));
            }
        });
        joinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a join request is under review, the button only shows that state and taps
                // do nothing.
                if (data == null || data.is_reviewing()) {
                    return;
                }
                // Status 1 is handled as membership: the tap quits at once, with no confirmation.
                // Any other status opens the application screen instead.
                if (data.getStatus() == 1) {
                    quit();
                } else {
                    startActivity(IntentFactory.createAssociationApply(AssociationHomePageActivity.this, associationId));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate. Changes made on screens
        // started from here therefore show when the user comes back.
        load();
    }

    private void load() {
        getSpiceManager().execute(new AssociationHomePagerRequest(associationId), new RequestListener<AssociationHomePagerRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(AssociationHomePagerRequest.Response response) {
                // A reply without the association itself counts as a failure, because show reads
                // its name and fields with no null checks.
                if (response == null || response.getData() == null || response.getData().getAssociation() == null) {
                    App.getInstance().showToast(getString(R.string.association_load_failed));
                    return;
                }
                show(response.getData());
            }
        });
    }

    private void show(AssociationHomePagerRequest.Data data) {
        this.data = data;
        AssociationInfo info = data.getAssociation();
        setTitle(info.getName());
        nameTv.setText(info.getName());
        descTv.setText(info.getDesc());
        membersTv.setText(getString(R.string.association_members_count, info.getMember_number()));
        // With no latest announcement, the row shows a placeholder text. It still has its click
        // listener, but that listener ignores the tap.
        announcementTv.setText(data.getNew_announcement() == null ? getString(R.string.association_no_announcement)
                : getString(R.string.association_latest_announcement, data.getNew_announcement().getTitle()));
        // Reviewing is checked before status, which matches the click handler. A user under review
        // with status 1 therefore sees the reviewing label and not the quit label.
        joinBtn.setText(data.is_reviewing() ? R.string.association_join_reviewing : data.getStatus() == 1 ? R.string.association_quit : R.string.association_join);
        // The join-requests button is shown only when the server says the user may operate the
        // association; otherwise it takes no space.
        appliesBtn.setVisibility(data.is_enable_operate() ? View.VISIBLE : View.GONE);
    }

    private void quit() {
        getSpiceManager().execute(new MemberQuitRequest(new Association(associationId)), new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_quit_failed));
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                if (response == null || !response.isSuccess()) {
                    // Shows the server's own message when it sends one, and the generic
                    // quit-failed text otherwise.
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.association_quit_failed));
                    return;
                }
                // Fetches the page again instead of editing it locally, so the new status and
                // member count come from the server.
                load();
            }
        });
    }
}
