/*
 * Pages through a list of images, with one full-size, center-cropped ImageView per page loaded by
 * Glide. A path starting with "/" is loaded as a local file; any other value is first made into a
 * thumbnail URL by ImageUrlProcessor. Each view is kept in mViews by position so destroyItem
 * removes that same view, and isViewFromObject works because instantiateItem returns the view
 * itself. Tapping a page opens ImageViewerActivity with the tapped index.
 */
package com.daltatec.muochi.ui.post.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.ImageUrlProcessor;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.ui.ImageViewerActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    protected Context mContext;
    /**
     * Page views keyed by position; when a page is built again, its entry is overwritten.
     */
    private SparseArray<ImageView> mViews;
    protected List<ImageItem> mData;

    public ImagePagerAdapter(Context context, List<ImageItem> data) {
        mData = data;
        mContext = context;
        // data must not be null, since its size is read here and by getCount.
        mViews = new SparseArray<>(data.size());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        ImageView view = new ImageView(mContext);

        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        final ImageItem item = mData.get(position);

        final String imageUrl = item.getImage();
        // A null or empty image value leaves the page blank, but the view is still stored, made
        // clickable and added to the container.
        if (imageUrl == null || TextUtils.isEmpty(imageUrl)) {
        } else {
            if(imageUrl.startsWith("/")){

                Glide.with(mContext)
                        .load(new File(imageUrl))
                        .placeholder(R.drawable.placeholder)
                        .listener(new RequestListener<File, GlideDrawable>() {
                            // Both listener methods return false, so Glide keeps its default
                            // handling of errors and of finished loads.
                            @Override
                            public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(view);

            }else{
                String icon = ImageUrlProcessor.getInstance().getUrl(item.getImage(), ImageUrlProcessor.Type.thumb);

                Glide.with(mContext)
                        .load(icon)
                        .placeholder(R.drawable.placeholder)
                        .listener(new RequestListener<String, GlideDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(view);
            }


        }
        if (view != null) {
            mViews.put(position, view);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // The viewer takes a list of posts, so one new Post carries all the images, and
                // selectedMultiIndex matches the pager position.
                ArrayList<Post> data = new ArrayList<Post>();
                data.clear();
                Post post = new Post();
                post.setImages(mData);
                data.add(post);

                Intent intent = new Intent(mContext, ImageViewerActivity.class);
                // Needed so the activity can start when mContext is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("postListData", data);
                intent.putExtra("selectedMultiIndex", position);
                intent.putExtra("fromUserName", post.getAuthor().name);
                mContext.startActivity(intent);

                NBSEventTraceEngine.onClickEventExit();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position; its mViews entry stays until the page is
        // built again.
        container.removeView(mViews.get(position));
    }
}
