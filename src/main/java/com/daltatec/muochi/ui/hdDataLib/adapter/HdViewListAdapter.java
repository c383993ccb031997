/*
 * Fills a list with one image per ImageItem using the adapter_adv layout and a ViewHolder kept in
 * each row's tag. Glide loads each item's image, center-cropped, with a placeholder shown while
 * loading and on error.
 */
package com.daltatec.muochi.ui.hdDataLib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ScreenUtils;

public class HdViewListAdapter extends ArrayAdapter<ImageItem> {

    private int mResource;
    private Context mContext;

    public HdViewListAdapter(Context context) {
        // Callers cannot choose the layout; the private constructor stores the resource that
        // getView inflates.
        this(context, R.layout.adapter_adv);
        mContext = context;
    }

    private HdViewListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A holder is built only for new rows; recycled rows reuse the one already stored in
            // their tag.
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            ViewHolder holder = new ViewHolder();

            holder.imageView = (ImageView) convertView.findViewById(R.id.adv_img);
            holder.toplineView = convertView.findViewById(R.id.adv_top_line);
            convertView.setTag(holder);
            // For a 1080 px wide screen at density 3, 44 dp is 132 px, so (1080 - 132) / 3 = 316.
            int width = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dip2px(mContext, 44F)) / 3;
            // Each cell is full width with its height set to the width value.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, width);
            holder.imageView.setLayoutParams(params);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Every row, recycled or new, hides the top line.
        holder.toplineView.setVisibility(View.GONE);
        ImageItem item = getItem(position);
        if (item != null) {
            String url = item.getImage();
            // Loading into the ImageView ties the request to that view, so a recycled row's
            // earlier load gives way to the new one.
            Glide.with(getContext())
                    .load(url)
                    .asBitmap()
                    .centerCrop()
                    .error(R.drawable.placeholder)
                    .placeholder(R.drawable.placeholder)
                    .into(holder.imageView);

        }
        return convertView;
    }

    private class ViewHolder {

        ImageView imageView;
        View toplineView;
    }
}
