/*
 * Lists CoursePackage offers, each row showing a title, the price or a free label, the duration
 * with the review count, and a sign-up label driven by the remaining quota. Tapping a row with
 * quota logs the tap and starts sign-up. Paid packages open the payment confirmation screen, and
 * free ones are passed to the hosting context through OnClickFreeListener. The tap handler casts
 * mContext to CoursePackageActivity for the current course id, name and tutor, and to
 * OnClickFreeListener for free packages. The adapter therefore needs a context that is both. Rows
 * use item_coursepackage and cache their views in a ViewHolder tag.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CoursePackage;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.course.CoursePackageActivity;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class CoursePackageAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list that getCount and getItem read directly, so it must not be null.
     */
    private List<CoursePackage> mList;

    public CoursePackageAdapter(Context mContext, List<CoursePackage> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder {
        TextView packagetitle;

        TextView packagecontent;
        TextView packagecontent2;
        TextView tvnumber;
        LinearLayout onClickLayout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coursepackage, null);
            holder = new ViewHolder();
            holder.packagetitle=(TextView)convertView.findViewById(R.id.packagetitle);
            holder.packagecontent=(TextView)convertView.findViewById(R.id.packagecontent);
            holder.packagecontent2=(TextView)convertView.findViewById(R.id.packagecontent2);
            holder.tvnumber=(TextView) convertView.findViewById(R.id.number);
            holder.onClickLayout=(LinearLayout) convertView.findViewById(R.id.onClickLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CoursePackage course = mList.get(position);

        // The title gets a trailing colon, so "Basic" is shown as "Basic:".
        holder. packagetitle.setText(course.getPackageTitle()+":");
        // A price above zero is shown with the yuan sign and a separator in the normal colour;
        // zero or below counts as free and is drawn in the red sign-up colour.
        if(course.getPrice()>0){
            holder.packagecontent.setText("￥"+course.getPrice()+" ｜ ");
            holder.packagecontent.setTextColor(mContext.getResources().getColor(R.color.newslist_bgColor));
        }else{
            holder.packagecontent.setTextColor(mContext.getResources().getColor(R.color.course_signup_red));
            holder.packagecontent.setText("免费"+" ｜ ");
        }

        // Joins the day count and the review count into one line, each with its unit and separated
        // by a bar.
        holder.packagecontent2.setText(course.getDays()+"天"+" ｜ "+course.getReview_number()+"次辅导点评");
        // A quota above 5 shows only the sign-up text, a quota from 1 to 5 adds the remaining
        // seats in brackets, and 0 or below shows the full label in the line colour.
        if(course.getQuota_left()>0){
            if (course.getQuota_left() > 5) {
                holder.tvnumber.setText("立刻报名");
                holder.tvnumber.setTextColor(mContext.getResources().getColor(R.color.course_signup_green));
            } else {
                holder.tvnumber.setText("立刻报名(余" + course.getQuota_left() + "席)");
                holder.tvnumber.setTextColor(mContext.getResources().getColor(R.color.course_signup_green));
            }
        }else {
            holder.tvnumber.setText("已满");
            holder.tvnumber.setTextColor(mContext.getResources().getColor(R.color.course_line));
        }

        // A new listener is set on every bind so it captures this row's package, replacing the one
        // left by the reused row's earlier item.
        holder.onClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Only a quota of exactly 0 ends the tap without action; each path closes the
                // trace opened above.
                if(course.getQuota_left()==0){
                    NBSEventTraceEngine.onClickEventExit();
                }else{
                    // Logs the chosen package with the activity's current course id before either
                    // sign-up path.
                    AnalyticsEvents.logCoursePackage(mContext,((CoursePackageActivity) mContext).currentCourseId, course.getId());
                    if(course.getPrice()>0){
                        // Paid packages open the confirmation-and-pay screen with the course id,
                        // package id and title, plus the course name and tutor held by the
                        // activity.
                        mContext.startActivity(IntentFactory.createCourseConfirmationPayIntent(mContext,((CoursePackageActivity) mContext).currentCourseId,course.getId(),course.getPackageTitle(),((CoursePackageActivity) mContext).currentName,((CoursePackageActivity) mContext).currentTutor));
                    }else {
                        ((OnClickFreeListener) mContext).onClickFree(course);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            }
        });
        return convertView;
    }

    /**
     * Implemented by the hosting context, which receives free packages because the adapter does
     * not open the payment screen for them.
     */
    public interface OnClickFreeListener {
        void onClickFree(CoursePackage course);
    }
}
