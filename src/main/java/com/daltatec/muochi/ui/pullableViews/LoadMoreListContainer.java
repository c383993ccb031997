/*
 * List load-more container. It installs a MoFooterView as both its load-more view and UI handler,
 * enables auto load-more, hides loading for the first page, and exposes footer controls to
 * callers.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

public class LoadMoreListContainer extends LoadMoreListViewContainer {
    private Context mContext;

    /**
     * Public so subclasses such as LoadMoreListFootContainer can style it. It is replaced each
     * time init runs.
     */
    public MoFooterView footerView;

    public LoadMoreListContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LoadMoreListContainer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        footerView = new MoFooterView(mContext);
        setLoadMoreView(footerView);
        setLoadMoreUIHandler(footerView);
        setShowLoadingForFirstPage(false);
        setAutoLoadMore(true);
    }

    public void removeFooter() {
        if (footerView != null) {
            removeFooterView(footerView);
        }
    }

    /**
     * Builds and installs a new MoFooterView through init rather than reattaching the removed one.
     */
    public void addFooter() {
        init();
    }

    public void showFooter() {
        if (footerView != null) {
            footerView.showFooter();
        }
    }

    public void hideFooter() {
        if (footerView != null) {
            footerView.hideFooter();
        }
    }
}
