/*
 * Renders one row per AssociationMy, showing the association's face, name, description, member
 * count, an optional mark label and a reviewing-status label. getView inflates the given layout
 * only when no recycled view is offered and caches its child views in a MyViewHolder stored as the
 * view's tag. The face loads asynchronously through Glide. The face view is tagged with the item
 * it is showing, so a bitmap that arrives after the row was reused for another item is dropped.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.association.AssociationEntranceRequest;

import de.hdodenhof.circleimageview.CircleImageView;

public class AssociationListAdapter extends ArrayAdapter<AssociationEntranceRequest.AssociationMy> {

    /**
     * Kept for inflating new rows; resource is the row layout id and must contain every view id
     * looked up in getView.
     */
    private final Context context;
    private final int resource;

    public AssociationListAdapter(Context context, int resource) {
        super(context, resource);
        this.context = context;
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MyViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views are looked up once; reused rows take their holder back from the tag.
        if (convertView == null) {
            holder = new MyViewHolder();
            convertView = View.inflate(context, resource, null);
            holder.userFace = (CircleImageView) convertView.findViewById(R.id.person_userFace);
            holder.association_name = (TextView) convertView.findViewById(R.id.tv_associatio_name);
            holder.association_content = (TextView) convertView.findViewById(R.id.tv_associatio_content);
            holder.association_num = (TextView) convertView.findViewById(R.id.tv_associatio_num);
            holder.iv_recommendIcon = (TextView) convertView.findViewById(R.id.iv_recommendIcon);
            holder.association_status = (TextView) convertView.findViewById(R.id.my_association_status);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final AssociationEntranceRequest.AssociationMy bean = getItem(position);
        final MyViewHolder viewHolder = holder;
        String url = bean.getAssociation().getFace();
        // Tags the image view with this item before loading starts; if the row is reused before
        // the bitmap arrives, the tag no longer matches and the late bitmap is ignored.
        holder.userFace.setTag(bean);
        // Requests a center-cropped bitmap sized 100 by 100 and delivers it to a SimpleTarget,
        // which sets it on the view by hand instead of binding Glide to the view.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(new SimpleTarget<Bitmap>(100, 100) {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Reference comparison, so only the item that started this load may set
                        // the image.
                        if (viewHolder.userFace.getTag() == bean) {
                            viewHolder.userFace.setImageBitmap(bitmap);
                        }
                    }
                });
        //加入社群状态
        if (bean.is_reviewing())
            holder.association_status.setVisibility(View.VISIBLE);
        else
            holder.association_status.setVisibility(View.GONE);
        //是否为自己管理的社群
        if (bean.getAssociation().is_my_create())
            holder.association_name.setTextColor(Color.parseColor("#22b036"));
        else
            holder.association_name.setTextColor(Color.parseColor("#000000"));
        //社群名字
        String name = bean.getAssociation().getName();
        // Empty or null text clears the view explicitly, because a reused row would otherwise keep
        // the previous item's text; the description and member count below follow the same rule.
        if (!TextUtils.isEmpty(name)) {
            holder.association_name.setText(name);
        } else {
            holder.association_name.setText("");
        }
        //简介
        String desc = bean.getAssociation().getDesc();
        if (!TextUtils.isEmpty(desc)) {
            holder.association_content.setText(desc);
        } else {
            holder.association_content.setText("");
        }
        //成员数量
        String number = bean.getAssociation().getMember_number();
        if (!TextUtils.isEmpty(number)) {
            // The count gets a label prefix, so a member number of "12" is shown as "成员 12".
            holder.association_num.setText("成员 " + number);
        } else {
            holder.association_num.setText("");
        }
        String mark = bean.getAssociation().getMark();
        // A mark, when present, becomes the text of the recommend label; without one the label is
        // set to GONE and takes no space.
        if (!TextUtils.isEmpty(mark)) {
            holder.iv_recommendIcon.setVisibility(View.VISIBLE);
            holder.iv_recommendIcon.setText(mark);
        }else {
            holder.iv_recommendIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches a row's child views, so findViewById runs only when the row is first inflated.
     */
    private class MyViewHolder {
        CircleImageView userFace;
        TextView association_status;//加入社群状态
        TextView association_name;//社群名字
        TextView association_content;//社群的简介内容
        TextView association_num;//成员数量
        TextView iv_recommendIcon;//推荐标签
    }
}
