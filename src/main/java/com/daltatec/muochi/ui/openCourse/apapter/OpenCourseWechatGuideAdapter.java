/*
 * Lists the lessons of an open-course guide and shows, for each lesson, whether the user is
 * enrolled and whether it has started. getView recycles rows through a tagged ViewHolder. It then
 * picks one of three looks from the enrolled flag and from the server clock compared with the
 * lesson's start time. The click listener runs the same checks again, so only an enrolled lesson
 * whose start time has passed opens the record screen.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseGuideRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.ServerTime;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseWechatGuideAdapter extends ArrayAdapter<OpenCourseGuideRequest.Lesson> {

    private Context mContext;
    private int mResource;

    public OpenCourseWechatGuideAdapter(Context context) {
        this(context, R.layout.adapter_open_course_wechat_guide);
        this.mContext = context;
    }

    private OpenCourseWechatGuideAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the first row drops its top divider; every other row shows it, whether recycled or
        // not.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        final OpenCourseGuideRequest.Lesson info = getItem(position);
        if (info != null) {
            holder.nameTv.setText(info.getName());
            if (info.isEnroll()) {
                holder.rightTv.setVisibility(View.VISIBLE);
                // Server time, not the device clock, decides the state. A start time equal to now
                // still counts as not started, and the click check below uses the opposite
                // comparison, so the two agree.
                if (ServerTime.getServerTime() <= info.getStartTime()) {
                    holder.descTv.setText("开课时间" + TimeFormatUtil.formatDayTime(info
                                                                              .getStartTime()));
                    holder.descTv.setTextColor(0xFF4A4A4A);
                    holder.imageView.setImageResource(R.drawable.icon_open_course_to_class);
                } else {
                    holder.descTv.setText("点击听课 >>");
                    holder.descTv.setTextColor(0xFF4A4A4A);
                    holder.imageView.setImageResource(R.drawable.icon_open_course_record_enabled);
                }
            } else {
                holder.rightTv.setVisibility(View.GONE);
                // Not enrolled: the label is hidden and the text is greyed to 0xFF9B9B9B, against
                // the darker 0xFF4A4A4A of enrolled rows.
                holder.descTv.setText("尚未报名该课程");
                holder.descTv.setTextColor(0xFF9B9B9B);
                holder.imageView.setImageResource(R.drawable.icon_open_course_record_normal);
            }
            // A new listener is set on each bind and replaces the recycled row's old one, so a
            // click always reads the lesson now shown. The time is checked at click time, so a row
            // drawn before the start opens the record once the start passes, even without a
            // redraw.
            holder.descTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace enter and exit calls bracket the handler's work.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (info.isEnroll()) {
                        if (ServerTime.getServerTime() > info.getStartTime()) {
                            getContext().startActivity(
                                    IntentFactory.createOpenCourseRecord(getContext(),
                                                                         info.getId()));
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_img)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView nameTv;
        @BindView(R.id.tv_content)
        TextView descTv;
        @BindView(R.id.tv_right)
        TextView rightTv;

        @BindView(R.id.view_line)
        View lineView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
