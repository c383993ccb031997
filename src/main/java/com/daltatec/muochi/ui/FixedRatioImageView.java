/*
 * An ImageView whose measured height follows from its measured width, using a height-to-width
 * ratio read from its layout attributes, so the image box keeps the same proportions at any width.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daltatec.muochi.R;

public class FixedRatioImageView extends ImageView {

    private float height;
    private float width;

    public FixedRatioImageView(Context context) {
        super(context);
    }

    public FixedRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the RatioImageView styleable with index 0 as height and index 1 as width, each
     * defaulting to 0. Only the two constructors that take attributes call this, so the
     * context-only constructor leaves both values at 0.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        height = a.getDimension(0, 0);
        width = a.getDimension(1, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the size part of the spec is used and the mode is ignored. The height spec from the
        // parent plays no part in the result.
        int newWidthSpec = MeasureSpec.getSize(widthMeasureSpec);
        // Float arithmetic, for example a spec size of 300 with width 100 and height 50 gives (300
        // / 100) * 50 = 150.
        int newHeightSpec = (int) ((newWidthSpec / width) * height);

        setMeasuredDimension(newWidthSpec, newHeightSpec);
    }
}
