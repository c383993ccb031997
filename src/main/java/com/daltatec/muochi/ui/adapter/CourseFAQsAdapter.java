/*
 * Adapts a list of CourseFaq items to rows inflated from the layout given to the constructor,
 * filling a title view and a summary view in each row. Rows are recycled with a holder kept in the
 * view's tag, so findViewById runs only when a row is first inflated.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseFaq;

/**
 * A course's questions and answers: each row shows a question's title and its answer.
 */
public class CourseFAQsAdapter extends ArrayAdapter<CourseFaq> {
    private Context mContext;
    /**
     * The layout inflated for every row; it must contain faq_title and faq_summary.
     */
    private int mResource;

    public CourseFAQsAdapter(Context context, int resource) {
        // No list is passed, so the adapter starts empty and items arrive through ArrayAdapter's
        // add methods.
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row its layout parameters without attaching it.
            convertView = LayoutInflater.from(mContext).inflate(mResource, parent, false);
            holder = new ViewHolder();
            holder.titleTv = (TextView) convertView.findViewById(R.id.faq_title);
            holder.summaryTv = (TextView) convertView.findViewById(R.id.faq_summary);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder that was set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }
        CourseFaq faq = getItem(position);
        holder.titleTv.setText(faq.getTitle());
        holder.summaryTv.setText(faq.getSummary());
        return convertView;
    }

    private class ViewHolder {
        TextView titleTv;
        TextView summaryTv;
    }
}
