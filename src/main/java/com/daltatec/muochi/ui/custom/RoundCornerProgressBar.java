/*
 * Draws a rounded track over the whole view and, on top, a rounded fill whose width is progress's
 * share of the width. The setters store the value and invalidate, so onDraw repaints.
 */
package com.daltatec.muochi.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A flat progress bar with round ends: progress of max filled from the left. */
public class RoundCornerProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int max = 100;
    private int progress;

    public RoundCornerProgressBar(Context context) {
        super(context);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 is stored as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A radius of half the height makes both ends semicircles.
        float r = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#E0E0E0"));
        canvas.drawRoundRect(rect, r, r, paint);
        if (max > 0 && progress > 0) {
            // Fill width is width * progress / max: 200 px wide at 30 of 100 fills 60 px. With max
            // 0 or progress 0 only the track is drawn, which also avoids dividing by zero.
            rect.set(0, 0, getWidth() * progress / (float) max, getHeight());
            paint.setColor(Color.parseColor("#E8A33D"));
            canvas.drawRoundRect(rect, r, r, paint);
        }
    }
}
