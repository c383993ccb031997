/*
 * A ListView that asks for enough height to show all its rows, so it can sit inside a scrolling
 * parent with every item visible; onMeasure sets a flag that onLayout clears, and isMeasure reads
 * it.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ListView;

public class MeasuredListView extends ListView {

    private boolean isMeasure = false;

    public MeasuredListView(Context context) {
        super(context);
    }

    public MeasuredListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeasuredListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 设置复合大小，这样会显示的全部的item
        int expandSpec = MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);

        isMeasure = true;

        // Integer.MAX_VALUE >> 2 is 536870911, which fits a MeasureSpec's 30-bit size field, and
        // AT_MOST with that bound lets the list take the full height of its rows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        isMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        super.dispatchDraw(canvas);
    }

    public boolean isMeasure() {
        return isMeasure;
    }
}
