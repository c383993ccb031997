/*
 * Fills list rows for open-course categories, each showing a banner face, a name and a line with
 * lesson and enroll counts, where the enroll count is coloured. Rows are inflated from one fixed
 * layout and reused through a ViewHolder kept in the view's tag. The divider shows only in mentor
 * mode and is hidden on the last row; setMentor affects only rows drawn after it.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseCategoryInfo;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseAllListAdapter extends ArrayAdapter<OpenCourseCategoryInfo> {

    private Context mContext;
    private int mResource;
    private boolean isMentor;

    public OpenCourseAllListAdapter(Context context) {
        this(context, R.layout.adapter_open_course_all_list);
        this.mContext = context;
    }

    /**
     * Private so that every adapter uses the fixed row layout passed in by the public constructor.
     */
    private OpenCourseAllListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    public void setMentor(boolean mentor) {
        isMentor = mentor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(convertView);
            // Storing the holder as the tag lets a recycled row reuse its bound views instead of
            // binding again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // With 5 items, position 4 always hides the line, and when isMentor is false every row
        // hides it; INVISIBLE keeps the line's space so row heights stay equal.
        if (position == getCount() - 1 || !isMentor) {
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }

        // A null item leaves the row's views untouched, so a reused row keeps what it showed
        // before.
        OpenCourseCategoryInfo bean = getItem(position);
        if (bean != null) {
            viewHolder.faceView.setFace(bean.getBanner());
            viewHolder.nameTv.setText(bean.getName());
            // For 10 lessons and enroll count "12" the text is 17 chars long, so the span runs
            // from 17-5-2=10 to 12, which covers exactly "12".
            SpannableStringBuilder spannable = new SpannableStringBuilder("共" + bean.getLesson_count() + "节 / 已有 " + bean.getEnroll_count() + "人 在学习");
            // Highlight the enroll count, which sits just before the 5-char trailing text
            spannable.setSpan(new ForegroundColorSpan(0xff4aba92), spannable.length() - 5 - bean.getEnroll_count().length(), spannable.length() - 5, 0);
            viewHolder.descTv.setText(spannable);
        }
        return convertView;
    }

    /**
     * The fields are package-visible so that the binding class can assign and clear them.
     */
    public class ViewHolder {
        @BindView(R.id.user_face)
        UserFaceView faceView;
        @BindView(R.id.tv_title)
        TextView nameTv;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.view_line)
        View lineView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
