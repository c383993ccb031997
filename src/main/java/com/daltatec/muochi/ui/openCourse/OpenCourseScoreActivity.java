/*
 * Collects a star rating and an optional comment for one lesson and sends them in one request.
 * onCreate reads the lesson id and title from the intent and prepares the views. onClick refuses a
 * zero rating, then builds the params, shows a progress dialog and runs the request through the
 * spice manager. Its callbacks dismiss that dialog and either stay open on failure or return
 * RESULT_OK and close.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseScoreRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Rates a lesson ("lessonId", titled "title") with stars and an optional comment; a sent score
 * returns RESULT_OK so that the score list reloads.
 */
public class OpenCourseScoreActivity extends BaseFragmentActivity {
    EditText contentEt;
    RatingBar scoreRb;
    TextView scoreDescTv;
    TextView commitTv;

    private String lessonId;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_score);
        String title = getIntent().getStringExtra("title");
        // A null or empty title extra falls back to a fixed default title.
        setTitle(TextUtils.isEmpty(title) ? "评分" : title);
        // The view fields are used only after this bind call, so the listener and texts below must
        // stay after it.
        ButterKnife.bind(this);
        lessonId = getIntent().getStringExtra("lessonId");
        scoreRb.setOnRatingBarChangeListener(new ScoreRatingListener(this));
        contentEt.setHint("说说你的看法");
        commitTv.setText("提交");
    }

    void onClick() {
        // An untouched bar reports 0, so nothing is sent until at least some stars are chosen.
        if (scoreRb.getRating() <= 0) {
            Toast.makeText(this, "请评分", Toast.LENGTH_SHORT).show();
            return;
        }
        OpenCourseScoreRequest.Params params = new OpenCourseScoreRequest.Params();
        params.setLessonId(lessonId);
        params.setRating(scoreRb.getRating());
        // The comment is trimmed and may be empty; only the rating is required.
        params.setContent(contentEt.getText().toString().trim());
        OpenCourseScoreRequest request = new OpenCourseScoreRequest();
        request.setParams(params);
        // The dialog is kept in a field so both callbacks can dismiss it.
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        getSpiceManager().execute(request, new RequestListener<OpenCourseScoreRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseScoreActivity.this, "评分失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseScoreRequest.Response response) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseScoreActivity.this, "评分成功", Toast.LENGTH_SHORT).show();
                // OpenCourseScoreMainActivity reloads only on RESULT_OK with its request code 1.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
