/*
 * Fills a list of tutors, each row showing the User's face image, name and title. Rows come from
 * the adapter_tutor_list layout, and their child views are cached in a ViewHolder kept as the
 * row's tag, so recycled rows skip the findViewById calls.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.view.UserFaceView;

public class TutorListAdapter extends ArrayAdapter<User> {
    private Context mContext;
    private int mResource;//item布局
    /**
     * Starts with an empty item list; callers add tutors through the ArrayAdapter methods.
     */
    public TutorListAdapter(Context context) {
        this(context,R.layout.adapter_tutor_list);
        mContext = context;
    }
    private TutorListAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their lookups cached once; recycled rows get the same holder
        // back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.faceView = (UserFaceView) convertView.findViewById(R.id.tutor_list_face);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tutor_list_tv_name);
            holder.contentTv = (TextView) convertView.findViewById(R.id.tutor_list_tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null entry skips binding, so the recycled row keeps its previous face, name and title.
        User tutor = getItem(position);
        if (tutor != null) {
            holder.faceView.setUser(tutor,true);
            holder.nameTv.setText(tutor.getName());
            holder.contentTv.setText(tutor.getTitle());
        }
        return convertView;
    }

    private class ViewHolder {
        UserFaceView faceView;//头像
        TextView nameTv;//名字
        TextView contentTv;//内容
    }
}
