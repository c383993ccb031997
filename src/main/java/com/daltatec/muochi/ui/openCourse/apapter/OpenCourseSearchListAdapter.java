/*
 * Array adapter for search results that inflates one row layout and fills its banner image and
 * title from the item at each position. It reuses convertView when the list passes one in.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseSearchInfo;
import com.daltatec.muochi.utils.ImageLoader;

/**
 * Rows of open courses found by a search: the course's banner and name.
 */
public class OpenCourseSearchListAdapter extends ArrayAdapter<OpenCourseSearchInfo> {

    public OpenCourseSearchListAdapter(Context context) {
        super(context, R.layout.adapter_open_course_search_list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list has no recycled row to offer.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.adapter_open_course_search_list, parent, false);
        }
        OpenCourseSearchInfo bean = getItem(position);
        // With a null item, a reused row keeps whatever banner and title it showed before.
        if (bean != null) {
            ImageLoader.loadImage(getContext(), bean.getBanner(), (ImageView) convertView.findViewById(R.id.iv_banner));
            ((TextView) convertView.findViewById(R.id.tv_title)).setText(bean.getName());
        }
        return convertView;
    }
}
