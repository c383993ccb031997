/*
 * Lists courses, one row per OpenCourseInfo, showing its name and passing its banner to the avatar
 * view. The divider under each row is hidden on the last row only, so the list does not end with a
 * line. Rows are recycled through a ViewHolder kept as the view tag, so the divider, title and
 * image are set again on every bind.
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
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseDetailCourseAdapter extends ArrayAdapter<OpenCourseInfo> {

    private Context mContext;
    private int mResource;

    public OpenCourseDetailCourseAdapter(Context context) {
        this(context, R.layout.adapter_open_course_detail_course);
        mContext = context;
    }

    private OpenCourseDetailCourseAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    /**
     * Holds the four views that the binding class fills in; unlike the holders in the other
     * adapters, it and its constructor are public.
     */
    public class ViewHolder {
        @BindView(R.id.user_face)
        UserFaceView userFaceView;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.view_line)
        View lineView;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        // The divider is set on every bind because rows are recycled. For example, with 5 items
        // getCount() - 1 is 4, so only position 4 hides the divider.
        if (position >= getCount() - 1) {
            viewHolder.lineView.setVisibility(View.GONE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        final OpenCourseInfo openCourseInfo = getItem(position);
        // A null item leaves the title and image from the row's previous use, although the divider
        // has already been updated for this position.
        if (openCourseInfo != null) {
            viewHolder.titleTv.setText(openCourseInfo.getName());
            // The course's banner value, not a user's face, is what goes to setFace on the avatar
            // view.
            viewHolder.userFaceView.setFace(openCourseInfo.getBanner());
        }

        return view;
    }
}
