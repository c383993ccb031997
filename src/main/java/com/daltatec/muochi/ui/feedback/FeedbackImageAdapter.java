/*
 * Drives the picture grid used when submitting feedback: one cell per picked image plus a trailing
 * add tile, up to three images. getCount and isShowAddItem together decide whether and where the
 * add tile appears. The delete button removes an entry from FeedbackSubmitFragment.mDataList and
 * then refreshes the grid.
 */
package com.daltatec.muochi.ui.feedback;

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

public class FeedbackImageAdapter extends BaseAdapter {
    private List<String> mDataList = new ArrayList<>();
    private Context mContext;

    public FeedbackImageAdapter(Context context, List<String> dataList) {
        mContext = context;
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list gives only the add tile, and exactly three images give three cells with no
        // add tile. Otherwise there is one cell per image plus one, e.g. two images make three
        // cells, with the add tile at position 2.
        int count = mDataList == null ? 1 : mDataList.size() == 3 ? 3 : mDataList.size() + 1;
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (mDataList != null && mDataList.size() == 3) {
            return mDataList.get(position);
        }
        // The add tile's position, one past the last image, gets null.
        return mDataList != null && position >= 0 && position < mDataList.size() ? mDataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int curPos, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is ignored.
        View view = View.inflate(mContext, R.layout.gv_feedback_publish, null);
        ImageView item_grid_image = (ImageView) view
                .findViewById(R.id.item_grid_image);

        ImageView item_grid_image_delete = (ImageView) view
                .findViewById(R.id.item_grid_image_delete);

        // With three images the count stops at 3, so no position equals the size and no add tile
        // is drawn.
        if (isShowAddItem(curPos)) {
            item_grid_image.setImageResource(R.drawable.multi_pic_add);
            item_grid_image.setBackgroundResource(R.drawable.placeholder);
            item_grid_image_delete.setVisibility(View.GONE);
        } else {

            Glide.with(mContext)
                    .load(mDataList.get(curPos))
                    .into(item_grid_image);

        }

        item_grid_image_delete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // curPos is the index this cell was built for; notifyDataSetChanged then rebuilds
                // every cell, so later images move down one index.
                FeedbackSubmitFragment.mDataList.remove(curPos);
                notifyDataSetChanged();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        return view;
    }

    private boolean isShowAddItem(int position) {
        int size = mDataList == null ? 0 : mDataList.size();
        return position == size;
    }
}
