package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.util.AttributeSet;

/** A grid measured to its full height, inside a scrolling page. */
public class MeasuredGridView extends MyGridView {
    public MeasuredGridView(Context context) {
        super(context);
    }

    public MeasuredGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
