/*
 * Lists an association's announcements, fetched again on every onResume so that returning from the
 * detail or publish screen shows current data. Each successful fetch clears the adapter and
 * refills it. The publish button shows only when the response allows operating. Tapping a row
 * opens its detail with the announcement id, the association id and the row's position; the
 * publish button opens the publish screen for a new announcement.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.Announcement;
import com.daltatec.muochi.network.association.AnnouncementListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The announcements of the association of the extra "association_id"; one opens its detail, and
 * the association's managers publish new ones.
 */
public class AnnouncementActivity extends BaseActivity {

    private String associationId;
    private ArrayAdapter<Announcement> mAdapter;
    private View publishBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_simple_list);
        associationId = getIntent().getStringExtra("association_id");
        // Rows reuse the platform's one-line text layout, writing the title and, on a second line,
        // the user, or an empty line when there is no user.
        mAdapter = new ArrayAdapter<Announcement>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                Announcement announcement = getItem(position);
                view.setText(announcement.getTitle() + "\n" + (announcement.getUser() == null ? "" : announcement.getUser()));
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.association_simple_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is handed on as the list index, which the detail screen passes to
                // its edit screen.
                startActivity(IntentFactory.createAnnounceDetailListIntent(AnnouncementActivity.this, mAdapter.getItem(position).getId(), associationId, position));
            }
        });
        publishBtn = findViewById(R.id.association_simple_add);
        ((TextView) publishBtn).setText(R.string.association_announcement_publish);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null announcement id, title and content, with false and -1, open the publish
                // screen for a new announcement, unlike the detail screen's edit call.
                startActivity(IntentFactory.createAnnouncePublishIntent(AnnouncementActivity.this, null, associationId, null, null, false, -1));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        AnnouncementListRequest request = new AnnouncementListRequest();
        request.setAssociationId(associationId);
        getSpiceManager().execute(request, new RequestListener<AnnouncementListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(AnnouncementListRequest.Response response) {
                // Cleared before the null checks, so a response without data leaves an empty list
                // and the button as it was.
                mAdapter.clear();
                if (response == null || response.getData() == null) {
                    return;
                }
                // is_enable_operate decides whether the current user may publish.
                publishBtn.setVisibility(response.getData().is_enable_operate() ? View.VISIBLE : View.GONE);
                if (response.getData().getAnnouncements() != null) {
                    mAdapter.addAll(response.getData().getAnnouncements());
                }
            }
        });
    }
}
