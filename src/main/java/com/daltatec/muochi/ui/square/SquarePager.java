/*
 * Banner pager adapter: each page is a full-size ImageView built on demand, filled from a Banner's
 * image, added to the container and stored by position so destroyItem can remove it. Tapping a
 * page logs its index and the banner's type and param, then turns the type and param into a
 * SystemNote and runs its action.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class SquarePager extends PagerAdapter {
    protected List<Banner> mData;
    protected Context context;
    /**
     * Pages by position; instantiating the same position again replaces the stored view.
     */
    private SparseArray<ImageView> mViews;

    public SquarePager(Context context, List<Banner> data) {
        mData = data;
        this.context = context;
        // The list size is used as the initial capacity, so a null list fails here.
        mViews = new SparseArray<>(data.size());
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page object returned by instantiateItem is the view itself.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

        ImageLoader.display(context, mData.get(position).image, mImageView);

        if (mImageView != null)
            mViews.put(position, mImageView);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                AnalyticsEvents.logSquareBannerClick(context, "点击广场bannerIndex", "" + position);
                // Bounds check in case the list has shrunk since the page was built.
                if (position < mData.size()) {
                    Banner banner = mData.get(position);
                    // Only the banner's param and type are copied into the note before its action
                    // runs.
                    SystemNote systemNote = new SystemNote();
                    systemNote.setParam(banner.param);
                    systemNote.setType(banner.type);
                    systemNote.runAction(SquarePager.this.context, true);
                    AnalyticsEvents.logEventWithPair(SquarePager.this.context, "main_banner", banner.type + "", banner.param);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        container.addView(mImageView);

        return mImageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view stored for this position rather than the object passed in.
        container.removeView(mViews.get(position));
    }
}
