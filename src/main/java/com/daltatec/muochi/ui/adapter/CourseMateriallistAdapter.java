/*
 * Shows a list of CourseMaterial items, each with a title, an optional lock icon and, for non-text
 * material, a type icon beside the item's param text. The list passed to the constructor is stored
 * as given, and count, item lookup and binding all read it. Rows are inflated from
 * item_coursematerial and cache their views in a ViewHolder kept in the row's tag.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseMaterial;

import java.util.List;

public class CourseMateriallistAdapter extends BaseAdapter {
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Backing list that getCount and getItem read directly, so it must not be null.
     */
    private List<CourseMaterial> mList;

    public CourseMateriallistAdapter(Context mContext, List<CourseMaterial> mList) {
        this.mContext = mContext;
        this.mList = mList;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public class ViewHolder {
        TextView tvTitle;
        TextView tvNumber;
        ImageView typeicon;
        ImageView lockicon;
        LinearLayout typeLayout;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // New rows are inflated and their views looked up once; reused rows take their holder back
        // from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_coursematerial, null);
            holder = new ViewHolder();
            holder.tvTitle=(TextView)convertView.findViewById(R.id.title);
            holder.tvNumber=(TextView)convertView.findViewById(R.id.number);
            holder.lockicon=(ImageView)convertView.findViewById(R.id.lockicon);
            holder.typeicon=(ImageView)convertView.findViewById(R.id.typeicon);
            holder.typeLayout=(LinearLayout) convertView.findViewById(R.id.typeLayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CourseMaterial links = mList.get(position);
        int type= links.getType();

        holder. tvTitle.setText(links.getTitle());

        // has_lock decides whether the icon is shown at all; is_locked then chooses locknoicon for
        // locked material and lockicon otherwise.
        if(!links.isHas_lock()){
            holder.lockicon.setVisibility(View.GONE);
        }else{
            holder.lockicon.setVisibility(View.VISIBLE);
            if(links.isIs_locked()){
                holder.lockicon.setImageResource(R.drawable.locknoicon);
            }else{
                holder.lockicon.setImageResource(R.drawable.lockicon);
            }
        }

        // 0: text, 1: audio, 2: video, 3: picture
        switch (type){
            // Text material hides the whole type area. Type values outside 0 to 3 match no case
            // and leave the type area, icon and number as the reused row last set them.
            case 0:
                holder.typeLayout.setVisibility(View.GONE);
                break;
            // Audio, video and picture rows show the type area with their own icon and the item's
            // param text.
            case 1:
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.tvNumber.setText(links.getParam());
                holder.typeicon.setImageResource(R.drawable.audioicon);
                break;
            case 2:
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.typeicon.setImageResource(R.drawable.videoicon);
                holder.tvNumber.setText(links.getParam());
                break;
            case 3:
                holder.typeLayout.setVisibility(View.VISIBLE);
                holder.typeicon.setImageResource(R.drawable.pic_icon);
                holder.tvNumber.setText(links.getParam());
                break;
        }

        return convertView;
    }

}
