/*
 * Binds Course items into rows showing the course name, an integer progress percentage with a
 * matching progress bar, the registration date and a thumbnail. Views are cached in a ViewHolder
 * kept in the row tag.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.utils.ImageLoader;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MyCourselistAdapter extends ArrayAdapter<Course> {
    private Context mContext;
    private int mResource;
    private NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
    /**
     * Formats dates as year, month and day with Chinese unit characters, month and day padded to
     * two digits.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

    public class ViewHolder {
        TextView tvTitle;
        ProgressBar progressBar;
        TextView tvProgress;
        TextView tvRegisterTime;

        ImageView image;
    }

    public MyCourselistAdapter(Context context) {
        this(context, R.layout.item_mycourse);
    }

    private MyCourselistAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            viewHolder.tvProgress = (TextView) convertView.findViewById(R.id.tv_progress);
            viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            viewHolder.tvRegisterTime = (TextView) convertView.findViewById(R.id.registertime);
            viewHolder.image = (ImageView) convertView.findViewById(R.id.img);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        Course course = getItem(position);
        // A null course leaves a recycled row showing the previous course's values.
        if (course != null) {
            viewHolder.tvTitle.setText(course.getName());

            int percent = 0;

            // A zero total keeps the percent at 0 and avoids dividing by zero. Integer division
            // rounds down: progress 3 of 8 gives 300 / 8 = 37.
            if (course.getProgress_total() != 0) {
                percent = course.getProgress() * 100 / course.getProgress_total();
            }

            // Values of 100 or above are shown as "100%", but the progress bar still gets the
            // computed percent itself.
            if (percent < 100) {
                viewHolder.tvProgress.setText(percent + "%");
            } else {
                viewHolder.tvProgress.setText("100%");
            }
            viewHolder.progressBar.setProgress(percent);
            // register_time is read as Unix seconds and multiplied by 1000 because Date takes
            // milliseconds; for example 60 becomes 60000 ms.
            String registerTimeString = format.format(new Date(Long.valueOf(course.getRegister_time()) * 1000L));

            viewHolder.tvRegisterTime.setText(registerTimeString);

            ImageLoader.loadImage(mContext, course.getThumb(), viewHolder.image);

        }

        return convertView;
    }
}
