/*
 * Shows the lessons of an open course as a numbered list. getView reuses a row view when one is
 * passed in, keeping its ViewHolder in the view's tag. It then fills the number, title, show time
 * and audition badge from the OpenCourseVideoInfo at that position, and hides the divider on the
 * last row only.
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
import com.daltatec.muochi.core.openCourse.OpenCourseVideoInfo;
import com.daltatec.muochi.utils.ChineseNumerals;
import com.daltatec.muochi.utils.TimeFormatUtil;

/**
 * 公开课视频列表
 */
public class OpenCourseVideoDetailsAdapter extends ArrayAdapter<OpenCourseVideoInfo> {

    private Context mContext;
    private String nums[] = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };
    private int mResource;

    private OpenCourseVideoDetailsAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    /**
     * Callers can only choose the context; every instance inflates
     * adapter_open_course_video_details for its rows.
     */
    public OpenCourseVideoDetailsAdapter(Context context) {
        this(context, R.layout.adapter_open_course_video_details);
        this.mContext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its holder stored as the tag, so a recycled row carries the
        // holder set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row keeps whatever its previous
        // position left. INVISIBLE keeps the divider's space on the last row.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        final OpenCourseVideoInfo item = getItem(position);
        if (item != null) {
            // Numbering is one-based: position 0 shows the Chinese numeral for 1, followed by the
            // list comma.
            holder.numberTv.setText(ChineseNumerals.toChinese(position + 1) + "、");
            holder.titleTv.setText(item.getName());
            holder.descTv.setText(TimeFormatUtil.formatCourseTime(item.getShow_at()));

            // GONE rather than INVISIBLE, so rows without an audition take no space for the badge.
            if (item.is_audition()) {
                holder.auditionTv.setVisibility(View.VISIBLE);
            } else {
                holder.auditionTv.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_number)
        TextView numberTv;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.tv_audition)
        TextView auditionTv;

        @BindView(R.id.view_line)
        View lineView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
