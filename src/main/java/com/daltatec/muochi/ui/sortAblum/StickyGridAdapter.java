/*
 * Binds each GridItem to a thumbnail cell with an edit button that may be hidden, and gives
 * StickyGridHeadersGridView a header id and a plain text header for each position. A header's id
 * is the item's section and its text is the item's day string. A tap on a thumbnail gathers the
 * posts of all items in adapter order and opens the flipable detail at the tapped position.
 */
package com.daltatec.muochi.ui.sortAblum;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.sortAblum.packageGride.StickyGridHeadersGridView;
import com.daltatec.muochi.utils.ImageLoader;

import java.util.ArrayList;

/**
 * The album's posts by day: each day's section gets a pinned header with its date. A tap opens
 * the posts in the flipable detail; the author (not from the topic's all-works page) gets an edit
 * button.
 */
public class StickyGridAdapter extends ArrayAdapter<GridItem> implements StickyGridHeadersGridView.HeaderAdapter {
    private Context context;
    /**
     * Compared with the logged-in user's id on each bind to decide whether the edit button shows.
     */
    private int authorID;
    private boolean isAllDetailsFragmentData;

    public StickyGridAdapter(Context context, int resource, int authorID, boolean isAllDetailsFragmentData) {
        super(context, resource);
        this.context = context;
        this.authorID = authorID;
        this.isAllDetailsFragmentData = isAllDetailsFragmentData;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions with equal section values share one header; the grid rebuilds its pinned
        // header only when this id changes at its first visible position.
        return getItem(position).getSection();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused as is; any other convertView is ignored and a new TextView
        // is made. The padding values are in pixels.
        TextView header = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        header.setPadding(16, 8, 16, 8);
        header.setBackgroundColor(0xFFF5F5F5);
        header.setText(getItem(position).getTime());
        return header;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // View-holder pattern: the child lookups run only when a cell is first inflated, and
        // recycled cells read them back from the tag.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.album_topic_grid_item, null);
            holder = new ViewHolder();
            holder.imageView = (ImageView) view.findViewById(R.id.albumGridItem_img);
            holder.editBtn = (ImageButton) view.findViewById(R.id.albumGridItem_editBtn);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final Post post = getItem(position).getPost();
        // Both branches set visibility, so a recycled cell never keeps the edit button state of
        // the post it showed before.
        if (authorID == LocalSession.getInstance().getUserId() && !isAllDetailsFragmentData) {
            holder.editBtn.setVisibility(View.VISIBLE);
            // A new listener is set on every bind so it captures the post now shown, not the one
            // the recycled cell held.
            holder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(IntentFactory.createEditPostIntent(context, post));
                }
            });
        } else {
            holder.editBtn.setVisibility(View.GONE);
        }
        ImageLoader.loadImage(context, post.getThumb(), holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is built at tap time, so it holds whatever the adapter contains then,
                // and position indexes into that same list.
                ArrayList<Post> posts = new ArrayList<Post>();
                for (int i = 0; i < getCount(); i++) {
                    posts.add(getItem(i).getPost());
                }
                Intent intent = IntentFactory.createFlipableDetailModeIntent(context, posts, position, 102);
                context.startActivity(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageButton editBtn;
    }
}
