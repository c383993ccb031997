/*
 * Centers an image vertically against the text of its line. getSize reserves line height around
 * the drawable's middle and reports its width, and draw shifts the canvas so the drawable sits
 * midway between the line's top and bottom. Both methods read the drawable's current bounds, so
 * those bounds must be set before the span is measured.
 */
package com.daltatec.muochi.ui.faces;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Bitmap b) {
        super(b);
    }


    public VerticalImageSpan(Context context, Bitmap b) {
        super(context, b);
    }


    public VerticalImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }


    public VerticalImageSpan(Drawable d) {
        super(d);
    }


    public VerticalImageSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int textHeight = pfm.bottom - pfm.top;
            int drawHeight = rect.bottom - rect.top;

            // Ascent and descent sit a quarter of the text height either side of the drawable's
            // midpoint. For a 60 px drawable and 40 px text, top is 20 and bottom is 40, so the
            // line reaches 40 above and 20 below the baseline.
            int top = drawHeight / 2 - textHeight / 4;
            int bottom = drawHeight / 2 + textHeight / 4;
            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // The width reported is the right edge of the bounds.
        return rect.right;
    }


    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // This offset centers the drawable in the line box: with top 0, bottom 80 and drawable
        // bottom 60 it is 10.
        int transY = top + (bottom - top - d.getBounds().bottom) / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
