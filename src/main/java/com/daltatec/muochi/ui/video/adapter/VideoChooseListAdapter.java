/*
 * Shows a list of video infos as grid cells, each with a Glide thumbnail loaded from the file
 * path, an mm:ss length and a selected mark. Selection lives in each TCVideoFileInfo's own flag. A
 * tap toggles that flag and, in single-pick mode, first clears every other item's flag.
 * getSingleSelected returns the first flagged item or null, and addAll replaces the list rather
 * than appending to it.
 */
package com.daltatec.muochi.ui.video.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.tencent.liteav.demo.ugccommon.TCVideoFileInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's videos in a grid: each cell shows the video's first frame and length; a tap
 * selects it (only one at a time unless multiple pick is on).
 */
public class VideoChooseListAdapter extends RecyclerView.Adapter<VideoChooseListAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * The adapter's own list, but it holds the caller's objects, so the selection flags set here
     * show on the caller's items.
     */
    private final List<TCVideoFileInfo> mData = new ArrayList<>();
    /**
     * Read only at tap time, so changing it does not clear selections already made.
     */
    private boolean mMultiplePick;

    public VideoChooseListAdapter(Context context) {
        this.mContext = context;
    }

    public void setMultiplePick(boolean multiplePick) {
        this.mMultiplePick = multiplePick;
    }

    public void addAll(ArrayList<TCVideoFileInfo> files) {
        // Clears first, so a null list empties the grid.
        mData.clear();
        if (files != null) {
            mData.addAll(files);
        }
        notifyDataSetChanged();
    }

    public TCVideoFileInfo getSingleSelected() {
        // In multiple-pick mode several items may be flagged; this returns only the first in list
        // order.
        for (TCVideoFileInfo info : mData) {
            if (info.isSelected()) {
                return info;
            }
        }
        return null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_video_choose, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final TCVideoFileInfo info = mData.get(position);
        Glide.with(mContext).load(new File(info.getFilePath())).placeholder(R.drawable.placeholder).into(holder.thumbIv);
        // The duration is taken as milliseconds: 125400 gives 125 s, shown as 02:05, and 6000 s
        // shows as 100:00.
        long seconds = info.getDuration() / 1000;
        holder.durationTv.setText(String.format("%02d:%02d", seconds / 60, seconds % 60));
        holder.selectedIv.setVisibility(info.isSelected() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean select = !info.isSelected();
                // Only selecting clears the others; deselecting touches just this item, which can
                // leave a single-pick list with nothing selected.
                if (select && !mMultiplePick) {
                    for (TCVideoFileInfo other : mData) {
                        other.setSelected(false);
                    }
                }
                info.setSelected(select);
                // The whole list is refreshed because other cells' marks may have changed.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView thumbIv;
        final ImageView selectedIv;
        final TextView durationTv;

        ViewHolder(View itemView) {
            super(itemView);
            thumbIv = (ImageView) itemView.findViewById(R.id.iv_thumb);
            selectedIv = (ImageView) itemView.findViewById(R.id.iv_selected);
            durationTv = (TextView) itemView.findViewById(R.id.tv_duration);
        }
    }
}
