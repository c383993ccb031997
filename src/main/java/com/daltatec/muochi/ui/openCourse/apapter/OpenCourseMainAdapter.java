/*
 * Fills each row of a list of open-course lessons with a banner, name, start time, enrollment
 * text, price, a purchased mark and an action button whose label, colour, background and click
 * behaviour follow the lesson status. For status 1 the button starts enrollment. It checks the
 * WeChat client and sends an enroll-pay request for the lesson through the app-wide spice manager
 * while a progress dialog shows. On success it passes the returned payment data to
 * WXPayEntryActivity, started for result from the adapter's context. Status 2 opens a course guide
 * and status 3 a lesson record. Rows are recycled through a holder kept in each row's tag.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseEnrollPayRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;

public class OpenCourseMainAdapter extends ArrayAdapter<OpenCourseLessonInfo> {

    private Context mContext;
    private int mResource;
    /**
     * Created anew on each enroll click and dismissed by either request callback, but only while
     * it is still showing.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * WeChat API handle, created and registered in the public constructor; the enroll click uses
     * it to check that the client is installed and which API level it supports.
     */
    private IWXAPI wxApi;

    /**
     * Public entry point: fixes the row layout, then registers the app id with WeChat so payment
     * can be launched later.
     */
    public OpenCourseMainAdapter(Context context) {
        this(context, R.layout.adapter_open_course_main);
        this.mContext = context;
        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * Keeps the layout id in mResource for inflation in getView.
     */
    private OpenCourseMainAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views looked up once, then cached in the tag; a recycled
        // row reuses that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.open_course_main_iv);
            holder.markTv = (TextView) convertView.findViewById(R.id.open_course_main_tv_mark);
            holder.nameTv = (TextView) convertView.findViewById(R.id.open_course_main_tv_title);
            holder.timeTv = (TextView) convertView.findViewById(R.id.open_course_main_tv_time);
            holder.signUpTv = (TextView) convertView.findViewById(R.id.open_course_main_tv_sign_up);
            holder.priceTv = (TextView) convertView.findViewById(R.id.open_course_main_tv_price);
            holder.funcBtn = (Button) convertView.findViewById(R.id.open_course_main_tv_func);
            holder.bottomLine = (TextView) convertView.findViewById(R.id.open_course_main_tv_bottom_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The divider shows under every row but the last. With 5 items, positions 0 to 3 show it
        // and position 4 hides it. Both branches set visibility because a recycled row carries its
        // previous state.
        if(position < getCount() - 1){
            holder.bottomLine.setVisibility(View.VISIBLE);
        }else {
            holder.bottomLine.setVisibility(View.INVISIBLE);
        }

        // When getItem returns null, only the divider is updated and the row keeps whatever
        // content it last showed.
        final OpenCourseLessonInfo info = getItem(position);

        if (info != null) {
            String banner = info.getBanner();
            // Glide shows the placeholder while loading and on error, and crops the banner to fill
            // the image view.
            Glide.with(getContext()).load(banner).asBitmap().centerCrop().error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.imageView);
            
            holder.nameTv.setText(info.getName());
            holder.timeTv.setText(TimeFormatUtil.formatDateTime(info.getStart_time()));
            holder.signUpTv.setText(info.getEnroll_info());
            // The price is the raw enroll price with the yuan sign prefixed.
            holder.priceTv.setText("￥" + info.getEnroll_price());

            // The purchased mark uses GONE rather than INVISIBLE, so it takes no space when the
            // lesson is not enrolled.
            if (info.is_enrolled()) {
                holder.markTv.setVisibility(View.VISIBLE);
                holder.markTv.setText("已购买");
            } else {
                holder.markTv.setVisibility(View.GONE);
            }

            // Status picks the button's look and click target, and each handled case sets its own
            // listener, replacing one left from the row's earlier use.
            switch (info.getStatus()) {
                case 1:
                    holder.funcBtn.setText("报名");
                    holder.funcBtn.setTextColor(Color.WHITE);
                    holder.funcBtn.setBackgroundResource(R.drawable.btn_open_course_signup_selector);
                    holder.funcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Enrollment needs the WeChat client. If it is missing, or its
                            // supported API level is below the threshold checked next, a toast is
                            // shown and no request is sent.
                            if (!wxApi.isWXAppInstalled()) {
                                Toast.makeText(mContext, "请安装微信客户端", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            //判断是否支持微信支付
                            final boolean supported = wxApi.getWXAppSupportAPI() >= 0x22000001;
                            if (!supported) {
                                Toast.makeText(mContext, "微信暂不支持支付", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // The request takes a list of lesson ids; here it is a one-element
                            // list holding this row's lesson id.
                            OpenCourseEnrollPayRequest request = new OpenCourseEnrollPayRequest();
                            ArrayList<String> lessons = new ArrayList<>();
                            lessons.add(info.getId());
                            request.setLessonIds(lessons);
                            mProgressDialog = new MyProgressDialog(getContext());
                            mProgressDialog.show();

                            // Both callbacks dismiss the dialog first, guarded so a dialog that is
                            // already gone is left alone.
                            App.getInstance().getSpiceManager().execute(request, new RequestListener<OpenCourseEnrollPayRequest.Response>() {
                                @Override
                                public void onRequestFailure(SpiceException e) {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onRequestSuccess(OpenCourseEnrollPayRequest.Response response) {
                                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                                        mProgressDialog.dismiss();
                                    }
                                    // A missing response or missing data is reported as a failure
                                    // to get the payment credential. Otherwise the data goes to
                                    // the pay activity as "openCoursePay" with type 0, and request
                                    // code 1 routes the outcome to the hosting Activity's
                                    // onActivityResult. The cast requires the adapter's context to
                                    // be an Activity.
                                    if (response != null && response.getData() != null) {
                                        Intent intent = new Intent(getContext(), WXPayEntryActivity.class);
                                        intent.putExtra("type", 0);
                                        intent.putExtra("openCoursePay", response.getData());
                                        ((Activity) getContext()).startActivityForResult(intent, 1);
                                    } else {
                                        Toast.makeText(mContext, "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }
                    });
                    break;
                case 2:
                    holder.funcBtn.setText("去上课");
                    holder.funcBtn.setTextColor(Color.WHITE);
                    holder.funcBtn.setBackgroundResource(R.drawable.btn_open_course_inclass_selector);
                    holder.funcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The guide is opened with the lesson's course id, not its own id.
                            getContext().startActivity(IntentFactory.createOpenCourseWechatGuide(getContext(), info.getCourse_id()));
                        }
                    });
                    break;
                case 3:
                    holder.funcBtn.setText("回顾");
                    holder.funcBtn.setTextColor(0xff22ab38);
                    holder.funcBtn.setBackgroundResource(R.drawable.btn_open_course_review_selector);
                    holder.funcBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The review opens the record screen keyed by the lesson's own id.
                            getContext().startActivity(IntentFactory.createOpenCourseRecord(getContext(), info.getId()));
                        }
                    });
                    break;
            }

        }
        return convertView;
    }

    /**
     * Caches the row's views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        private ImageView imageView;
        private TextView markTv;
        private TextView nameTv;
        private TextView timeTv;
        private TextView signUpTv;
        private TextView priceTv;
        private Button funcBtn;
        private TextView bottomLine;
    }
}
