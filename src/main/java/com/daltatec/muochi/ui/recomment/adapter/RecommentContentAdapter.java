/*
 * Adapter for recommended categories, each row showing a loaded image, a name and a check mark.
 * The check mark appears when the category's id is in the arr set. getArr hands out that live set,
 * so callers change the selection by editing it and then refresh the adapter to redraw rows.
 */
package com.daltatec.muochi.ui.recomment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.recommend.RecommendContentRequest;
import com.daltatec.muochi.ui.view.MCCircleImageView;
import com.daltatec.muochi.utils.ImageLoader;

import java.util.HashSet;

public class RecommentContentAdapter extends ArrayAdapter<RecommendContentRequest.Category> {

    private Context mContext;
    private int mResource;
    private HashSet<Integer> arr = new HashSet<>();  //所选分类的集合

    private RecommentContentAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        this.mResource = resource;
    }

    public RecommentContentAdapter(Context context) {
        this(context, R.layout.recomment_content_item);
        this.mContext = context;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are inflated once and carry their views in a MyUserViewHolder tag; recycled rows
        // reuse it.
        MyUserViewHolder holder;
        if (convertView == null) {
            holder = new MyUserViewHolder();
            convertView = View.inflate(getContext(), mResource, null);
            holder.imageView = (MCCircleImageView) convertView.findViewById(R.id.iv_recomment_user_face);
            holder.selectedIv = (ImageView) convertView.findViewById(R.id.iv_selected);
            holder.nameTv = (TextView) convertView.findViewById(R.id.tv_users_name);
            holder.itemFl = (FrameLayout) convertView.findViewById(R.id.fl_user_item);
            convertView.setTag(holder);
        } else {
            holder = (MyUserViewHolder) convertView.getTag();
        }

        RecommendContentRequest.Category recommendUser = getItem(position);
        ImageLoader.loadImage(getContext(), recommendUser.getImage(), holder.imageView);
        holder.nameTv.setText(recommendUser.getName());
        // Visibility is set in both cases, so a reused row does not keep a previous item's check
        // mark.
        if (arr.contains(recommendUser.getId())) {
            holder.selectedIv.setVisibility(View.VISIBLE);
        } else {
            holder.selectedIv.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class MyUserViewHolder {
        MCCircleImageView imageView;
        ImageView selectedIv;
        TextView nameTv;
        FrameLayout itemFl;
    }

    /**
     * Returns the adapter's own set, so edits through it show only after rows are drawn again,
     * e.g. after notifyDataSetChanged.
     */
    public HashSet<Integer> getArr() {
        return arr;
    }
}
