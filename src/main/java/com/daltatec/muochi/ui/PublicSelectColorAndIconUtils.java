/*
 * Switches a pair of vote buttons between their visual states.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;

public class PublicSelectColorAndIconUtils {
    private Context context;

    public PublicSelectColorAndIconUtils(Context paramContext) {
        this.context = paramContext;
    }

    /**
     * Marks the add side as chosen: the first layout gets the selected shape, the second the
     * unselected one, and the first image gets the selected add icon. The text turns white to
     * stand out on the selected background. The caller must pass the add-side views first.
     */
    public void selectAdd(RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView) {
        paramRelativeLayout1.setBackgroundResource(R.drawable.shp_vote_selected);
        paramRelativeLayout2.setBackgroundResource(R.drawable.shp_vote_before);
        paramImageView1.setBackgroundResource(R.drawable.icon_add_selected);
        paramImageView2.setBackgroundResource(R.drawable.icon_reduce_before);
        paramTextView.setTextColor(this.context.getResources().getColor(R.color.white));
    }

    /**
     * Uses the same layout order as selectAdd, so here the first layout and first image must be
     * the reduce side. The text stays black.
     */
    public void selectReduce(RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView) {
        paramRelativeLayout1.setBackgroundResource(R.drawable.shp_vote_selected);
        paramRelativeLayout2.setBackgroundResource(R.drawable.shp_vote_before);
        paramImageView1.setBackgroundResource(R.drawable.icon_reduce_sselected);
        paramImageView2.setBackgroundResource(R.drawable.icon_add_before);
        paramTextView.setTextColor(this.context.getResources().getColor(android.R.color.black));
    }

    /**
     * Resets both sides to the unselected shapes and icons with black text, so neither choice
     * shows as active.
     */
    public void selectedAddAndReduce(RelativeLayout paramRelativeLayout1, RelativeLayout paramRelativeLayout2, ImageView paramImageView1, ImageView paramImageView2, TextView paramTextView) {
        paramRelativeLayout1.setBackgroundResource(R.drawable.shp_vote_before);
        paramRelativeLayout2.setBackgroundResource(R.drawable.shp_vote_before);
        paramImageView1.setBackgroundResource(R.drawable.icon_add_before);
        paramImageView2.setBackgroundResource(R.drawable.icon_reduce_before);
        paramTextView.setTextColor(this.context.getResources().getColor(android.R.color.black));
    }
}
