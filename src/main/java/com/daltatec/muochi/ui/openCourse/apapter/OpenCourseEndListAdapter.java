/*
 * Fills a list view with one row per lesson, showing the tutor's face, name, description, enroll
 * info, a start-time label and a playback link. getView reuses each row's holder through the view
 * tag and fills it from the item. The playback link logs an analytics event and opens the
 * recording screen for that lesson.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseEndListAdapter extends ArrayAdapter<OpenCourseLessonInfo> {

    private Context mContext;
    /**
     * Row layout id. The public constructor always passes the lesson-list row layout.
     */
    private int mResource;
    private OpenCourseEndListAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    public OpenCourseEndListAdapter(Context context) {
        this(context, R.layout.adapter_open_course_list);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflating and binding happen once per row view. Reused rows get their holder back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The divider shows under every row but the last, where it stays invisible but keeps its
        // space.
        if(position<getCount()-1){
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        }

        final OpenCourseLessonInfo info = getItem(position);
        if (info != null) {
            // The date label is hidden for every row of this list.
            viewHolder.dateTv.setVisibility(View.GONE);
            viewHolder.faceView.setUser(info.getTutor(),false);
            viewHolder.nameTv.setText(info.getName());
            viewHolder.descTv.setText(info.getInfo());
            // Empty enroll info is cleared and hidden, so a reused row does not keep the previous
            // lesson's text.
            if (!TextUtils.isEmpty(info.getEnroll_info())) {
                viewHolder.signupTv.setText(info.getEnroll_info());
                viewHolder.signupTv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.signupTv.setText("");
                viewHolder.signupTv.setVisibility(View.GONE);
            }
            String timeInterval = TimeFormatUtil.formatTodayTomorrow(info.getStart_time());
            if (!TextUtils.isEmpty(timeInterval)) {
                viewHolder.timeIntervalTv.setVisibility(View.VISIBLE);
                // Labels longer than five characters are split: all but the last five characters
                // get 16dp text, and the last five get 12dp. A ten-character label gets 16dp on
                // characters 0 to 4 and 12dp on 5 to 9. Labels of five or fewer characters are set
                // plain.
                if (timeInterval.length() > 5) {
                    SpannableStringBuilder style = new SpannableStringBuilder(timeInterval);
                    // The true flag makes the size count in dip rather than pixels.
                    style.setSpan(new AbsoluteSizeSpan(16, true), 0, timeInterval.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    style.setSpan(new AbsoluteSizeSpan(12, true), timeInterval.length() - 5, timeInterval.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    viewHolder.timeIntervalTv.setText(style);
                } else {
                    viewHolder.timeIntervalTv.setText(timeInterval);
                }
            } else {
                viewHolder.timeIntervalTv.setVisibility(View.GONE);
            }

            // The playback link appears only for recorded lessons. Clicking it logs the record
            // click and opens the record screen with the lesson id.
            if (info.is_recorded()) {
                viewHolder.playbackTv.setVisibility(View.VISIBLE);
                viewHolder.playbackTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        AnalyticsEvents.logWeixinCourseRecordClick(getContext(), info.getId());
                        getContext().startActivity(IntentFactory.createOpenCourseRecord(getContext(), info.getId()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else {
                viewHolder.playbackTv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.open_course_list_tv_date)
        TextView dateTv;
        @BindView(R.id.open_course_list_face)
        UserFaceView faceView;
        @BindView(R.id.open_course_list_tv_title)
        TextView nameTv;
        @BindView(R.id.open_course_list_tv_desc)
        TextView descTv;
        @BindView(R.id.open_course_list_tv_signup)
        TextView signupTv;
        @BindView(R.id.open_course_list_tv_playback)
        TextView playbackTv;
        @BindView(R.id.open_course_list_tv_time_interval)
        TextView timeIntervalTv;
        @BindView(R.id.open_course_list_line)
        TextView lineView;

        /**
         * Fills the annotated fields through the matching binding class. Any missing or mistyped
         * view fails here, when the row is first inflated.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
