/*
 * Grid adapter that shows the images chosen for a post, each loaded by Glide from its sourcePath.
 * Outside edit mode the grid adds one trailing "add" cell after the images until nine images are
 * held. In edit mode only the images appear and the delete icon is hidden. getCount, getItem and
 * isShowAddItem follow the same rule, so the add cell sits at the position equal to the list size.
 */
package com.daltatec.muochi.ui.publish;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class ImagePublishAdapter extends BaseAdapter {
    private List<LocalImageItem> mDataList = new ArrayList<>();
    private Context mContext;
    private boolean isEditMode = false;

    public ImagePublishAdapter(Context context, List<LocalImageItem> dataList, boolean editMode) {
        this.mContext = context;
        this.mDataList = dataList;
        this.isEditMode = editMode;
    }

    /**
     * Example outside edit mode: 3 images give 4 cells (3 images plus the add cell), and 9 images
     * give 9 cells with no add cell; a null list gives only the add cell.
     */
    @Override
    public int getCount() {
        if (isEditMode) {
            return mDataList.size();
        }
        if (mDataList == null) {
            return  1;
        }
        if (mDataList.size() != 9) {
            return mDataList.size() + 1;
        } else {
            return 9;
        }
    }

    /**
     * Returns null for the add cell, e.g. position 3 when 3 images are held.
     */
    @Override
    public Object getItem(int position) {
        if (isEditMode) {
            return mDataList.get(position);
        }
        if (mDataList != null && mDataList.size() == 9) {
            return mDataList.get(position);
        }
        if (mDataList != null && position >= 0 &&  position < mDataList.size()) {
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressLint("ViewHolder")
    public View getView(final int curPos, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is not reused.
        View view = View.inflate(mContext, R.layout.gv_item_publish, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.item_grid_image);
        ImageView deleteBtn = (ImageView) view.findViewById(R.id.item_grid_image_delete);
        if (isShowAddItem(curPos)) {
            imageView.setImageResource(R.drawable.multi_pic_add);
            imageView.setBackgroundResource(R.drawable.placeholder);
            //添加一项,不显示删除icon
            deleteBtn.setVisibility(View.GONE);
        } else {
            Glide.with(mContext).load(mDataList.get(curPos).sourcePath).into(imageView);
        }
        // Removes the clicked position from PublishMulti.mDataList and then redraws the grid.
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                PublishMultiActivity.mDataList.remove(curPos);
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        if (isEditMode) {
            deleteBtn.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * True only for the cell just past the last image, and never in edit mode.
     */
    private boolean isShowAddItem(int position) {
        if(isEditMode){
            return false;
        }
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }


}
