/*
 * Shows a list of picked image paths, each with a delete button, followed by one extra "add" cell
 * at the end. getItemViewType and getItemCount together reserve the position equal to the list
 * size for that trailing cell. Both kinds of cell are wired to the same listener: a delete reports
 * the bound position through onImageDelete, and a tap on the add cell calls onImageAdd. The
 * listener is read when the click happens, so it can be set after cells have been bound.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.SquareImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;

public class PublishPicsAdapter extends RecyclerView.Adapter<PublishPicsAdapter.ViewHolder> {

    /**
     * View-type tags stored in each ViewHolder; the add cell's type is fixed when the holder is
     * created.
     */
    private static final int IS_NORMAL = 1;
    private static final int IS_FOOTER = 2;

    private Context mContext;
    private ArrayList<String> mDataList;

    public PublishPicsAdapter(Context context, ArrayList<String> data) {
        mContext = context;
        mDataList = data;
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last data index is the add cell. With 3 paths, positions 0–2 are
        // normal and 3 is the add cell. With a null or empty list, position 0 is the add cell.
        int dSize = mDataList == null ? 0 : mDataList.size();
        if (position > dSize - 1) {
            return IS_FOOTER;
        } else {
            return IS_NORMAL;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.rv_publish_review_item, parent, false);
        ViewHolder holder = new ViewHolder(v, viewType);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The add cell needs no binding here, because its image and click handler are set once in
        // the ViewHolder constructor.
        if (holder.viewType != IS_FOOTER) {
            if(mDataList.size()>0){
                String s = mDataList.get(position);
                Glide.with(mContext).load(s).into(holder.mImg);

                // The listener captures the position used at bind time.
                holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onImageDelete(position);
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // Adds one for the trailing add cell, so an empty list still shows that single cell.
        return (mDataList.size() + 1);
    }

    private OnImageOptionListener listener;

    public void setOnDeleteImgListener(OnImageOptionListener listener) {
        this.listener = listener;
    }

    public interface OnImageOptionListener {

        void onImageDelete(int position);

        void onImageAdd();
    }

    /**
     * RecyclerView only reuses a holder for the same view type, so the per-type setup done in this
     * constructor stays valid across rebinds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        SquareImageView mImg;
        ImageView deleteBtn;
        public int viewType;

        public ViewHolder(View view, int viewType) {
            super(view);
            this.viewType = viewType;
            mImg = (SquareImageView) view.findViewById(R.id.rv_item_image);
            deleteBtn = (ImageView) view.findViewById(R.id.rv_item_image_delete);

            if (viewType == IS_FOOTER) {
                mImg.setImageResource(R.drawable.review_publish_add);
                mImg.setBackgroundResource(R.drawable.placeholder);

                deleteBtn.setVisibility(View.GONE);

                mImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (listener != null) {
                            listener.onImageAdd();
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            } else if (viewType == IS_NORMAL) {
                deleteBtn.setVisibility(View.VISIBLE);
                // Normal cells clear any image click, so only the delete button reacts on them.
                mImg.setOnClickListener(null);
            }
        }
    }

}
