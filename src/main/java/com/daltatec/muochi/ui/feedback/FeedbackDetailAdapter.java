/*
 * Shows a list of image URLs as cropped thumbnails, each cell with its own progress spinner.
 * getView reuses inflated cells through a ViewHolder kept in the view tag and starts a Glide load
 * for each non-empty URL. The load listener hides the spinner whether the load succeeds or fails.
 * For cells without a URL, any pending load is cleared and the spinner is hidden.
 */
package com.daltatec.muochi.ui.feedback;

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
import com.daltatec.muochi.ui.TimelineImageView;

public class FeedbackDetailAdapter extends ArrayAdapter<String> {
    /**
     * Layout resource inflated for every new cell; it defaults to the multi-picture item layout.
     */
    private int layoutIndex;

    public FeedbackDetailAdapter(Context context) {
        this(context, R.layout.adapter_multipicture_item);
    }

    public FeedbackDetailAdapter(Context context, int resource) {
        super(context, resource);
        layoutIndex = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            // Inflated without a parent, so the list does not supply layout params for the root of
            // the layout.
            convertView = View.inflate(getContext(), layoutIndex, null);
            viewHolder.imageView = (TimelineImageView) convertView.findViewById(R.id.imageView);
            viewHolder.loadingProgressbar = (ProgressBar) convertView.findViewById(R.id.loadingProgressbar);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String url = getItem(position);
        // Null or empty URLs start no load; the cell's earlier image is cleared instead.
        if (url != null && !TextUtils.isEmpty(url)) {
            final ViewHolder finalViewHolder = viewHolder;
            viewHolder.loadingProgressbar.setVisibility(View.VISIBLE);
            // The spinner is shown just before the load so it stays up until a listener callback
            // fires. The image is loaded at 100 by 100 px and center-cropped, with the placeholder
            // and a half-size thumbnail shown first.
            Glide.with(getContext())
                    .load(url)
                    .centerCrop()
                    .override(100, 100)
                    .thumbnail(0.5f)
                    .placeholder(R.drawable.placeholder)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Captured per request, so the callback hides the spinner of the holder
                        // that started this load.
                        final ProgressBar loadingProgressbar = finalViewHolder.loadingProgressbar;

                        // Both callbacks return false, which leaves Glide to do its default
                        // handling of the target after the spinner is hidden.
                        @Override
                        public boolean onException(Exception e, String s, Target<GlideDrawable> m, boolean b) {
                            loadingProgressbar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable gifDrawable, String s, Target<GlideDrawable> m, boolean b, boolean b1) {
                            loadingProgressbar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(viewHolder.imageView);

        } else {
            // Clears a recycled cell so that a load started for an earlier URL does not finish
            // into it.
            Glide.clear(viewHolder.imageView);
            viewHolder.loadingProgressbar.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ViewHolder {
        ProgressBar loadingProgressbar;
        TimelineImageView imageView;
    }

}
