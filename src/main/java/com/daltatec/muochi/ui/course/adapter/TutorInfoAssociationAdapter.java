/*
 * Lists AssociationInfo entries as rows with a circular avatar loaded by Glide, a name and a
 * divider line. The divider is hidden only under the final row, so the list ends without a
 * trailing line.
 */
package com.daltatec.muochi.ui.course.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.association.AssociationInfo;

import de.hdodenhof.circleimageview.CircleImageView;

public class TutorInfoAssociationAdapter extends ArrayAdapter<AssociationInfo> {

    private Context mContext;
    private int mResource;

    /**
     * Fixes the row layout; items come in through the ArrayAdapter methods.
     */
    public TutorInfoAssociationAdapter(Context context) {
        this(context, R.layout.adapter_tutor_info_association);
        mContext = context;
    }

    private TutorInfoAssociationAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row's child views are looked up once on inflation and kept in its tag for reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.faceView = (CircleImageView) convertView.findViewById(R.id.tutor_info_association_face);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tutor_info_association_tv_name);
            holder.lineView = (TextView) convertView.findViewById(R.id.tutor_info_association_tv_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The divider is invisible rather than gone on the last row, keeping its space. It is set
        // back to visible otherwise because a recycled view may come from the former last row.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }
        AssociationInfo item = getItem(position);
        if (item != null) {
            holder.nameTv.setText(item.getName());
            String url = item.getFace();
            // asBitmap with centre crop fills the circular view; the placeholder shows while
            // loading and also on error.
            Glide.with(getContext()).load(url).asBitmap().centerCrop().error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(holder.faceView);
        }
        return convertView;
    }

    private class ViewHolder {

        CircleImageView faceView;
        TextView nameTv;
        TextView lineView;
    }
}
