/*
 * An ImageView that measures itself square, taking its side length from the width constraint it is
 * given.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context) {
        super(context);
    }

    // Uses the width for both sides so the view stays square
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height spec is ignored and super.onMeasure is not called, so with a width spec of
        // 300 px the view measures 300 by 300 whatever the drawable's size.
        int squareSize = View.MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(squareSize, squareSize);
    }
}
