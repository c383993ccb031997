/*
 * Shows a list of deposit options, one row per OpenCourseDepositInfo with its description and its
 * price followed by the yuan character. Rows are reused: a ViewHolder kept in the view's tag saves
 * the id lookups, and both text views are set again on each bind.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseDepositInfo;

public class OpenCourseDepositAdapter extends ArrayAdapter<OpenCourseDepositInfo> {

    private Context mContext;
    private int mResource;

    /**
     * Only public constructor; it fixes the row layout, which the private constructor saves in
     * mResource for inflation.
     */
    public OpenCourseDepositAdapter(Context context) {
        this(context, R.layout.adapter_open_course_deposit);
        mContext = context;
    }

    private OpenCourseDepositAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_price)
        TextView priceTv;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        final OpenCourseDepositInfo openCourseDepositInfo = getItem(position);
        // A null item leaves a recycled row showing the title and price of the item it showed
        // before.
        if (openCourseDepositInfo != null) {
            viewHolder.titleTv.setText(openCourseDepositInfo.getInfo());
            // The price is appended as given, with no scaling or formatting, unlike the choose
            // list, which divides its stored price by 100.
            viewHolder.priceTv.setText(openCourseDepositInfo.getPrice() + "元");
        }

        return view;
    }

}
