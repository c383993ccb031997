/*
 * Shows courses through an ArrayAdapter with one row per course: name, tutor line, thumbnail, a
 * free-package badge and a sign-up badge. The badges' colours and text follow the course's quota
 * flags. Rows are recycled through a ViewHolder kept on the view tag, and the divider is hidden on
 * the first row only.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.utils.ImageLoader;

public class OtherCourselistAdapter extends ArrayAdapter<Course> {

    private Context mContext;

    /**
     * The layout id passed to the constructor replaces this default, and getView inflates it, so
     * that layout must contain every id the holder looks up.
     */
    private int mResource = R.layout.item_othercourse;

    public OtherCourselistAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A holder is built only for a new view; recycled views were made here, so their tag is
        // already a ViewHolder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
            holder.tvtutor = (TextView) convertView.findViewById(R.id.tv_coursename);
            holder.image = (ImageView) convertView.findViewById(R.id.img);

            holder.freeLayout = (LinearLayout) convertView.findViewById(R.id.freeLayout);
            holder.signupLayout = (LinearLayout) convertView.findViewById(R.id.signupLayout);
            holder.tvFree = (TextView) convertView.findViewById(R.id.tv_free);
            holder.tvNotFree = (TextView) convertView.findViewById(R.id.tv_signup);
            holder.dividerline = convertView.findViewById(R.id.line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Course course = getItem(position);
        if (course != null) {
            // No divider above the first row; every other row shows one.
            if (position == 0) {
                holder.dividerline.setVisibility(View.GONE);
            } else {
                holder.dividerline.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setText(course.getName());
            // With no tutor the line is blank; a tutor with an empty name still shows the label
            // with nothing after it.
            if(course.getTutor()==null){
                holder.tvtutor.setText("");
            }else {
                String r = TextUtils.isEmpty(course.getTutor().getName())?"":course.getTutor().getName();
                holder.tvtutor.setText("播讲导师：" + r);
            }
            ImageLoader.loadImage(mContext, course.getThumb(), holder.image);


            // The free badge is visible only when the course has a free package.
            if(!course.isHas_free_package()) {
                holder.freeLayout.setVisibility(View.GONE);
            }else {
                holder.freeLayout.setVisibility(View.VISIBLE);
            }
            // The badge backgrounds are cast to GradientDrawable, so these layouts need shape
            // backgrounds. Both branches set a colour, so a recycled row is recoloured for the
            // current course.
            GradientDrawable c = (GradientDrawable)holder.freeLayout.getBackground();
            // With no free quota the badge turns grey with main text colour; otherwise it is red
            // with white text.
            if (!course.isHas_free_quota()) {
                c.setColor(mContext.getResources().getColor(R.color.befor));
                holder.tvFree.setTextColor(mContext.getResources().getColor(R.color.newslist_maintextColor));
            } else {
                c.setColor(mContext.getResources().getColor(R.color.course_red));
                holder.tvFree.setTextColor(mContext.getResources().getColor(R.color.white));
            }

            GradientDrawable c1 = (GradientDrawable)holder.signupLayout.getBackground();
            // A course with no quota shows the full label in grey; otherwise it shows the
            // open-for-sign-up label in blue with white text.
            if (!course.isHas_quota()) {
                c1.setColor(mContext.getResources().getColor(R.color.befor));
                holder.tvNotFree.setText("已报满");
                holder.tvNotFree.setTextColor(mContext.getResources().getColor(R.color.newslist_maintextColor));
            } else {
                c1.setColor(mContext.getResources().getColor(R.color.course_blue));
                holder.tvNotFree.setText("可报名");
                holder.tvNotFree.setTextColor(mContext.getResources().getColor(R.color.white));
            }

        }

        return convertView;
    }


    public class ViewHolder {
        ImageView image;
        TextView tvTitle;
        TextView tvtutor;//老师

        LinearLayout freeLayout; //免费
        LinearLayout signupLayout;
        TextView tvFree;
        TextView tvNotFree;
        View dividerline;

    }

}
