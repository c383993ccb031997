/*
 * List adapter that turns AssociationBase items into rows of the adapter_square_association
 * layout. getView inflates a row once, keeps its ViewHolder in the view's tag and reuses both when
 * the list recycles the row. It then fills the name, member count, description, join label and
 * logo from the item at that position.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.utils.ImageLoader;

public class AssociationAdapter extends ArrayAdapter<AssociationBase> {
    private Context mContext;
    private int mResource;

    public AssociationAdapter(Context context) {
        // Passes the row layout to the private constructor. The mContext assignment on the next
        // line repeats one that constructor already made.
        this(context, R.layout.adapter_square_association);
        mContext = context;
    }

    /**
     * Stores the layout id that getView inflates for new rows.
     */
    private AssociationAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent ignores the layout root's layout params.
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Every recycled row was tagged when it was created, so its tag holds a ViewHolder
            // from this adapter.
            holder = (ViewHolder) convertView.getTag();
        }

        AssociationBase associationBase = getItem(position);
        // A null item leaves a recycled row showing whatever it held before.
        if (associationBase != null) {
            holder.titleTv.setText(associationBase.getName());
            holder.numberTv.setText(associationBase.getMember_number() + "人加入");
            holder.descTv.setText(associationBase.getDesc());
            // Picks one of two fixed labels depending on isHas_join.
            holder.joinTv.setText(associationBase.isHas_join() ? "已加入" : "申请加入");

            ImageLoader.display(getContext(), associationBase.getFace(), holder.logoView);
        }

        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.iv_logo)
        ImageView logoView;

        @BindView(R.id.tv_number)
        TextView numberTv;

        @BindView(R.id.tv_title)
        TextView titleTv;

        @BindView(R.id.tv_desc)
        TextView descTv;

        @BindView(R.id.tv_join)
        TextView joinTv;

        public ViewHolder(View view) {
            // ButterKnife.bind fills the @BindView fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

}
