/*
 * An ImageView that, in crop mode, measures itself as a square as wide as its width spec and uses
 * center-crop for landscape bitmaps; with crop off it fits the image under normal measuring.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TimelineImageView extends ImageView {
    private boolean isCropImage = true;

    public TimelineImageView(Context context) {
        super(context);
    }

    public TimelineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimelineImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsCropImage(boolean isCropImage){
        this.isCropImage = isCropImage;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!isCropImage) {
            setScaleType(ScaleType.FIT_CENTER);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            Drawable drawable = getDrawable();
            if (!(drawable instanceof BitmapDrawable)) {
                // Without a bitmap, the width spec also serves as the height spec.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            } else {
                Bitmap b = ((BitmapDrawable) drawable).getBitmap();
                int itemWidth = MeasureSpec.getSize(widthMeasureSpec);
                // Only wider-than-tall bitmaps switch to CENTER_CROP, e.g. 800x600 but not
                // 600x800.
                if (b.getWidth() > b.getHeight()) {
                    setScaleType(ScaleType.CENTER_CROP);
                }
                // Both sides take the width spec size, e.g. 360 gives 360x360.
                setMeasuredDimension(itemWidth, itemWidth);
            }
        }
    }
}
