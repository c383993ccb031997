/*
 * Backs a grid of picked images with up to eight images, plus an add tile at the end while fewer
 * than eight are chosen. Each cell is inflated fresh. An image cell shows its picture and a
 * control that reports the cell's position through OnImagesListener. The list is held by
 * reference, so changes made by its owner appear once the grid is refreshed.
 */
package com.daltatec.muochi.ui.mall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;

import java.util.ArrayList;
import java.util.List;

public class MallIPublishImageAdapter extends BaseAdapter {

    private List<String> mDataList = new ArrayList<>();
    private Context mContext;

    public MallIPublishImageAdapter(Context context, List<String> list) {
        mContext = context;
        mDataList = list;
    }

    @Override
    public int getCount() {
        // A null list shows only the add tile. Three images give 4 cells (three plus the add
        // tile), and eight images give 8 cells with no add tile.
        return mDataList == null ? 1 : mDataList.size() == 8 ? 8 : mDataList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // With exactly eight entries, position maps straight to the list. Otherwise position p
        // from 1 to size returns entry p - 1, and any other position, including 0, returns null.
        return mDataList != null && mDataList.size() == 8 ? mDataList.get(position) : mDataList == null ? null : (position - 1 >= 0 && position <= mDataList.size()) ? mDataList.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new cell is inflated on every call instead of reusing convertView, which the lint
        // suppression above allows.
        convertView = View.inflate(mContext, R.layout.gv_item_publish, null);
        ImageView photo = (ImageView) convertView.findViewById(R.id.item_grid_image);
        ImageView addBtn = (ImageView) convertView.findViewById(R.id.item_grid_image_delete);

        // The add tile sits at the position equal to the list size, so it never appears with eight
        // images, where the last position is 7.
        if (isShowAddItem(position)) {
            photo.setImageResource(R.drawable.icon_mall_publish_image_add);
            photo.setBackgroundResource(R.drawable.placeholder);
            addBtn.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(mDataList.get(position)).into(photo);
        }

        // Set on every cell, but the add tile hides this view, so only image cells can report a
        // removal. A missing listener is ignored.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImagesListener != null) {
                    onImagesListener.removeImage(position);
                }
            }
        });

        return convertView;
    }

    private boolean isShowAddItem(int position) {
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }

    private OnImagesListener onImagesListener;

    public void setOnImagesListener(OnImagesListener onImagesListener) {
        this.onImagesListener = onImagesListener;
    }

    public interface OnImagesListener {
        void removeImage(int position);
    }

}
