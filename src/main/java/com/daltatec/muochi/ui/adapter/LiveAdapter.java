/*
 * Binds Square.Live items into list rows showing the thumbnail, name, sub-name, formatted start
 * time and a status badge. Tapping a row opens WebViewActivity with the live item's video URL and
 * name. Each bind builds a new rounded badge background whose stroke and text colour depend on the
 * status code, and reuses views through a ViewHolder kept in the row tag.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Square;
import com.daltatec.muochi.ui.SquareImageView;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class LiveAdapter extends ArrayAdapter<Square.Live> {
    private int resource;
    private Context context;

    public LiveAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Rows are inflated from the resource given to the constructor and their child views are
        // looked up once; recycled rows get them back from the tag.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resource, null);

            viewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.liveListItemRootView);
            viewHolder.imageView = (SquareImageView) convertView.findViewById(R.id.liveListItem_logo);
            viewHolder.time = (TextView) convertView.findViewById(R.id.liveListItem_time);
            viewHolder.title = (TextView) convertView.findViewById(R.id.liveListItem_title);
            viewHolder.subTitle = (TextView) convertView.findViewById(R.id.liveListItem_subTitle);
            viewHolder.status = (TextView) convertView.findViewById(R.id.liveListItem_status);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final Square.Live curLive = getItem(position);
        // Set on every bind so that the click opens the live item now shown in this row, not the
        // one the recycled view first held.
        viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                context.startActivity(WebViewActivity.gotoWebViewActivity(context, curLive.getVideo_url(), curLive.getName(), 0));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        ImageLoader.loadImage(context, curLive.getThumb(), viewHolder.imageView);
        // A null name or sub-name is replaced by an empty string so that a recycled row never
        // keeps the previous item's text.
        viewHolder.title.setText(curLive.getName() == null ? "" : curLive.getName());
        viewHolder.subTitle.setText(curLive.getSub_name() == null ? "" : curLive.getSub_name());
        viewHolder.time.setText(TimeFormatUtil.formatDayTime(curLive.getStart_time()));

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.WHITE);
        // The 5 dp corner radius is converted to pixels for the current screen density; the stroke
        // width below is a fixed 2 pixels.
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(getContext(), 5.0F));

        // 0 is upcoming (green), 1 is live (red), 2 is replay (green) and 3 is ended (grey); text
        // colour and stroke share each colour. Any other value sets neither text nor stroke, so
        // the badge is plain white with whatever text the row held before.
        switch (curLive.getStatus()) {
            case 0:
                viewHolder.status.setText("即将开始");
                viewHolder.status.setTextColor(Color.parseColor("#22ac38"));
                gradientDrawable.setStroke(2, Color.parseColor("#22ac38"));
                break;
            case 1:
                viewHolder.status.setText("正在直播");
                viewHolder.status.setTextColor(Color.parseColor("#d0021b"));
                gradientDrawable.setStroke(2, Color.parseColor("#d0021b"));
                break;
            case 2:
                viewHolder.status.setText("查看回放");
                viewHolder.status.setTextColor(Color.parseColor("#22ac38"));
                gradientDrawable.setStroke(2, Color.parseColor("#22ac38"));
                break;
            case 3:
                viewHolder.status.setText("已结束");
                viewHolder.status.setTextColor(Color.parseColor("#9b9b9b"));
                gradientDrawable.setStroke(2, Color.parseColor("#9b9b9b"));
                break;
        }

        viewHolder.status.setBackgroundDrawable(gradientDrawable);

        return convertView;
    }

    class ViewHolder {
        RelativeLayout rootView;
        SquareImageView imageView;
        TextView status;
        TextView time;
        TextView title;
        TextView subTitle;
    }
}
