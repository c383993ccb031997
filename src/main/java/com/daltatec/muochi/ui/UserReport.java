/*
 * Lets the user report the post from the "parcelable" extra. The radio group sets reportType, and
 * the commit menu item checks it together with the text box before sending a ReportRequest for the
 * post's id. The screen closes once the request succeeds; a failed request leaves it open to try
 * again.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.ReportRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Reports the post handed in the "parcelable" extra, with a type and an optional reason.
 */
public class UserReport extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private EditText ed_report_content;
    /** 4 until a type is chosen; submitting is refused while it is. */
    private int reportType = 4;
    /**
     * Read in onCreate and used only for its id when committing.
     */
    private Post post;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_report);
        post = getIntent().getParcelableExtra("parcelable");
        ((RadioGroup) findViewById(R.id.rg_report_radioGroup)).setOnCheckedChangeListener(this);
        ed_report_content = (EditText) findViewById(R.id.ed_report_content);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Radio ids map to types 0 to 3 (ad, porn, abuse, other); any other id leaves the type
        // unchanged.
        switch (checkedId) {
            case R.id.rb_report_ad:
                reportType = 0;
                break;
            case R.id.rb_report_porn:
                reportType = 1;
                break;
            case R.id.rb_report_abuse:
                reportType = 2;
                break;
            case R.id.rb_report_other:
                reportType = 3;
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_user_report_commit, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.report_commit:
                // 4 means no type has been picked yet.
                if (reportType == 4) {
                    Toast.makeText(getApplicationContext(), "您必须选一个举报类型", Toast.LENGTH_SHORT).show();
                    return true;
                }
                String reason = ed_report_content.getText().toString().trim();
                // Only type 3, "other", needs a reason; for the other types it is optional.
                if (reportType == 3 && TextUtils.isEmpty(reason)) {
                    Toast.makeText(getApplicationContext(), "其他内容不能为空", Toast.LENGTH_SHORT).show();
                    return true;
                }
                // The post id goes through Integer.valueOf, so it must be numeric text.
                ReportRequest request = new ReportRequest(Integer.valueOf(post.getId()));
                request.setType(reportType);
                // An empty reason is left out of the request rather than sent blank.
                if (!TextUtils.isEmpty(reason)) {
                    request.setReason(reason);
                }
                getSpiceManager().execute(request, new RequestListener<ReportRequest.Response>() {
                    @Override
                    public void onRequestFailure(SpiceException e) {
                        Toast.makeText(UserReport.this, "提交失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(ReportRequest.Response response) {
                        // Any answer that reaches this callback is taken as success, without
                        // looking at its content.
                        Toast.makeText(UserReport.this, "提交成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
        }
        // Every item, handled or not, is reported as consumed.
        return true;
    }
}
