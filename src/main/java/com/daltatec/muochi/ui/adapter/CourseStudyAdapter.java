/*
 * Shows a list of strings as bullet lines, one TextView per row from the given layout, and reuses
 * rows through a holder stored in the view's tag.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltatec.muochi.R;

public class CourseStudyAdapter extends ArrayAdapter<String> {

    private final Context context;
    /**
     * Layout inflated for each new row; it must contain tv_study_content.
     */
    private final int resource;

    public CourseStudyAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyStudyHolder holder;
        // New rows are inflated and their text view looked up once; reused rows take the holder
        // back from the tag.
        if (convertView == null) {
            holder = new MyStudyHolder();
            convertView = View.inflate(context, resource, null);
            holder.content = (TextView) convertView.findViewById(R.id.tv_study_content);
            convertView.setTag(holder);
        } else {
            holder = (MyStudyHolder) convertView.getTag();
        }

        String url = getItem(position);
        // Null or empty items show an empty line.
        if (url != null && !TextUtils.isEmpty(url)) {
            // Each non-empty item gets a bullet prefix, so "Read chapter 1" is shown as "• Read
            // chapter 1".
            holder.content.setText("• " + url);
        } else {
            holder.content.setText("");
        }
        return convertView;
    }

    private class MyStudyHolder {
        TextView content;//内容
    }
}
