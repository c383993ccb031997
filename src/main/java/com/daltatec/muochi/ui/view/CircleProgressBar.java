/*
 * Draws a full light grey ring, then a red arc from twelve o'clock whose sweep is progress/max of
 * 360 degrees; setProgress clamps the value and triggers a redraw.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** A ring filled clockwise to the progress (0 to 100) of a download or upload. */
public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped to 0..max, so 130 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is a tenth of the width but at least 2 px; an 80 px wide view gets an 8 px
        // stroke.
        float stroke = Math.max(2, getWidth() / 10f);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke so the thick line stays inside the view's bounds.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.parseColor("#DDDDDD"));
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.parseColor("#C33A2C"));
        // An angle of -90 degrees is the top; progress 25 sweeps 90 degrees, reaching three
        // o'clock.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
    }
}
