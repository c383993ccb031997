/*
 * Shows an in-memory list of gold records, each row with its description, a formatted time and a
 * signed price amount. Callers fill the list with clear, add and addAll. Those methods do not call
 * notifyDataSetChanged, so the caller must refresh the list after changing it. Rows are recycled
 * through a tagged ViewHolder.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseGoldInfo;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.TimeFormatUtil;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseMyGoldAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Created empty in the constructor and never reassigned, so the null checks below always pass.
     */
    private List<OpenCourseGoldInfo> messages;//消息列表

    private MyProgressDialog mProgressDialog;

    public OpenCourseMyGoldAdapter(Context context) {
        super();
        this.messages = new ArrayList<>();
        this.mContext=context;
    }

    @Override
    public int getCount() {
        return messages!=null?messages.size():0;
    }

    @Override
    public OpenCourseGoldInfo getItem(int position) {
        // Throws for a position outside the list, as List.get does.
        return messages!=null?messages.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_open_course_my_gold, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OpenCourseGoldInfo info=getItem(position);
        if (info!=null){
            holder.contentTv.setText(info.getInfo());
            String time= TimeFormatUtil.formatTodayYesterday(info.getTime());
            if(!TextUtils.isEmpty(time)){
                // Times longer than five characters show the last five at 12dp and the rest at
                // 14dp. For a time of length 8, characters 0 to 3 get 14dp and 3 to 8 get 12dp.
                if (time.length()>5){
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(time);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(14, true), 0, time.length() - 5, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), time.length() - 5, time.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.timeTv.setText(spannableStringBuilder);
                }else{
                    holder.timeTv.setText(time);
                }
            }else{
                holder.timeTv.setText("");
            }
            // Positive amounts get a leading plus and their own colour, so 5 shows as "+5". Zero
            // and negative amounts print as is, so -3 shows as "-3".
            if (info.getPrice()>0){
                holder.titleTv.setText("+"+info.getPrice());
                holder.titleTv.setTextColor(0xffd0021b);
            }else{
                holder.titleTv.setText(String.valueOf(info.getPrice()));
                holder.titleTv.setTextColor(0xff4a4a4a);
            }
        }
        return convertView;
    }

    /**
     * Holds one row's views, filled by the generated binding class.
     */
    public class ViewHolder {
        @BindView(R.id.tv_time)
        TextView timeTv;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_content)
        TextView contentTv;
        @BindView(R.id.view_bottom_line)
        View bottomLineView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Empties the list without redrawing it.
     */
    public void clear(){
        if (messages!=null){
            messages.clear();
        }
    }
    public void add(OpenCourseGoldInfo data){
        if (messages!=null){
            messages.add(data);
        }
    }
    /**
     * position must be between 0 and the current size, or List.add throws.
     */
    public void add(OpenCourseGoldInfo data,int position){
        if (messages!=null){
            messages.add(position,data);
        }
    }
    /**
     * Appends in the given order and throws if data is null.
     */
    public void addAll(List<OpenCourseGoldInfo> data){
        if (messages!=null){
            messages.addAll(data);
        }
    }
}
