/*
 * Fetches the guide for the intent's course id and fills the screen with the course QR code, the
 * lesson list, and the bottom and help rows. The response's data is kept in a field. nextLesson()
 * and onClick() read that field later and treat null as not loaded. onClick(View) uses
 * nextLesson() to decide whether the question actions may open, while the help row works as soon
 * as data exists.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseGuideRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseWechatGuideAdapter;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * How to attend a live course ("courseId") in WeChat: the class group's QR code, the lessons, and
 * the questions of the coming lesson. The help row shows the helper's QR code instead.
 */
public class OpenCourseWechatGuideActivity extends BaseFragmentActivity {
    RelativeLayout qrcodeRl;
    ImageView qrcodeIv;
    ProgressBar qrcodePb;
    TextView openWeixinTv;
    TextView qrcodeTitleTv;
    TextView qrcodeDescTv;
    NoneView mEmptyView;
    RelativeLayout layoutRl;
    MeasuredListView mListView;
    LinearLayout bottomLl;
    TextView questionBtn;
    TextView askQuestionBtn;
    LinearLayout helpLl;
    UserFaceView helpUserFace;

    /**
     * Null if the intent has no "courseId" extra; it is passed on unchanged to analytics and the
     * request.
     */
    private String courseId;
    private OpenCourseWechatGuideAdapter mAdapter;
    /**
     * Stays null until a successful response with non-null data arrives.
     */
    private OpenCourseGuideRequest.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_wechat_guide);
        setTitle("上课指引");
        // Runs before any of the view fields above are used.
        ButterKnife.bind(this);
        courseId = getIntent().getStringExtra("courseId");
        AnalyticsEvents.logWeixinCourseGuideClick(this, courseId);
        mAdapter = new OpenCourseWechatGuideAdapter(this);
        mListView.setAdapter(mAdapter);
        qrcodeTitleTv.setText("长按识别二维码");
        qrcodeDescTv.setText("加入课程微信群上课");
        openWeixinTv.setText("保存二维码后打开微信扫一扫");
        // The content stays hidden until data arrives; until then only the empty view can show.
        layoutRl.setVisibility(View.GONE);
        getSpiceManager().execute(new OpenCourseGuideRequest(courseId), new RequestListener<OpenCourseGuideRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseGuideRequest.Response response) {
                // A missing response or missing data gets the "course does not exist" text, which
                // differs from the network-failure text.
                if (response == null || response.getData() == null) {
                    mEmptyView.setText("该课程不存在");
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                data = response.getData();
                mEmptyView.setVisibility(View.GONE);
                layoutRl.setVisibility(View.VISIBLE);
                // showQrcode hides the progress bar first and then hands the URL to ImageLoader.
                showQrcode(data.getCourse_qrcode());
                mAdapter.clear();
                if (data.getLessons() != null) {
                    mAdapter.addAll(data.getLessons());
                }
                // The bottom row shows only when the lesson list has at least one enrolled lesson.
                bottomLl.setVisibility(nextLesson() != null ? View.VISIBLE : View.GONE);
                // The help row shows whenever the help QR value is non-null.
                helpLl.setVisibility(data.getHelp_qrcode() != null ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void showQrcode(String url) {
        qrcodePb.setVisibility(View.GONE);
        ImageLoader.loadImage(this, url, qrcodeIv);
    }

    /** The first enrolled lesson that has not started yet, else the last enrolled one. */
    private OpenCourseGuideRequest.Lesson nextLesson() {
        OpenCourseGuideRequest.Lesson last = null;
        if (data != null && data.getLessons() != null) {
            // Milliseconds are divided by 1000, and the result is compared with getStartTime().
            long now = System.currentTimeMillis() / 1000;
            for (OpenCourseGuideRequest.Lesson lesson : data.getLessons()) {
                if (lesson.isEnroll()) {
                    // Uses >=, so a lesson starting exactly now counts as upcoming. Example:
                    // enrolled lessons at 100 and 300 with now at 200 return the second lesson.
                    // With now at 400, both lessons are past, so the last enrolled one is
                    // returned. Lessons that are not enrolled are skipped, and with none enrolled
                    // the result is null.
                    if (lesson.getStartTime() >= now) {
                        return lesson;
                    }
                    last = lesson;
                }
            }
        }
        return last;
    }

    void onClick(View view) {
        // Computed before the branch, even when the help row was tapped.
        OpenCourseGuideRequest.Lesson lesson = nextLesson();
        // The help row is checked first, so it works without enrolment. It swaps the shown QR code
        // and texts to the helper's code.
        if (view == helpLl) {
            if (data != null) {
                qrcodeTitleTv.setText("长按识别二维码");
                qrcodeDescTv.setText("添加助教微信获取帮助");
                showQrcode(data.getHelp_qrcode());
            }
        } else if (lesson == null) {
            Toast.makeText(this, "报名后才能提问", Toast.LENGTH_SHORT).show();
        } else if (view == questionBtn) {
            // Both question actions use the lesson that nextLesson() picked, not the tapped list
            // row.
            startActivity(IntentFactory.createOpenCourseQuestionList(this, lesson.getId()));
        } else if (view == askQuestionBtn) {
            startActivity(IntentFactory.createOpenCourseQuestion(this, lesson.getId(), lesson.getName()));
        }
    }
}
