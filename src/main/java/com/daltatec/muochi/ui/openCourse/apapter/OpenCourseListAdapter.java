/*
 * Shows open-course rows with the author's face, name, info, optional enrollment text and a
 * start-time label, reusing views through a ButterKnife-bound ViewHolder kept in the row tag. With
 * setShowGroup(true), a week-range header appears on the first row and on each row whose week
 * range differs from the previous item's. Only adjacent items are compared, so two courses in the
 * same week get one header only when they are next to each other in the list.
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
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.TimeFormatUtil;

public class OpenCourseListAdapter extends ArrayAdapter<OpenCourseInfo> {
    private int mResource;
    private Context mContext;
    private boolean isShowGroup;
    private boolean isMain;

    public OpenCourseListAdapter(Context context) {
        this(context, R.layout.adapter_open_course_list);
        mContext = context;
    }

    private OpenCourseListAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        mContext = context;
        mResource = layoutResourceId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Shows the divider on every row but the last; INVISIBLE keeps its height there.
        if (position < getCount() - 1) {
            holder.lineView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.INVISIBLE);
        }

        OpenCourseInfo item = getItem(position);

        if (item != null) {
//            showGroup 显示分组
            if (isShowGroup) {
                // Compares the formatted week ranges of this item and the previous one: equal
                // strings hide the header, e.g. three courses in one week show it only on the
                // first of them. Position 0 always shows it.
                if (position > 0) {
                    String previousTime = TimeFormatUtil.formatWeekRange(getItem(position - 1).getTime());
                    String currentTime = TimeFormatUtil.formatWeekRange(item.getTime());
                    if (currentTime.equals(previousTime)) {
                        holder.dateTv.setVisibility(View.GONE);
                    } else {
                        holder.dateTv.setVisibility(View.VISIBLE);
                        holder.dateTv.setText(currentTime);
                    }
                } else {
                    holder.dateTv.setVisibility(View.VISIBLE);
                    holder.dateTv.setText(TimeFormatUtil.formatWeekRange(item.getTime()));
                }
            } else {
                holder.dateTv.setVisibility(View.GONE);
            }

            holder.faceView.setUser(item.getAuther(), false);
            holder.nameTv.setText(item.getName());
            holder.descTv.setText(item.getInfo());

            // A null or empty enrollment text clears and hides the view, so a recycled row does
            // not keep the old text.
            if (!TextUtils.isEmpty(item.getEnroll_info())) {
                holder.signupTv.setText(item.getEnroll_info());
                holder.signupTv.setVisibility(View.VISIBLE);
            } else {
                holder.signupTv.setText("");
                holder.signupTv.setVisibility(View.GONE);
            }

            // The playback label is hidden on every row.
            holder.playbackTv.setVisibility(View.GONE);

            // An empty result from formatTodayTomorrow hides the time label.
            String time = TimeFormatUtil.formatTodayTomorrow(item.getTime());
            if (!TextUtils.isEmpty(time)) {
                holder.timeIntervalTv.setVisibility(View.VISIBLE);
                if (time.length() > 5) {
//                    末尾5个字符用12sp，其余用16sp
                    SpannableStringBuilder span = new SpannableStringBuilder(time);
                    // The true argument makes the sizes dip. E.g. a 9-character string gets 16 on
                    // indexes 0 to 4 and 12 on 4 to 9; strings of five characters or fewer keep
                    // the view's own size.
                    span.setSpan(new AbsoluteSizeSpan(16, true), 0, time.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    span.setSpan(new AbsoluteSizeSpan(12, true), time.length() - 5, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.timeIntervalTv.setText(span);
                } else {
                    holder.timeIntervalTv.setText(time);
                }
            } else {
                holder.timeIntervalTv.setVisibility(View.GONE);
            }
        }

        return row;
    }

    /**
     * Takes effect for each row the next time getView runs for it.
     */
    public void setShowGroup(boolean isShowGroup) {
        this.isShowGroup = isShowGroup;
    }

    public void setMain(boolean main) {
        isMain = main;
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
        View lineView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
