/*
 * Collects a question for one lesson and posts it with the lesson id. A progress dialog covers the
 * request. Only a success returns RESULT_OK and closes the screen; a failure leaves the text in
 * place for another try.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseQuestionRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Asks the tutor a question about a lesson ("lessonId", titled "title"); a sent question returns
 * RESULT_OK so that the question list reloads.
 */
public class OpenCourseQuestionActivity extends BaseFragmentActivity {
    EditText contentEt;
    TextView commitTv;

    private String lessonId;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_question);
        String title = getIntent().getStringExtra("title");
        // TextUtils.isEmpty treats both a missing extra and an empty title as absent, so either
        // falls back to the default title.
        setTitle(TextUtils.isEmpty(title) ? "提问" : title);
        ButterKnife.bind(this);
        lessonId = getIntent().getStringExtra("lessonId");
        contentEt.setHint("请输入你的问题");
        commitTv.setText("提交");
    }

    void onClick() {
        // Trimming makes a whitespace-only question count as empty, so it is rejected with a toast
        // before any request is built.
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, "请输入你的问题", Toast.LENGTH_SHORT).show();
            return;
        }
        OpenCourseQuestionRequest.Params params = new OpenCourseQuestionRequest.Params();
        params.setLessonId(lessonId);
        params.setContent(content);
        OpenCourseQuestionRequest request = new OpenCourseQuestionRequest();
        request.setParams(params);
        // A new dialog is created for each submission and kept in the field so both listener paths
        // can dismiss it.
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        getSpiceManager().execute(request, new RequestListener<OpenCourseQuestionRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseQuestionActivity.this, "提问失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseQuestionRequest.Response response) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseQuestionActivity.this, "提问成功", Toast.LENGTH_SHORT).show();
                // RESULT_OK must be set before finish so the caller's onActivityResult sees it and
                // reloads its list.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
