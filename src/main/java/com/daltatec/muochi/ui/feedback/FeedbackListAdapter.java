/*
 * Renders a list of Feedback items, one row each, with the content text, a relative post time, a
 * reply status and a divider line. Rows are inflated once and then recycled. Each row's ViewHolder
 * is filled by ButterKnife from the annotated ids and kept in the view's tag.
 */
package com.daltatec.muochi.ui.feedback;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Feedback;

public class FeedbackListAdapter extends ArrayAdapter<Feedback> {
    private Context mContext;
    private int mResource;

    public class ViewHolder {
        @BindView(R.id.tv_content)
        TextView contentTv;

        @BindView(R.id.tv_time)
        TextView timeTv;

        @BindView(R.id.tv_status)
        TextView statusTv;

        @BindView(R.id.view_line)
        View lineView;

        @BindView(R.id.tv_thumb)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public FeedbackListAdapter(Context context) {
        this(context, R.layout.adapter_feedback_list);
        mContext = context;
    }

    /**
     * Private, so rows always use the feedback list layout passed by the public constructor.
     */
    private FeedbackListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else  {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Hides the divider on the last row and shows it on every other row; the else branch also
        // restores it on a row recycled from the end.
        if (position == getCount() - 1) {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        Feedback feedback = getItem(position);
        if (feedback != null) {
            viewHolder.contentTv.setText(feedback.getContent());
            // ctime is multiplied by 1000, treating it as seconds, because the relative span is
            // computed from epoch milliseconds.
            viewHolder.timeTv.setText(DateUtils.getRelativeTimeSpanString(feedback.getCtime() * 1000L).toString());
            // Replied feedback gets one color and the handled label; other feedback gets a second
            // color and the not-yet-handled label.
            viewHolder.statusTv.setTextColor(feedback.isReply() ? 0xFF4AB18C : 0xFFE02E24);
            viewHolder.statusTv.setText(feedback.isReply() ? "已处理" : "暂未处理");
        }

        return convertView;
    }
}
