/*
 * Lists mall commodities, each row showing the title, the price, an optional struck-through
 * original price and a thumbnail. Holders kept in row tags avoid repeated view lookups. The
 * thumbnail height is fixed once per inflated row at half the screen width.
 */
package com.daltatec.muochi.ui.mall.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.mall.Commodity;
import com.daltatec.muochi.utils.ScreenUtils;

public class MallListAdapter extends ArrayAdapter<Commodity> {

    private Context mContext;
    private int mResource;

    public MallListAdapter(Context context) {
        this(context, R.layout.activity_mall_list_item);
        mContext = context;
    }

    private MallListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder setup and image sizing happen only for newly inflated rows. Recycled rows take
        // the holder from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.mall_list_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.mall_list_tv_name);
            holder.descTv = (TextView) convertView.findViewById(R.id.mall_list_tv_desc);
            holder.priceTv = (TextView) convertView.findViewById(R.id.mall_list_tv_price);
            holder.originPriceTv = (TextView) convertView.findViewById(R.id.mall_list_tv_origin_price);
            convertView.setTag(holder);

            // A 1080 px wide screen gives 540 px. Since the width fills the parent, a column half
            // a screen wide shows a square image.
            int height = ScreenUtils.getScreenWidth(getContext()) / 2;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
            holder.imageView.setLayoutParams(params);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Commodity item = getItem(position);
        if (item != null) {
            holder.nameTv.setText(item.getTitle());
            // The price string is shown as given, after a currency sign and a space, with no
            // number formatting here.
            holder.priceTv.setText("\uffe5 " + item.getPrice());

            // Only null, empty or the exact string "0.00" hide the original price. A value such as
            // "0" or "0.0" would still be shown.
            if (TextUtils.isEmpty(item.getOrigin_price()) || "0.00".equals(item.getOrigin_price())) {
                holder.originPriceTv.setVisibility(View.GONE);
            } else {
                // Visibility is set in both branches because a recycled row may come from an item
                // in the other state.
                holder.originPriceTv.setVisibility(View.VISIBLE);
                holder.originPriceTv.setText("\uffe5 " + item.getOrigin_price());
                // The strike-through flag is added to the paint's existing flag set.
                holder.originPriceTv.setPaintFlags(holder.originPriceTv.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            String thumb = item.getThumb();
            // Glide replaces any earlier load into this recycled ImageView. The placeholder covers
            // both loading and failure.
            Glide.with(getContext())
                    .load(thumb)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imageView);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView imageView;
        TextView nameTv;
        TextView descTv;
        TextView priceTv;
        TextView originPriceTv;
    }
}
