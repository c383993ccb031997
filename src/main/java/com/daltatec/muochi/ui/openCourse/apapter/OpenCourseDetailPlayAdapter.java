/*
 * Lists an open course's lessons as simple rows, each holding an image view, a title and a divider
 * line. getView reuses rows through the ViewHolder kept in the row tag, hides the divider under
 * the last row and adds a status hint to the title.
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
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;

public class OpenCourseDetailPlayAdapter extends ArrayAdapter<OpenCourseLessonInfo> {

    private Context mContext;
    private int mResource;

    public OpenCourseDetailPlayAdapter(Context context) {
        this(context, R.layout.adapter_open_course_detail_play);
        mContext = context;
    }

    private OpenCourseDetailPlayAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    /**
     * A new row gets its holder from binding and stores it as the tag. A recycled row reads the
     * holder back from that tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // INVISIBLE rather than GONE keeps the space the divider takes. With a single item,
        // position 0 equals getCount() - 1, so its line hides.
        if (position >= getCount() - 1)//最后一个 不显示下划线
            holder.lineView.setVisibility(View.INVISIBLE);
        else
            holder.lineView.setVisibility(View.VISIBLE);

        OpenCourseLessonInfo info = getItem(position);

        if (info != null) {
            // A recorded lesson always gets the playback hint, even with status 2. Status 2 alone
            // gets the join-group hint, and anything else gets no suffix.
            String enName = info.is_recorded() ? "(在线听回放)" : (info.getStatus() == 2 ? "(进群听课)" : "");
            holder.titleTv.setText(info.getName() + enName);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.view_line)
        View lineView;
        @BindView(R.id.iv_img)
        ImageView imageView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
