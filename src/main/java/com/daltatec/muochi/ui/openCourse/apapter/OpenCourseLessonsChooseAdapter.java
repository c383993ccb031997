/*
 * Shows lesson rows for a choice list: each row shows the lesson name and, for a lesson with
 * homework, a due-date line and a submitted or not-submitted prompt. Rows are reused through a
 * ViewHolder kept in the row tag, whose fields ButterKnife binds.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OpenCourseLessonsChooseAdapter extends ArrayAdapter<OpenCourseLessonInfo> {
    private int mResource;
    private Context mContext;

    public OpenCourseLessonsChooseAdapter(Context context) {
        this(context, R.layout.adapter_open_course_lessons_choose);
        mContext = context;
    }

    private OpenCourseLessonsChooseAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        mContext = context;
        mResource = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            row = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(row);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Hides the divider on the last row only; INVISIBLE keeps its height.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        OpenCourseLessonInfo item = getItem(position);

        if (item != null) {
            holder.titleTv.setText(item.getName());

            // For a lesson without homework, the description is hidden and the prompt emptied, so
            // a recycled row does not show the previous lesson's homework state.
            if (item.is_have_homework()) {
                holder.descTv.setVisibility(View.VISIBLE);
                // The end time is in seconds, and 0 or less means no deadline. E.g. 86400 becomes
                // 86,400,000 ms, formatted as yyyy-MM-dd in the default time zone, 1970-01-02 in
                // UTC.
                if (item.getAssignment_end_time() > 0) {
//                    yyyy-MM-dd
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    String time = sdf.format(new Date(item.getAssignment_end_time() * 1000L));
                    holder.descTv.setText("作业提交截止日期：" + time);
                } else {
                    holder.descTv.setText("作业提交截止日期：无限制");
                }
                // Each branch sets both color and text, so a recycled prompt does not keep the
                // other state's color.
                if (item.is_submit_homework()) {
                    holder.promptTv.setTextColor(0xff23949e);
                    holder.promptTv.setText("作业已交");
                } else {
                    holder.promptTv.setTextColor(0xffd0011b);
                    holder.promptTv.setText("作业未交");
                }
            } else {
                holder.descTv.setVisibility(View.GONE);
                holder.promptTv.setText("");
            }
        }

        return row;
    }

    public class ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.tv_prompt)
        TextView promptTv;
        @BindView(R.id.view_line)
        View lineView;

        /**
         * Fills the annotated fields from the row; a missing required view throws here.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
