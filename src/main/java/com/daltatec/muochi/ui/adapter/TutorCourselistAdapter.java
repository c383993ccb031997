/*
 * Fills a list of tutor courses, one row per TutorCourse, showing its name, its student count and
 * its count of unreviewed items. The public constructor fixes the row layout to item_tutorcourse.
 * getView inflates a row once, caches its child views in a ViewHolder stored as the row's tag, and
 * rebinds that holder each time the list recycles the row.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.TutorCourse;

public class TutorCourselistAdapter extends ArrayAdapter<TutorCourse> {
    private Context mContext;
    private int mResource;//item布局

    /**
     * The adapter starts with an empty item list, so callers fill it through the ArrayAdapter add
     * methods.
     */
    public TutorCourselistAdapter(Context context) {
        this(context, R.layout.item_tutorcourse);
    }

    private TutorCourselistAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no recycled row is available, so a new one is inflated and its
        // lookups are cached; otherwise the holder saved by setTag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.studentLayout = (LinearLayout) convertView.findViewById(R.id.studentLayout);
            holder.reviewLayout = (LinearLayout) convertView.findViewById(R.id.reviewLayout);
            holder.tvstudent = (TextView) convertView.findViewById(R.id.tv_studentNum);
            holder.tvReview = (TextView) convertView.findViewById(R.id.tv_review);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TutorCourse course = getItem(position);
        // A null item skips binding, which leaves whatever text the recycled row already showed.
        if (course != null) {
            holder.tvTitle.setText(course.getName());
            holder.tvReview.setText("待回答：" + course.getUnreviewed_number());
            holder.tvstudent.setText("学员："+course.getStudent_number());
        }
        return convertView;
    }

    private class ViewHolder {
        TextView tvTitle;//名称
        LinearLayout studentLayout, reviewLayout;
        TextView tvstudent, tvReview;
    }
}
