/*
 * Lists the open-course video series on the main screen, one row per OpenCourseVideoMainInfo.
 * getView recycles row views through a ViewHolder kept in the tag and toggles the dividers by
 * position. It then fills the tutor name, the update count, an unread marker and the thumbnail.
 * The holder sizes the thumbnail to a third of the screen width when it is created, so each
 * inflated row makes that layout change once.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.ScreenUtils;

/**
 * 公开课视频主页
 */
public class OpenCourseVideoMainAdapter extends ArrayAdapter<OpenCourseVideoMainInfo> {

    private Context mContext;
    private int mResource;

    /**
     * Callers can only choose the context; the row layout is fixed to
     * adapter_open_course_video_main.
     */
    public OpenCourseVideoMainAdapter(Context context) {
        this(context, R.layout.adapter_open_course_video_main);
        this.mContext = context;
    }

    private OpenCourseVideoMainAdapter(Context context, int resource) {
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

        // Dividers are hidden on positions 0, 3, 6 and so on, and shown elsewhere. For example,
        // position 4 gives 4 % 3 = 1, so both show. Both branches set visibility because a
        // recycled row carries its old state.
        if (position % 3 != 0) {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.spaceLine.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.GONE);
            holder.spaceLine.setVisibility(View.GONE);
        }

        final OpenCourseVideoMainInfo item = getItem(position);
        if (item != null) {
            holder.nameTv.setText(item.getTutor_name() + "老师");
            holder.descTv.setText("已更新 " + item.getChildren_count() + " 期");
            // The icon is cleared in the else branch so that a recycled row which once had updates
            // does not keep the marker.
            if (item.is_update()) {
                holder.descTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_unread, 0,
                                                                      0, 0);
            } else {
                holder.descTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // A null or empty thumb skips the load and clears the ImageView.
            if (!TextUtils.isEmpty(item.getThumb())) {
                ImageLoader.loadImage(getContext(), item.getThumb(), holder.imageView);
            } else {
                holder.imageView.setImageDrawable(null);
            }
        }
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView nameTv;
        @BindView(R.id.tv_desc)
        TextView descTv;

        @BindView(R.id.view_line)
        View lineView;
        @BindView(R.id.view_space_line)
        View spaceLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // getContext() resolves to the enclosing adapter, which needs ViewHolder to be a
            // non-static inner class. The height is one third of the screen width, for example 360
            // px on a 1080 px screen. The new params give full width at that height and replace
            // the layout's own params for the thumbnail.
            float height = ScreenUtils.getScreenWidth(getContext()) / 3;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, (int) height);
            imageView.setLayoutParams(params);
        }
    }
}
