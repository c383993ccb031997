/*
 * Shows purchase records as rows with the buyer's name, the item title, a relative purchase time
 * with a fixed suffix, and a thumbnail. Views are looked up once per inflated row and kept in a
 * holder stored in the row's tag.
 */
package com.daltatec.muochi.ui.mall.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.mall.MallBuyRecord;
import com.daltatec.muochi.utils.ScreenUtils;

public class MallBuyListAdapter extends ArrayAdapter<MallBuyRecord> {

    private Context mContext;
    private int mResource;

    public MallBuyListAdapter(Context context) {
        this(context, R.layout.activity_mall_buy_list_item);
        mContext = context;
    }

    private MallBuyListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Holder setup and image sizing happen only on first inflation. Recycled rows get the
        // holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.mall_buy_list_iv);
            holder.nameTv = (TextView) convertView.findViewById(R.id.mall_buy_list_tv_name);
            holder.descTv = (TextView) convertView.findViewById(R.id.mall_buy_list_tv_desc);
            holder.timeTv = (TextView) convertView.findViewById(R.id.mall_buy_list_tv_time);
            convertView.setTag(holder);

            // A 1080 px wide screen gives a 360 px tall image, while the width fills the parent.
            int height = ScreenUtils.getScreenWidth(getContext()) / 3;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
            holder.imageView.setLayoutParams(params);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MallBuyRecord item = getItem(position);
        if (item != null) {
            holder.nameTv.setText(item.getUser_name());
            holder.descTv.setText(item.getTitle());
            // ctime is taken as seconds and scaled to milliseconds, and the 1000L keeps the
            // product in long arithmetic. The text is relative to the current time, so it changes
            // only when the row is bound again.
            holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(item.getCtime() * 1000L).toString() + "购买");

            String thumb = item.getThumb();
            // The placeholder drawable is used both while loading and when loading fails.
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
        TextView timeTv;
    }
}
