/*
 * Header view for an open-course question list. It inflates its own layout, binds its child views,
 * and fills them from an OpenCourseLessonInfo passed to setData. onTopClick later reads the lesson
 * kept by setData and opens one of two screens depending on enrollment; getOpenCourse exposes the
 * same lesson. With no lesson set, that click does nothing. The host switches the info block and
 * the empty-state pair on and off separately, and the empty-state button forwards to a listener
 * the host registers.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.ImageLoader;

public class OpenCourseQuestionListHeaderView extends LinearLayout {
    @BindView(R.id.iv_banner)
    ImageView imgIv;
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.ll_bottom)
    LinearLayout bottomLl;
    @BindView(R.id.tv_bottom)
    TextView bottomTv;
    @BindView(R.id.tv_empty)
    TextView emptyTv;
    @BindView(R.id.btn_empty)
    TextView emptyBtn;
    private OpenCourseLessonInfo openCourse;

    private OnQuestionClickListening onQuestionClickListening;


    public OpenCourseQuestionListHeaderView(Context c) {
        super(c);
        initView();
    }

    private void initView() {
        // Inflating with this as root attaches the layout directly under this LinearLayout, so
        // binding has to come after it.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_question_list_head, this);
        ButterKnife.bind(this, parent);
        // The banner is stretched to screen width with its height left to the content. Capping the
        // max height at five widths (5400 px on a 1080 px screen) bounds very tall images.
        int width = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = imgIv.getLayoutParams();
        params.width = width;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        imgIv.setLayoutParams(params);
        imgIv.setMaxWidth(width);
        imgIv.setMaxHeight(width * 5);
    }

    public void setData(OpenCourseLessonInfo openCourse) {
        this.openCourse = openCourse;
        // A null lesson is still stored, which makes onTopClick a no-op, but the views keep their
        // previous content.
        if (openCourse != null) {
            titleTv.setText(openCourse.getName());
            long now = System.currentTimeMillis();
            // The start time is in seconds and currentTimeMillis is in milliseconds, so it is
            // scaled by 1000 as a long. A start exactly equal to now still gets the first label.
            if (openCourse.getStart_time() * 1000L >= now) {
                bottomTv.setText("课前提问");
            } else {
                bottomTv.setText("导师答疑");
            }


            // An empty or null banner leaves whatever image the view already shows.
            if (!TextUtils.isEmpty(openCourse.getBanner())) {
                ImageLoader.display(getContext(), openCourse.getBanner(), imgIv);
            }
        }
    }

    public void setShowInfo(boolean isShow) {
        if (isShow) {
            imgIv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.VISIBLE);
        } else {
            imgIv.setVisibility(View.VISIBLE);
            titleTv.setVisibility(View.GONE);
            bottomLl.setVisibility(View.GONE);
        }
    }

    public void setShowEmptyView(boolean isShow) {
        if (isShow) {
            emptyTv.setVisibility(View.VISIBLE);
            emptyBtn.setVisibility(View.VISIBLE);
        } else {
            emptyTv.setVisibility(View.GONE);
            emptyBtn.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_top)
    public void onTopClick() {
        if (openCourse != null) {
            // Users who are not enrolled go to the choose screen and enrolled users go to the
            // detail screen, both keyed by course id.
            if (!openCourse.is_enrolled()) {
                getContext().startActivity(IntentFactory.createOpenCourseChoose(getContext(), openCourse.getCourse_id()));
            } else {
                getContext().startActivity(IntentFactory.createOpenCourseDetail(getContext(), openCourse.getCourse_id()));
            }
        }
    }

    public OpenCourseLessonInfo getOpenCourse() {
        return openCourse;
    }

    /**
     * 点击空页面按钮
     */
    @OnClick(R.id.btn_empty)
    public void onClick() {
        // Without a registered listener, a click on the empty-state button is ignored.
        if (onQuestionClickListening != null) {
            onQuestionClickListening.onQuestionClick();
        }
    }

    public void setOnQuestionClickListening(OnQuestionClickListening onQuestionClickListening) {
        this.onQuestionClickListening = onQuestionClickListening;
    }

    /**
     * 点击空页面提问
     */
    public interface OnQuestionClickListening {
        void onQuestionClick();
    }
}
