/*
 * List load-more container whose footer background is transparent instead of white. Its init runs
 * after the superclass constructor has created footerView, so footerView is set when it is used.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

public class LoadMoreListFootContainer extends LoadMoreListContainer {
    private Context mContext;

    public LoadMoreListFootContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public LoadMoreListFootContainer(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        footerView.setBackgroundColor(Color.TRANSPARENT);
    }
}
