/*
 * Shows a grid of ImageItem pictures, loading each cell's url through Glide into a
 * TimelineImageView on a recycled cell. Each cell shows a placeholder while loading, and its
 * progress bar is hidden once a load succeeds.
 */
package com.daltatec.muochi.ui.course.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.ImageItem;
import com.daltatec.muochi.ui.TimelineImageView;

public class CourseInfoGridAdapter extends ArrayAdapter<ImageItem> {

    private int layoutIndex;

    /**
     * Uses the default multi-picture cell layout; the second constructor accepts any layout that
     * contains the same imageView and loadingProgressbar ids.
     */
    public CourseInfoGridAdapter(Context context) {
        this(context, R.layout.viewholder_multipicture_item);
    }

    public CourseInfoGridAdapter(Context context, int layoutIndex) {
        super(context, layoutIndex);
        this.layoutIndex = layoutIndex;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // The ViewHolder stored in the cell's tag spares the findViewById calls when a cell is
        // recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(getContext(), layoutIndex, null);
            holder.imageView = (TimelineImageView) convertView.findViewById(R.id.imageView);
            holder.loadingProgressbar = (ProgressBar) convertView.findViewById(R.id.loadingProgressbar);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ViewHolder viewHolder = holder;
        ImageItem item = getItem(position);
        String url = item.getImage();
        // A cell with no url starts no load; any earlier load is cleared and the placeholder shown.
        if (url != null && !TextUtils.isEmpty(url)) {
            // Decodes at a 400 by 400 pixel target with centre cropping, and first shows a
            // thumbnail loaded at half that size while the full image arrives.
            Glide.with(getContext())
                    .load(item.getImage())
                    .centerCrop().override(400, 400).thumbnail(0.5f)
                    .placeholder(R.drawable.placeholder)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its own failure handling;
                            // the progress bar stays visible for a failed load.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false after hiding the progress bar lets Glide set the
                            // loaded drawable into the image view itself.
                            viewHolder.loadingProgressbar.setVisibility(View.GONE);
                            return false;
                        }
                    }).into(holder.imageView);
        } else {
            Glide.clear(holder.imageView);
            holder.imageView.setImageResource(R.drawable.placeholder);
        }

        return convertView;
    }

    class ViewHolder {
        TimelineImageView imageView;
        ProgressBar loadingProgressbar;
    }
}
