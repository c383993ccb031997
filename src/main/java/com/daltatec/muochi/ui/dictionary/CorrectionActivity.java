/*
 * Lets the user report a correction for the entry whose id arrives as the "correction" Intent
 * extra. A radio group picks the report type, an optional text box holds the reason, and the
 * commit menu item checks both before sending a ReportRequest through the spice manager. Success
 * closes the screen, while failure leaves it open for another try.
 */
package com.daltatec.muochi.ui.dictionary;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.post.ReportRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class CorrectionActivity extends BaseActivity implements
		RadioGroup.OnCheckedChangeListener {

	private EditText ed_dictionary_correction_content;
	/**
	 * 4 means no type has been chosen yet; the radio buttons map to 0 through 3, and the commit
	 * check refuses to send while the value is still 4.
	 */
	private int correctionType = 4;
	private String reportId;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_correction);
		reportId = getIntent().getStringExtra("correction");
		RadioGroup rg_dictionary_radioGroup = (RadioGroup) this
				.findViewById(R.id.rg_dictionary_radioGroup);
		ed_dictionary_correction_content = (EditText) findViewById(R.id.ed_dictionary_correction_content);
		rg_dictionary_radioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids not listed here leave the previous type in place.
		switch (checkedId) {
		case R.id.rb_correction_characterError:
			correctionType = 0;
			break;
		case R.id.rb_correction_typeFaceError:
			correctionType = 1;
			break;
		case R.id.rb_correction_chainingError:
			correctionType = 2;
			break;
		case R.id.rb_correction_other:
			correctionType = 3;
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater()
				.inflate(R.menu.activity_user_report_commit, menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		case R.id.report_commit:
			if (correctionType == 4) {
				Toast.makeText(getApplicationContext(), "您必须选一个举报类型",
						Toast.LENGTH_SHORT).show();
				return true;
			}
			String reason = ed_dictionary_correction_content.getText()
					.toString().trim();
			// Type 3 comes from the "other" button and needs text; for types 0 to 2 the reason may
			// be blank.
			if (correctionType == 3 && TextUtils.isEmpty(reason)) {
				Toast.makeText(getApplicationContext(), "其他内容不能为空",
						Toast.LENGTH_SHORT).show();
				return true;
			}
			// reportId must parse as a decimal integer, because Integer.valueOf throws
			// NumberFormatException for a missing or non-numeric extra.
			ReportRequest request = new ReportRequest(
					Integer.valueOf(reportId));
			request.setType(correctionType);
			// The reason is set only when it is non-empty after trimming, so a blank box leaves it
			// unset on the request.
			if (reason != null && !TextUtils.isEmpty(reason))
				request.setReason(reason);
			getSpiceManager().execute(request,
					new RequestListener<ReportRequest.Response>() {
						@Override
						public void onRequestFailure(SpiceException e) {
							Toast.makeText(CorrectionActivity.this, "提交失败,请稍后重试",
									Toast.LENGTH_SHORT).show();
						}

						@Override
						public void onRequestSuccess(
								ReportRequest.Response response) {
							Toast.makeText(CorrectionActivity.this, "提交成功",
									Toast.LENGTH_SHORT).show();
							finish();
						}

					});
		}
		return true;
	}
}
