/*
 * Lists a tutor's Course entries as rows with a thumbnail, name, description, a free-package badge
 * and an enrolment state label. The label is chosen in a fixed order: in study first, then full
 * when no quota remains, else open to enrol.
 */
package com.daltatec.muochi.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.Course;

public class TutorInfoCourseAdapter extends ArrayAdapter<Course> {

    private Context mContext;
    private int mResource;

    /**
     * Fixes the row layout; courses are added through the ArrayAdapter methods.
     */
    public TutorInfoCourseAdapter(Context context) {
        this(context, R.layout.adapter_tutor_info_course);
        mContext = context;
    }

    private TutorInfoCourseAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The child views are found once per inflated row and cached in its tag so recycled rows
        // skip the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.tutor_info_course_img);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tutor_info_course_tv_title);
            holder.descTv = (TextView) convertView.findViewById(R.id.tutor_info_course_tv_desc);
            holder.stateTv = (TextView) convertView.findViewById(R.id.tutor_info_course_tv_state);
            holder.freeTv = (TextView) convertView.findViewById(R.id.tutor_info_course_tv_free);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Course item = getItem(position);
        if (item != null) {
            holder.nameTv.setText(item.getName());
            holder.descTv.setText(item.getDesc());
            String url = item.getThumb();
            // The thumbnail loads as a centre-cropped bitmap, with the placeholder shown both
            // while loading and on failure.
            Glide.with(getContext()).load(url).asBitmap().centerCrop().error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.imageView);
            // Both branches set the badge visibility, so a recycled row never keeps a badge from
            // another course.
            if(item.isHas_free_package()){
                holder.freeTv.setVisibility(View.VISIBLE);
            } else {
                holder.freeTv.setVisibility(View.GONE);
            }
            // Study state takes precedence over quota. A course being studied with no quota left
            // still gets the green study label, and the grey full label appears only for courses
            // not in study that have no quota.
            if (item.is_in_study()) {
                holder.stateTv.setText("学习中");
                holder.stateTv.setBackgroundResource(R.drawable.bg_course_state_green);
            } else if (!item.isHas_quota()) {
                holder.stateTv.setText("已报满");
                holder.stateTv.setBackgroundResource(R.drawable.bg_course_state_normal);
            } else {
                holder.stateTv.setText("可报名");
                holder.stateTv.setBackgroundResource(R.drawable.bg_course_state_blue);
            }

        }
        return convertView;
    }

    private class ViewHolder {

        ImageView imageView;
        TextView nameTv;
        TextView descTv;
        TextView stateTv;
        TextView freeTv;

    }
}
