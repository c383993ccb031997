/*
 * Collects the name and description of an association application and hands the whole application,
 * as JSON, to the next step. For a new application the type comes from the intent's title through
 * setType. For a resubmission, loadRefusedApply replaces apply with the server's copy and fills
 * the fields from it. nextStep uses isNeedEvidence to pick the evidence upload screen or the
 * confirmation screen, and passes apply_id along, which is null for a new application.
 */
package com.daltatec.muochi.ui.association;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationApply;
import com.daltatec.muochi.network.association.FetchRegisterFailedAssociationInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.google.gson.Gson;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Arrays;

/**
 * Second step of registering an association: its name and description. "entrance" 1 comes from
 * SelectAssociationTypeActivity with "title" and "isNeedEvidence"; 2 comes from a system note with
 * the "apply_id" of a refused application, which is loaded to be edited and sent again.
 */
public class AssociationRegisterInfoActivity extends BaseActivity {

    View rootView;
    Button nextStepBtn;
    int lastDiff;
    private EditText nameEt, descEt;
    private TextView typeTv, reasonTv;
    /**
     * Starts empty and is replaced whole by a loaded refused application. nextStep then overwrites
     * only the name and description, so the copy's other fields are sent on unchanged.
     */
    private AssociationApply apply = new AssociationApply();
    private String applyId;
    private boolean isNeedEvidence;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_association_register_info);
        rootView = findViewById(R.id.association_register_root);
        nextStepBtn = (Button) findViewById(R.id.association_next_step);
        nameEt = (EditText) findViewById(R.id.association_name);
        descEt = (EditText) findViewById(R.id.association_desc);
        typeTv = (TextView) findViewById(R.id.association_type);
        reasonTv = (TextView) findViewById(R.id.association_refused_reason);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this));
        // Any entrance other than 2, including a missing extra, takes the new-application path.
        if (getIntent().getIntExtra("entrance", 1) == 2) {
            applyId = getIntent().getStringExtra("apply_id");
            loadRefusedApply();
        } else {
            setType(getIntent().getStringExtra("title"));
            isNeedEvidence = getIntent().getBooleanExtra("isNeedEvidence", false);
        }
        nextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nextStep();
            }
        });
    }

    private void setType(String title) {
        // A title that is not in R.array.association_types has index -1, so the type sent is 0.
        typeTv.setText(title);
        // the type sent to the server is the 1-based row of the title in the type list
        apply.setType(Arrays.asList(getResources().getStringArray(R.array.association_types)).indexOf(title) + 1);
    }

    private void loadRefusedApply() {
        getSpiceManager().execute(new FetchRegisterFailedAssociationInfoRequest(applyId), new RequestListener<FetchRegisterFailedAssociationInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.association_load_failed));
            }

            @Override
            public void onRequestSuccess(FetchRegisterFailedAssociationInfoRequest.Response response) {
                if (response == null || response.getData() == null) {
                    return;
                }
                apply = response.getData();
                String[] types = getResources().getStringArray(R.array.association_types);
                // Maps the 1-based type back to a row: type 3 reads row 2 of both arrays. An
                // out-of-range type leaves the type label and isNeedEvidence as they were.
                int index = apply.getType() - 1;
                if (index >= 0 && index < types.length) {
                    typeTv.setText(types[index]);
                    // The evidence array is read at the same index, so it must be at least as long
                    // as the type array. A nonzero entry means evidence is needed.
                    isNeedEvidence = getResources().getIntArray(R.array.association_types_need_evidence)[index] != 0;
                }
                nameEt.setText(apply.getName());
                descEt.setText(apply.getDesc());
                reasonTv.setText(apply.getReason());
            }
        });
    }

    private void nextStep() {
        // The name is checked before the description, so only the first missing field is reported.
        if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
            App.getInstance().showToast(getString(R.string.association_name_empty));
            return;
        }
        if (TextUtils.isEmpty(descEt.getText().toString().trim())) {
            App.getInstance().showToast(getString(R.string.association_desc_empty));
            return;
        }
        apply.setName(nameEt.getText().toString().trim());
        apply.setDesc(descEt.getText().toString().trim());
        Intent intent = new Intent(this, isNeedEvidence ? UploadAssociationEvidenceActivity.class : ConfirmAssociationActivity.class);
        // The application travels as a Gson JSON string, and the next screen has to rebuild it
        // from that string.
        intent.putExtra("apply", new Gson().toJson(apply));
        // Null for a new application; it is set only on the resubmission path.
        intent.putExtra("apply_id", applyId);
        startActivity(intent);
    }
}
