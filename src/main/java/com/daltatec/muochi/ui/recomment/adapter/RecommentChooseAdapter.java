/*
 * Adapter for a list of choice cards, each with an icon, title and description, where at most one
 * position is marked selected. The selected index lives in the adapter: setSelected stores it and
 * redraws. getView gives the matching row the chosen background and a visible check image, while
 * every other row gets the plain look. Rows reuse a ViewHolder whose views are bound by id.
 */
package com.daltatec.muochi.ui.recomment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;

public class RecommentChooseAdapter extends ArrayAdapter<RecommentChooseAdapter.ChooseContent> {
    private Context mContext;
    private int mResource;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int selected = -1;

    private RecommentChooseAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    public RecommentChooseAdapter(Context context) {
        this(context, R.layout.adapter_recomment_choose);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Both branches set the background and the check visibility, so a recycled row never keeps
        // another row's highlight.
        if (selected == position) {
            viewHolder.chooseRl.setBackgroundResource(R.drawable.bg_recomment_choosed);
            viewHolder.selectedView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.chooseRl.setBackgroundResource(R.drawable.bg_recomment_choose);
            viewHolder.selectedView.setVisibility(View.GONE);
        }

        ChooseContent content = getItem(position);
        // A null item keeps whatever icon and text the reused row already showed.
        if (content != null) {
            viewHolder.imageView.setImageResource(content.icon);
            viewHolder.titleTv.setText(content.title);
            viewHolder.descTv.setText(content.desc);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.rl_choose)
        RelativeLayout chooseRl;
        @BindView(R.id.iv_selected)
        ImageView selectedView;
        @BindView(R.id.iv_icon)
        ImageView imageView;
        @BindView(R.id.tv_title)
        TextView titleTv;
        @BindView(R.id.tv_desc)
        TextView descTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Any int is accepted; a value outside the item range just leaves every row unselected.
     */
    public void setSelected(int selected) {
        this.selected = selected;
        notifyDataSetChanged();
    }

    public int getSelected() {
        return selected;
    }

    public static class ChooseContent {
        public int icon;
        public String title;
        public String desc;
    }
}
