/*
 * Adapter that shows User items as rows of adapter_attention_item, each with a face and a name.
 * getView reuses a recycled row through the ViewHolder kept in its tag and fills it from the item
 * at that position. A null item leaves the row's previous contents in place.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.view.UserFaceView;

public class AttentionHeadItemAdapter extends ArrayAdapter<User> {
    private Context mContext;
    private int mResource;

    public AttentionHeadItemAdapter(Context context) {
        this(context, R.layout.adapter_attention_item);
        mContext = context;
    }

    /**
     * Stores the layout id that getView inflates for new rows.
     */
    private AttentionHeadItemAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    public class ViewHolder {
        @BindView(R.id.user_face)
        UserFaceView faceView;
        @BindView(R.id.tv_name)
        TextView nameTv;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the root's layout params from the XML are not
            // applied.
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        User item = getItem(position);
        if (item != null) {
            holder.nameTv.setText(item.getName());
            holder.faceView.setUser(item, true);
        }
        return convertView;
    }
}
