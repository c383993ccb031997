package com.daltatec.muochi.ui.medal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** A layout as tall as it is wide. */
public class SquareLayout extends RelativeLayout {
    public SquareLayout(Context context) {
        super(context);
    }

    public SquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
