/*
 * Grid load-more container. Both constructors install a MoFooterView as the load-more view and
 * also as its UI handler, and turn off the loading display for the first page.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreGridViewContainer;

public class LoadMoreGridContainer extends LoadMoreGridViewContainer {
    private Context mContext;

    public LoadMoreGridContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LoadMoreGridContainer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        MoFooterView moFooterView = new MoFooterView(mContext);
        setLoadMoreView(moFooterView);
        setLoadMoreUIHandler(moFooterView);
        setShowLoadingForFirstPage(false);
    }
}
