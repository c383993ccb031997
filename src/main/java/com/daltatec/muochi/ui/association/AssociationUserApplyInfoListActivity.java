/*
 * Loads the first page of join requests into a plain ArrayAdapter and builds each row from its id,
 * creation time and status name. Tapping a row with status 0 opens a dialog whose two buttons call
 * decide with the chosen type. decide posts the decision and then reloads the list, so the row
 * shows its new status from the server. The list is loaded once in onCreate and again after each
 * decision, not on resume.
 */
package com.daltatec.muochi.ui.association;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationListInfo;
import com.daltatec.muochi.network.association.AssociationAgreeJoinRequest;
import com.daltatec.muochi.network.association.AssociationUserApplyRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The requests to join the association of the extra "association_id", for its managers; a
 * pending request is agreed to (type 1) or refused (type 2).
 */
public class AssociationUserApplyInfoListActivity extends BaseActivity {

    private String associationId;
    private ArrayAdapter<AssociationListInfo> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_simple_list);
        associationId = getIntent().getStringExtra("association_id");
        mAdapter = new ArrayAdapter<AssociationListInfo>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                AssociationListInfo info = getItem(position);
                // The status picks the state name and is capped at the last entry, so a larger
                // status still shows a name. For example, status 5 with three names shows the
                // third.
                String[] states = getResources().getStringArray(R.array.association_apply_states);
                view.setText(getString(R.string.association_apply_row, info.getId(),
                        DateUtils.getRelativeTimeSpanString(info.getCtime() * 1000L).toString(), states[Math.min(info.getStatus(), states.length - 1)]));
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.association_simple_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final AssociationListInfo info = mAdapter.getItem(position);
                // Only pending requests, with status 0, can be decided; taps on other rows are
                // ignored.
                if (info.getStatus() != 0) {
                    return;
                }
                // The dialog has no cancel button; dismissing it leaves the request pending and
                // sends nothing.
                new AlertDialog.Builder(AssociationUserApplyInfoListActivity.this).setMessage(R.string.association_apply_decide)
                        .setPositiveButton(R.string.association_apply_agree, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                decide(info, 1);
                            }
                        })
                        .setNegativeButton(R.string.association_apply_refuse, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                decide(info, 2);
                            }
                        }).show();
            }
        });
        load();
    }

    private void load() {
        getSpiceManager().execute(new AssociationUserApplyRequest(associationId, 0), new RequestListener<AssociationUserApplyRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(AssociationUserApplyRequest.Response response) {
                // Cleared before the null check, so a reply without data shows an empty list.
                mAdapter.clear();
                if (response != null && response.getData() != null) {
                    mAdapter.addAll(response.getData());
                }
            }
        });
    }

    private void decide(AssociationListInfo info, int type) {
        getSpiceManager().execute(new AssociationAgreeJoinRequest(info.getId(), type), new RequestListener<AssociationAgreeJoinRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(AssociationAgreeJoinRequest.Response response) {
                // Only an explicit failure shows the server's message, and a null reply shows
                // nothing. In every case that returns here, the list reloads.
                if (response != null && !response.isSuccess()) {
                    App.getInstance().showToast(response.getMessage());
                }
                load();
            }
        });
    }
}
