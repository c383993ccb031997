/*
 * Shows video columns as rows with thumbnail, name, update count and price. Items come from the
 * ArrayAdapter base; getView recycles rows through ViewHolder and writes each field from the item
 * at that position.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.utils.DoubleFormatter;
import com.daltatec.muochi.utils.ImageLoader;

public class OpenCourseVideoColumnAdapter extends ArrayAdapter<OpenCourseVideoMainInfo> {

    private Context mContext;
    private int mResource;


    /**
     * Fixes the row layout through the private constructor, which keeps it for inflation.
     */
    public OpenCourseVideoColumnAdapter(Context context) {
        this(context, R.layout.adapter_open_course_video_column);
        this.mContext = context;
    }

    private OpenCourseVideoColumnAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.mContext = context;
        this.mResource = layoutResource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the last row hides its divider, using INVISIBLE so row heights stay equal; with 5
        // items, row 4 hides it.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        OpenCourseVideoMainInfo main = getItem(position);
        if (main != null) {
            holder.nameTv.setText(main.getName());
            holder.descTv.setText("已更新 " + main.getChildren_count() + " 期");

            // The price is divided by 100 as a float before formatting, so 1990 becomes 19.9f, and
            // the currency sign is then prefixed.
            String price = DoubleFormatter.formatNumber(main.getPrice() / 100f);
            holder.priceTv.setText("¥" + price);

            // An empty or null thumb clears the image so a recycled row does not show the previous
            // item's picture.
            if (!TextUtils.isEmpty(main.getThumb())) {
                ImageLoader.loadImage(getContext(), main.getThumb(), holder.imageView);

            } else {
                holder.imageView.setImageDrawable(null);
            }
        }
        return convertView;
    }
    public class ViewHolder {
        @BindView(R.id.iv_thumb)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView nameTv;
        @BindView(R.id.view_line)
        View lineView;
        @BindView(R.id.tv_desc)
        TextView descTv;
        @BindView(R.id.tv_price)
        TextView priceTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }



}
