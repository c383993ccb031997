/*
 * Collects proof pictures for an application read from the "apply" JSON extra. Each picked image
 * is first copied into the cache directory and then uploaded. While an upload runs, its entry sits
 * in the static evidenceList with no url; on success it gets its url, and on failure it is
 * removed. showEvidence redraws the rows after every change. Submission reaches
 * createAssociationRequest, which reuses ConfirmAssociationActivity.sendApply, so the outcome is
 * handled there.
 */
package com.daltatec.muochi.ui.association;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.active.Evidence;
import com.daltatec.muochi.core.association.AssociationApply;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.FileUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Last step of registering an association that needs evidence: the user adds proof pictures, each
 * uploaded at once, and submits the application of the extra "apply" with their urls.
 */
public class UploadAssociationEvidenceActivity extends BaseActivity {

    private static final int PICK_IMAGE = 1;
    /**
     * Static, so it is reachable from elsewhere in the package without a reference to this
     * activity, and it outlives any single instance.
     */
    static List<Evidence> evidenceList = new ArrayList<>();

    MyProgressDialog mProgressDialog;
    AssociationApply apply;
    private String applyId;
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_association_evidence);
        apply = new Gson().fromJson(getIntent().getStringExtra("apply"), AssociationApply.class);
        applyId = getIntent().getStringExtra("apply_id");
        // Cleared at each creation so that evidence from an earlier application never carries into
        // this one.
        evidenceList.clear();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.evidence_list)).setAdapter(adapter);
        findViewById(R.id.evidence_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
            }
        });
        findViewById(R.id.evidence_submit).setOnClickListener(new SubmitClickListener(this));
    }

    void createAssociationRequest(AssociationApply apply) {
        ConfirmAssociationActivity.sendApply(this, applyId, apply, mProgressDialog);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, cancelled picks, and results with no URI are ignored.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        final Evidence evidence = new Evidence();
        try {
            // The picked content URI cannot be read as a File directly, so it is copied into the
            // cache under a name with the current time in milliseconds.
            File file = new File(getCacheDir(), "evidence" + System.currentTimeMillis() + ".jpg");
            FileUtils.copy(getContentResolver().openInputStream(data.getData()), file);
            // The entry is added before uploading, with no url, so it shows as uploading at once.
            // If the copy above throws, nothing is added.
            evidenceList.add(evidence);
            showEvidence();
            new FileUploader(getSpiceManager()).upload(FileUploader.FileType.IMAGE, file, new FileUploader.Listener() {
                @Override
                public void onSuccess(String url) {
                    evidence.setUrl(url);
                    showEvidence();
                }

                @Override
                public void onProgress(double percent) {
                }

                @Override
                public void onFailed(Throwable cause) {
                    // Drops the entry that was added for this upload, and the toast explains the
                    // change in the list.
                    evidenceList.remove(evidence);
                    showEvidence();
                    App.getInstance().showToast(getString(R.string.association_upload_failed));
                }
            });
        } catch (Exception e) {
            // Covers a URI that cannot be opened or copied.
            App.getInstance().showToast(getString(R.string.association_upload_failed));
        }
    }

    /**
     * Rebuilds every row from evidenceList. Each label gets a 1-based index; for example, a second
     * entry with no url yet is formatted from the uploading string with 2.
     */
    private void showEvidence() {
        adapter.clear();
        for (int i = 0; i < evidenceList.size(); i++) {
            adapter.add(getString(evidenceList.get(i).getUrl() == null ? R.string.association_evidence_uploading : R.string.association_evidence_uploaded, i + 1));
        }
    }
}
