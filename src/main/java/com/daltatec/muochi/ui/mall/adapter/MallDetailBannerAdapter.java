/*
 * Pages a list of image URLs in a banner, one center-cropped ImageView per page, and opens the
 * full-screen image viewer at the tapped page with the whole list. Pages are created on demand and
 * cached by position in a SparseArray. destroyItem uses that cache to remove a page from the
 * container.
 */
package com.daltatec.muochi.ui.mall.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MallDetailBannerAdapter extends PagerAdapter {
    protected Context context;
    protected List<String> mData;

    /**
     * Holds the view created for each position so destroyItem can find it. A position created
     * again replaces its entry.
     */
    private SparseArray<ImageView> mViews;

    public MallDetailBannerAdapter(Context context, List<String> data) {
        this.mData = data;
        this.context = context;
        // data must be non-null here. Its size only sets the starting capacity.
        mViews = new SparseArray<ImageView>(data.size());

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the ImageView itself as the page key, so identity decides the
        // match.
        return arg0 == arg1;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        ImageView view = new ImageView(context);

        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        view.setLayoutParams(params);
        ImageLoader.loadImage(context, mData.get(position), view);

        if (view != null) {
            mViews.put(position, view);
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mData != null) {
                    Intent intent = new Intent(context, AllImageViewPagerActivity.class);
                    intent.putExtra("entrance", 4);
                    intent.putExtra("current_img_position", position);
                    // The list given to the constructor must be an ArrayList for this cast to
                    // succeed.
                    intent.putStringArrayListExtra("image_list", (ArrayList<String>) mData);
                    context.startActivity(intent);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViews.get(position));
    }

}
