/*
 * Shows a paid package's name, tutor and title from the intent, loads its price, and sends the
 * enrolment when the submit button is tapped. The course and package ids read in onCreate are kept
 * in fields for both the price request and pay.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CoursePayInfo;
import com.daltatec.muochi.network.school.CourseEnrollRequest;
import com.daltatec.muochi.network.school.CoursePayInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Confirms a paid package (extras "courseID", "courseName", "courseTutor", "packeTitle",
 * "coursepackageId"): shows the price and asks the server to enrol. Payment is the billing
 * service's; until it reports the package paid, the server refuses and its answer is shown.
 */
public class CoursePackageConfirmationPayActivity extends BaseActivity {

    private String courseId;
    private String packageId;
    private TextView mPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_pay);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        courseId = getIntent().getStringExtra("courseID");
        // Read under "coursepackageId"; both ids are sent with the price request and again with
        // the enrolment.
        packageId = getIntent().getStringExtra("coursepackageId");
        ((TextView) findViewById(R.id.course_pay_name)).setText(getIntent().getStringExtra("courseName"));
        ((TextView) findViewById(R.id.course_pay_tutor)).setText(getIntent().getStringExtra("courseTutor"));
        ((TextView) findViewById(R.id.course_pay_package)).setText(getIntent().getStringExtra("packeTitle"));
        mPrice = (TextView) findViewById(R.id.course_pay_price);
        // The price is fetched as soon as the screen opens; if it fails only a toast appears and
        // the submit button still works.
        getSpiceManager().execute(new CoursePayInfoRequest(courseId, packageId), new RequestListener<CoursePayInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(CoursePayInfoRequest.Response response) {
                // A null response yields no info, leaving the price view as laid out.
                CoursePayInfo info = response == null ? null : response.getData();
                if (info != null) {
                    // The price text is the discount price with the reason appended after a space
                    // when there is one: price 99 with reason R gives "¥99 R", and with no reason
                    // just "¥99".
                    mPrice.setText("¥" + info.getDiscount_price() + (info.getDiscount_reason() != null ? " " + info.getDiscount_reason() : ""));
                }
            }
        });
        findViewById(R.id.course_pay_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * Sends the same enrolment request that a free package uses; success closes the screen,
     * otherwise the server's message or a default is shown.
     */
    private void pay() {
        getSpiceManager().execute(new CourseEnrollRequest(courseId, packageId), new RequestListener<CourseEnrollRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("支付失败");
            }

            @Override
            public void onRequestSuccess(CourseEnrollRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    App.getInstance().showToast("报名成功");
                    finish();
                } else {
                    // The fallback covers both a null response and a response with no message.
                    App.getInstance().showToast(response == null || response.getMessage() == null ? "支付失败" : response.getMessage());
                }
            }
        });
    }
}
