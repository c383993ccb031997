/*
 * Fills a list of open-course entries, each with a name, a lesson count and a square thumbnail
 * sized to about half the screen width. A row is inflated once, and its holder binds the three
 * views through ButterKnife and is kept in the row's tag for reuse.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseMainAllInfo;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.ScreenUtils;

public class OpenCourseMainAllAdapter extends ArrayAdapter<OpenCourseMainAllInfo> {
    private Context mContext;
    private int mResource;

    /**
     * Always uses the all-courses row layout.
     */
    public OpenCourseMainAllAdapter(Context context) {
        this(context, R.layout.adapter_open_course_main_all);
        this.mContext = context;
    }

    private OpenCourseMainAllAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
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

        OpenCourseMainAllInfo info = getItem(position);

        if (info != null) {
            holder.titleTv.setText(info.getName());
            // Appends a lessons suffix to the course count, so 12 becomes "12节课程".
            holder.infoTv.setText(info.getCourse_counts() + "节课程");

            // Side length is half of the screen width after 8dp is taken off. For example, on a
            // 1080px screen where 8dp is 24px, the result is (1080 - 24) / 2 = 528px for both
            // width and height.
            float width = (ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dipToPx(mContext, 8.0F)) / 2;
            // These are LinearLayout params, so the image's parent in the row layout must be a
            // LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) width, (int) width);
            holder.imageView.setLayoutParams(params);

            ImageLoader.loadImage(getContext(), info.getThumb(), holder.imageView);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_info)
        TextView infoTv;

        /**
         * Binding runs once per inflated row, here in the constructor.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
