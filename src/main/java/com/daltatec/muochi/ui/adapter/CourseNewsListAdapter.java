/*
 * Lists CourseLocalInfo entries by name, each with a divider line, and setShowLastLine controls
 * whether the final row's divider is shown. The public constructor fixes the
 * adapter_course_news_list layout. Rows cache their views in a ViewHolder tag.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseLocalInfo;

public class CourseNewsListAdapter extends ArrayAdapter<CourseLocalInfo> {
    /**
     * Defaults to true, so every row shows its line until setShowLastLine(false) is called.
     */
    private boolean isShowLastLine = true;
    private Context mContext;
    private int mResource;

    private CourseNewsListAdapter(Context context, int resource) {
        super(context, resource);

        this.mContext = context;
        this.mResource = resource;
    }

    public CourseNewsListAdapter(Context context) {
        this(context, R.layout.adapter_course_news_list);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView.findViewById(R.id.course_news_list_tv_name);
            holder.lineView = (TextView) convertView.findViewById(R.id.course_news_list_tv_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With isShowLastLine false and 5 items, position 4 is last and gets INVISIBLE, which
        // keeps its space; positions 0 to 3 stay VISIBLE. Both branches set visibility because
        // rows are reused.
        if (isShowLastLine || position != getCount() - 1)
            holder.lineView.setVisibility(View.VISIBLE);
        else
            holder.lineView.setVisibility(View.INVISIBLE);

        CourseLocalInfo courseLocalInfo = getItem(position);
        // A null item leaves the name text as the reused row had it.
        if (courseLocalInfo != null)
            holder.nameTv.setText(courseLocalInfo.getName());
        return convertView;
    }

    /**
     * Read in getView, so only rows bound after this call reflect the new value.
     */
    public void setShowLastLine(boolean isShowLastLine) {
        this.isShowLastLine = isShowLastLine;
    }

    private class ViewHolder {
        TextView nameTv;
        TextView lineView;
    }
}
