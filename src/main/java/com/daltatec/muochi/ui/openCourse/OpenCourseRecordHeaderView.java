/*
 * Header for an open-course record screen. setData fills the title, tutor face, rating block and
 * an optional cache row from an OpenCourseLessonInfo. setCache later updates the cache row from a
 * DownloadTask's status and progress. The row click uses the lesson stored by setData to log an
 * analytics event and open the course detail; with no lesson, it does nothing. Cache-row clicks go
 * to a listener the host registers, so the host decides what that click does to the download.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;

public class OpenCourseRecordHeaderView extends LinearLayout {
    @BindView(R.id.tv_title)
    TextView titleTv;
    @BindView(R.id.ll_cache)
    LinearLayout cacheLl;
    @BindView(R.id.tv_cache)
    TextView cacheTv;
    @BindView(R.id.user_face)
    UserFaceView userFaceView;
    @BindView(R.id.tv_score_info)
    TextView scoreInfoTv;
    @BindView(R.id.tv_score_num)
    TextView scoreNumTv;
    @BindView(R.id.rb_score)
    RatingBar scoreRb;

    private OpenCourseLessonInfo openCourse;
    private OnCacheClickListener listener;

    public OpenCourseRecordHeaderView(Context c) {
        super(c);
        initView();
    }

    private void initView() {
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_record_head, this);
        ButterKnife.bind(this, parent);
    }

    public void setData(boolean isShowCache, OpenCourseLessonInfo openCourse) {
        this.openCourse = openCourse;
        // A null lesson is stored but leaves every view unchanged, so earlier content stays
        // visible.
        if (openCourse != null) {
            titleTv.setText(openCourse.getName());
            userFaceView.setUser(openCourse.getTutor(), true);
            // Without star info, the rating bar and score number are hidden and the info text
            // shows a no-rating message instead of a count.
            if (openCourse.getStar_info() != null) {
                scoreRb.setVisibility(VISIBLE);
                scoreNumTv.setVisibility(VISIBLE);
                scoreInfoTv.setText(openCourse.getStar_info().getCounts() + "人已评分");
                scoreRb.setRating(openCourse.getStar_info().getStar());
                scoreNumTv.setText(openCourse.getStar_info().getScore() + "分");
            } else {
                scoreRb.setVisibility(GONE);
                scoreNumTv.setVisibility(GONE);
                scoreInfoTv.setText("该课程暂无评分");
            }
            // When the row is hidden, cacheTv keeps its previous visibility; that only matters
            // once setCache shows the row again.
            if (isShowCache) {
                cacheLl.setVisibility(View.VISIBLE);
                cacheTv.setVisibility(View.VISIBLE);
                cacheTv.setText("缓存课程");
                cacheTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_download_white, 0, 0, 0);
            } else {
                cacheLl.setVisibility(View.GONE);
            }
        }
    }

    public void setCache(DownloadTask downloadTask, boolean isShow) {
        if (isShow) {
            cacheLl.setVisibility(View.VISIBLE);
        } else {
            cacheLl.setVisibility(View.GONE);
        }
        // Status 2 shows a progress percentage with a pause icon, status 1 shows the start prompt
        // with a download icon, and any other status hides the text. The row itself follows
        // isShow. downloadTask must not be null.
        if (downloadTask.getStatus() == 2) {
            int total = downloadTask.countMediaMessages();
            int download = downloadTask.countLocalMediaMessages();
            // 缓存进度百分比
            StringBuffer buf = new StringBuffer("正在缓存，点击暂停 (");
            // The percentage is 100 divided by the media count, times the local count, truncated.
            // For example, 8 total and 3 local give 12.5 × 3 = 37.5, shown as 37. With 0 total and
            // 0 local, the float math gives NaN and the cast yields 0.
            float s = 100f / total;
            buf.append((int) (s * download));
            buf.append("%)");
            cacheTv.setVisibility(View.VISIBLE);
            cacheTv.setText(buf);
            cacheTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_download_pause_white, 0, 0, 0);
        } else if (downloadTask.getStatus() == 1) {
            cacheTv.setVisibility(View.VISIBLE);
            cacheTv.setText("缓存课程");
            cacheTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_download_white, 0, 0, 0);
        } else {
            cacheTv.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.rl_layout)
    public void onClick() {
        if (openCourse != null) {
            AnalyticsEvents.logWeixinCourseDetailClick(getContext(), openCourse.getId());
            // The analytics call uses the lesson id, while the detail screen is opened by course
            // id.
            getContext().startActivity(IntentFactory.createOpenCourseDetail(getContext(), openCourse.getCourse_id()));
        }
    }

    @OnClick(R.id.ll_cache)
    public void onCacheClick() {
        // Without a registered listener, a click on the cache row is ignored.
        if (listener != null) {
            listener.onCacheClickListener();
        }
    }

    public OpenCourseLessonInfo getOpenCourse() {
        return openCourse;
    }

    public void setOnCacheClickListener(OnCacheClickListener listener) {
        this.listener = listener;
    }

    public interface OnCacheClickListener {
        void onCacheClickListener();
    }

}
