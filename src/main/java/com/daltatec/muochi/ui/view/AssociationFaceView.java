/*
 * A LinearLayout that shows up to four round avatars, loading each image string with Glide into a
 * fixed slot. init inflates the layout and stores the four image views in slot order: "one",
 * "four", "two", "three". setAssociationFaceView walks four slots. For each slot it first cancels
 * the slot's earlier Glide load. It then loads either the matching array entry or the default
 * avatar. The Glide targets are kept in loadTargets so the next call can clear them.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.daltatec.muochi.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关联展示View
 */
public class AssociationFaceView extends LinearLayout {
    private Context context;

    private List<CircleImageView> circleImageViews;

    /**
     * One pending Glide target per slot, indexed like circleImageViews. Each is replaced on every
     * setAssociationFaceView call.
     */
    private final SimpleTarget<?>[] loadTargets = new SimpleTarget<?>[4];

    public AssociationFaceView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public AssociationFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public AssociationFaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, so its root layout params are dropped; the
        // MATCH_PARENT, centered params below take their place.
        View view = inflater.inflate(R.layout.association_faceview, null);
        CircleImageView image_1 = (CircleImageView)view.findViewById(R.id.one);
        CircleImageView image_2 = (CircleImageView)view.findViewById(R.id.two);
        CircleImageView image_3 = (CircleImageView)view.findViewById(R.id.three);
        CircleImageView image_4 = (CircleImageView)view.findViewById(R.id.four);
        removeAllViews();
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        addView(view, params);

        // Slot order is not the id order. images[0] goes to view "one", images[1] to "four",
        // images[2] to "two" and images[3] to "three".
        circleImageViews = new ArrayList<>();
        circleImageViews.clear();
        circleImageViews.add(image_1);
        circleImageViews.add(image_4);
        circleImageViews.add(image_2);
        circleImageViews.add(image_3);
    }

    /**
     * 设置关联Views
     * @param images
     */
    public void setAssociationFaceView( String[] images) {
        // A null array leaves all four views unchanged. Entries past the fourth are ignored.
        if(images != null){
            int size = images.length;
            for (int i=0 ;i < 4;i++){
                 final int finalX = i;
                // Clearing the slot's previous target first stops an older, slower load from
                // setting its bitmap after this newer one.
                if (loadTargets[i] != null) {
                    Glide.clear(loadTargets[i]);
                }
                // Example: with a two-element array, slots 0 and 1 load the given strings and
                // slots 2 and 3 load the default avatar.
                if (i<size) {
                    // Each image is decoded to 100 by 100 pixels and centre-cropped. The avatar
                    // drawable is used while loading, on error, and as the fallback for a null
                    // string.
                    loadTargets[i] = Glide.with(context).load(images[i]).asBitmap().centerCrop().placeholder(R.drawable.icon_avatar).error(R.drawable.icon_avatar).fallback(R.drawable.icon_avatar).into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super  Bitmap> glideAnimation) {
                            circleImageViews.get(finalX).setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // The drawable passed on failure is the error drawable set above, that
                            // is, the avatar.
                            circleImageViews.get(finalX).setImageDrawable(errorDrawable);
                        }
                    });
                }else {
                    // Slots beyond the array still get a load, so a picture left from an earlier,
                    // longer array is replaced by the avatar.
                    loadTargets[i] = Glide.with(context).load(R.drawable.icon_avatar).asBitmap().centerCrop().placeholder(R.drawable.icon_avatar).error(R.drawable.icon_avatar).into(new SimpleTarget<Bitmap>(100, 100) {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super  Bitmap> glideAnimation) {
                            circleImageViews.get(finalX).setImageBitmap(resource);
                        }
                    });
                }
            }
        }

}
}
