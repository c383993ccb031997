/*
 * Fills a list view with one row per lesson, showing its rank number, name, enroll price, enroll
 * info and an action button chosen by the lesson's status. getView reuses a row's holder through
 * the view tag, fills it from the item, and attaches click handlers. A sign-up click is reported
 * to the listener set through setOnRankClickListener; the other clicks log an analytics event and
 * open another screen. Rows are recycled, so each branch sets again every property it shows.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.text.DecimalFormat;

public class OpenCourseDetailRankAdapter extends ArrayAdapter<OpenCourseLessonInfo> {

    /**
     * Used to inflate rows and show the login dialog. The click handlers read the adapter's own
     * context through getContext instead.
     */
    private Context mContext;
    private int mResource;

    /**
     * Receives sign-up clicks. It may stay null, and then those clicks do nothing beyond tracing.
     */
    private OnRankClickListener onRankClickListener;

    public OpenCourseDetailRankAdapter(Context context) {
        this(context, R.layout.adapter_open_course_detail_rank);
        this.mContext = context;
    }

    private OpenCourseDetailRankAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A fresh row is inflated and bound once, and its holder is kept in the tag so later reuse
        // skips the id lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The rank shown is one-based: position 0 displays 1.
        viewHolder.numTv.setText(String.valueOf(position + 1));
        // The divider is hidden under the last row only, and INVISIBLE keeps its space. With three
        // items, rows 0 and 1 show it and row 2 does not.
        if(position!=getCount()-1){
            viewHolder.lineView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.lineView.setVisibility(View.INVISIBLE);
        }

        final OpenCourseLessonInfo info = getItem(position);
        if (info != null) {
            viewHolder.titleTv.setText(info.getName());
            String priceStr = "";
            try {
                // The enroll price is parsed as a number, divided by 100 and shown with two
                // decimals: "1999" becomes 19.99 and "5" becomes 0.05. An empty or unparsable
                // value leaves only the currency symbol.
                if (!TextUtils.isEmpty(info.getEnroll_price())) {
                    double price = Float.parseFloat(info.getEnroll_price()) / 100;
                    DecimalFormat format = new DecimalFormat("#0.00");
                    priceStr = format.format(price);
                }
            } catch (NumberFormatException e) {
            }
            viewHolder.priceTv.setText("￥" + priceStr);
            viewHolder.signupTv.setText(info.getEnroll_info());

            // The icon beside the enroll info depends on whether the user is enrolled in this
            // lesson.
            if (info.is_enrolled()) {
                viewHolder.signupTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_open_course_ok, 0, 0, 0);
            } else {
                viewHolder.signupTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_open_course_peoples, 0, 0, 0);
            }

            // Status 1 shows the sign-up button, 2 the go-to-class button, 3 the review button,
            // and any other value hides the button. Each shown case sets text, color, background
            // and listener again, because the recycled row may carry another case's setup.
            switch (info.getStatus()) {
                case 1:
                    viewHolder.funcBtn.setVisibility(View.VISIBLE);
                    viewHolder.funcBtn.setText("报名");
                    viewHolder.funcBtn.setTextColor(Color.WHITE);
                    viewHolder.funcBtn.setBackgroundResource(R.drawable.btn_open_course_signup_selector);
                    viewHolder.funcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            if (onRankClickListener != null) {
                                // Only the row position is passed, not the lesson.
                                onRankClickListener.onSignup(position);
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                case 2:
                    viewHolder.funcBtn.setVisibility(View.VISIBLE);
                    viewHolder.funcBtn.setText("去上课");
                    viewHolder.funcBtn.setTextColor(Color.WHITE);
                    viewHolder.funcBtn.setBackgroundResource(R.drawable.btn_open_course_inclass_selector);
                    viewHolder.funcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            // Going to class requires a login. Without one, the login dialog opens
                            // and no event is logged.
                            if (!LocalSession.getInstance().hasLogin()) {
                                App.showLoginDialog(mContext);
                            } else {
                                AnalyticsEvents.logWeixinCourseGuideClick(getContext(), info.getId());
                                // The guide screen is opened with the lesson's course id, while
                                // the analytics event records the lesson id.
                                getContext().startActivity(IntentFactory.createOpenCourseWechatGuide(getContext(), info.getCourse_id()));
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                case 3:
                    viewHolder.funcBtn.setVisibility(View.VISIBLE);
                    viewHolder.funcBtn.setText("回顾");
                    // The review label uses a fixed opaque text color instead of white.
                    viewHolder.funcBtn.setTextColor(0xff22ab38);
                    viewHolder.funcBtn.setBackgroundResource(R.drawable.btn_open_course_review_selector);
                    viewHolder.funcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            AnalyticsEvents.logWeixinCourseRecordClick(getContext(), info.getId());
                            getContext().startActivity(IntentFactory.createOpenCourseRecord(getContext(), info.getId()));
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    break;
                default:
                    // GONE removes the button from the layout, so the row closes up around it.
                    viewHolder.funcBtn.setVisibility(View.GONE);
                    break;
            }

        }

        return convertView;
    }

    public void setOnRankClickListener(OnRankClickListener onRankClickListener) {
        this.onRankClickListener = onRankClickListener;
    }

    /**
     * Callback for the sign-up button, given the row position.
     */
    public interface OnRankClickListener {
        void onSignup(int position);
    }

    public class ViewHolder {

        @BindView(R.id.open_course_detail_rank_tv_num)
        TextView numTv;
        @BindView(R.id.open_course_detail_rank_tv_title)
        TextView titleTv;
        @BindView(R.id.open_course_main_tv_price)
        TextView priceTv;
        @BindView(R.id.open_course_detail_rank_tv_sign_up)
        TextView signupTv;
        @BindView(R.id.open_course_main_btn_func)
        Button funcBtn;
        @BindView(R.id.open_course_main_bottom_line)
        View lineView;

        /**
         * ButterKnife.bind finds the matching binding class from this holder's class name and
         * fills the annotated fields through it.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

}
