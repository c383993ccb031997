/*
 * Renders each Post as a single image and reuses item views through a holder kept in each view's
 * tag. Items whose id is non-null and empty get a fixed centered drawable. All other items load
 * their thumb with Picasso, or show the placeholder when there is no thumb.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Post;

public class SquareListAdapter extends ArrayAdapter<Post> {

    private Context context;
    /**
     * Inflated as the item layout in getView.
     */
    private int textViewResourceId;

    public SquareListAdapter(Context _context, int _textViewResourceId) {
        super(_context, _textViewResourceId);

        context = _context;
        textViewResourceId = _textViewResourceId;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Myholder holder = null;
        // A new view is inflated and its ImageView cached in a holder only when no recycled view
        // is offered; a recycled view brings its holder back through its tag.
        if (convertView == null) {
            holder = new Myholder();
            convertView = View.inflate(context, textViewResourceId, null);
            holder.iv_item_image = (ImageView) convertView.findViewById(R.id.iv_item_image);
            convertView.setTag(holder);
        } else {
            holder = (Myholder) convertView.getTag();
        }
        Post square = getItem(position);
        // A null id does not take this branch and falls through to the thumb handling below.
        if (square.getId() != null && square.getId().equals("")) {
            // Cancelling any pending Picasso load on this recycled ImageView stops it from
            // overwriting the fixed drawable when it finishes.
            Picasso.with(context).cancelRequest(holder.iv_item_image);
            holder.iv_item_image.setImageResource(R.drawable.album_more);
            holder.iv_item_image.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            // If the thumb is null or empty, the placeholder is shown, so a recycled view does not
            // keep its previous image and scale type.
            if (getItem(position).getThumb() != null && !TextUtils.isEmpty(getItem(position).getThumb())) {
                if (holder.iv_item_image != null) {
                    // The placeholder shows while loading and on error, and center crop matches
                    // the no-thumb case below.
                    Picasso.with(context).load(getItem(position).getThumb())
                            .placeholder(R.drawable.placeholder)
                            .error(R.drawable.placeholder)
                            .into(holder.iv_item_image);
                    holder.iv_item_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            } else {
                Picasso.with(context).cancelRequest(holder.iv_item_image);
                holder.iv_item_image.setImageResource(R.drawable.placeholder);
                holder.iv_item_image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
        return convertView;
    }

    /**
     * Holder cached in each item view's tag so getView looks the ImageView up only once per
     * inflated view.
     */
    public class Myholder {
        ImageView iv_item_image;
    }
}
