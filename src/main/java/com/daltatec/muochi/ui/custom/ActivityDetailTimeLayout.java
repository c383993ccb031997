/*
 * Shows a list of activity times as rows under a grey divider. setData stores the list and builds
 * the views at once: first a 20-pixel-high divider, then one inflated row per entry with its name
 * and its timestamp formatted as local date and time. Each call appends to the views already
 * present rather than replacing them.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.active.ActivityTime;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ActivityDetailTimeLayout extends LinearLayout {
    private List<ActivityTime> timeList;
    private Context context;
    private SimpleDateFormat dateFormat;

    public ActivityDetailTimeLayout(Context context) {
        super(context);
        this.context = context;
    }

    public ActivityDetailTimeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ActivityDetailTimeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    private void initView() {
        // A null or empty list adds nothing, not even the divider.
        if (this.timeList == null || this.timeList.size() == 0) {
            return;
        }
        // The format must exist before addTimeView runs, because each row uses it.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // 增添灰色的分隔线
        View view = new View(context);
        LayoutParams linearParams = new LayoutParams(LayoutParams.MATCH_PARENT, 20);
        view.setBackgroundColor(Color.parseColor("#EFEFEF"));
        view.setLayoutParams(linearParams);
        addView(view);

        for (ActivityTime time : timeList) {
            addTimeView(time);
        }
    }


    public void setData(List<ActivityTime> timeList) {
        this.timeList = timeList;
        initView();
    }


    private void addTimeView(ActivityTime time) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.active_time_item,null);
        TextView timeName  = (TextView) view.findViewById(R.id.timeItem_name);
        TextView timeValue = (TextView) view.findViewById(R.id.timeItem_time);
        // A null or empty name is shown as empty text.
        timeName.setText(TextUtils.isEmpty(time.getName()) ? "" : time.getName());
        // The stored time is in seconds, and the L suffix makes the multiplication long; for
        // example 60 becomes 60000 ms, one minute after the epoch.
        timeValue.setText(dateFormat.format(new Date(time.getTime()*1000L)));
        addView(view);
    }


}
