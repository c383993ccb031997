package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioGroup;

/** A row of radio buttons shown as joined tabs; one is checked at a time. */
public class SegmentedGroup extends RadioGroup {
    public SegmentedGroup(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SegmentedGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
