/*
 * Binds advertising items to rows that each show one image sized from the screen width, and opens
 * an item's URL in a web view when the image is tapped. setType picks a full-width look with a top
 * line (type 1) or a half-width look (any other value). The type is read when a row is first
 * inflated and again on every bind, so it should be set before the list is shown.
 */
package com.daltatec.muochi.ui.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.mall.Advertising;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.AnalyticsEvents;

/**
 * 广告位适配器
 */
public class AdvGridAdapter extends ArrayAdapter<Advertising> {

    /**
     * Starts at 0, so the half-width mode applies until setType(1) is called.
     */
    private int type;
    private Context mContext;
    private int mResource;

    public AdvGridAdapter(Context context) {
        this(context, R.layout.adapter_adv);
        mContext = context;
    }

    private AdvGridAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder and image height are set up only for newly inflated rows, so a recycled row
        // keeps the height of the type in force when it was created.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.adv_img);
            holder.toplineView = convertView.findViewById(R.id.adv_top_line);
            convertView.setTag(holder);

            if (type == 1) {
                // Keeps a 750:260 shape across the full screen width: 1080 px gives 1080 / 750.0 =
                // 1.44, times 260 = 374.4, truncated to 374 px.
                int height = (int) ((float) (ScreenUtils.getScreenWidth(getContext()) / 750.0) * 260.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
                holder.imageView.setLayoutParams(params);
            } else {
                // The width is halved with integer division first: 1080 px gives 540 / 750.0 * 260
                // = 187.2, truncated to 187 px.
                int height = (int) ((float) (ScreenUtils.getScreenWidth(getContext()) / 2 / 750.0) * 260.0F);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
                holder.imageView.setLayoutParams(params);
            }
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Reset on every bind because a recycled row may still show the other mode's line state.
        if (type == 1) {
            holder.toplineView.setVisibility(View.VISIBLE);
        } else {
            holder.toplineView.setVisibility(View.GONE);
        }

        final Advertising info = getItem(position);

        if (info != null) {
            String image = info.getImage();
            Glide.with(getContext())
                    .load(image)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imageView);

            // A new listener is attached on each bind, so a tap refers to the item now shown and
            // not to an earlier use of the recycled view.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null or empty URL makes the tap do nothing. Otherwise the click is logged
                    // with a flag for the full-width mode before the web view starts.
                    if (!TextUtils.isEmpty(info.getUrl())) {
                        AnalyticsEvents.logMallAdsClick(mContext, info.getUrl(), type == 1);
                        mContext.startActivity(IntentFactory.createWebViewIntent(mContext, info.getUrl()));
                    }
                }
            });
        }
        return convertView;
    }

    public void setType(int type) {
        this.type = type;
    }

    private class ViewHolder {
        ImageView imageView;
        View toplineView;
    }
}
