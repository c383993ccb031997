/*
 * Draws the image view with rounded corners. Each draw renders the normal view into an offscreen
 * bitmap, erases the region outside a quarter-ellipse at each of the four corners, then copies the
 * result to the real canvas. The radii come from layout attributes or a density-scaled default,
 * and every corner path reads them together with the current width and height.
 */
package com.daltatec.muochi.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.daltatec.muochi.R;

public class CircularCustomImageView extends ImageView {

	/**
	 * Default radii in pixels; without attributes init multiplies them by screen density, so 5
	 * becomes 10 at density 2.
	 */
	private int cornerRadiusX = 5;
	private int cornerRadiusY = 5;
	private Paint bitmapPaint;
	private Paint maskPaint;

	public CircularCustomImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public CircularCustomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public CircularCustomImageView(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleImageView);
			// Indices 0 and 1 of the styleable give the X and Y radius; a missing attribute keeps
			// the unscaled 5-pixel default.
			cornerRadiusX = a.getDimensionPixelSize(0, cornerRadiusX);
			cornerRadiusY = a.getDimensionPixelSize(1, cornerRadiusY);
			a.recycle();
		} else {
			float density = context.getResources().getDisplayMetrics().density;
			cornerRadiusX = (int) (cornerRadiusX * density);
			cornerRadiusY = (int) (cornerRadiusY * density);
		}
		maskPaint = new Paint();
		maskPaint.setColor(Color.WHITE);
		maskPaint.setAntiAlias(true);
		// DST_OUT clears destination pixels wherever this opaque paint covers them, so the corner
		// paths punch transparent holes instead of painting white.
		maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

		bitmapPaint = new Paint();
		// No transfer mode means ordinary source-over drawing of the finished bitmap.
		bitmapPaint.setXfermode(null);
	}

	@Override
	public void draw(Canvas canvas) {
		// A new full-size bitmap is allocated on every draw. Nothing is drawn while the width or
		// height is zero, where createBitmap would throw.
		if (getWidth() <= 0 || getHeight() <= 0) {
			return;
		}
		Bitmap selfBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas selfCanvas = new Canvas(selfBitmap);
		// The view draws itself into the offscreen canvas so the corners can be cut out before
		// anything reaches the screen.
		super.draw(selfCanvas);

		drawTopLeftCorner(selfCanvas);
		drawTopRightCorner(selfCanvas);
		drawBottomLeftCorner(selfCanvas);
		drawBottomRightCorner(selfCanvas);
		canvas.drawBitmap(selfBitmap, 0, 0, bitmapPaint);
	}

	private void drawTopLeftCorner(Canvas canvas) {
		Path path = new Path();
		// The path runs from the left edge, to the corner, along the top edge, then back along the
		// arc; with radii of 10 it covers the area between the corner and a quarter circle centred
		// at (10, 10).
		path.moveTo(0, cornerRadiusY);
		path.lineTo(0, 0);
		path.lineTo(cornerRadiusX, 0);
		path.arcTo(new RectF(0, 0, cornerRadiusX * 2, cornerRadiusY * 2), -90,
				-90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawTopRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth(), cornerRadiusY);
		path.lineTo(getWidth(), 0);
		path.lineTo(getWidth() - cornerRadiusX, 0);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, 0, getWidth(),
				cornerRadiusY * 2 + 0), -90, 90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawBottomRightCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(getWidth() - cornerRadiusX, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - cornerRadiusY);
		path.arcTo(new RectF(getWidth() - cornerRadiusX * 2, getHeight()
				- cornerRadiusY * 2, getWidth(), getHeight()), 0, 90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}

	private void drawBottomLeftCorner(Canvas canvas) {
		Path path = new Path();
		path.moveTo(0, getHeight() - cornerRadiusY);
		path.lineTo(0, getHeight());
		path.lineTo(cornerRadiusX, getHeight());
		path.arcTo(new RectF(0, getHeight() - cornerRadiusY * 2, 0
				+ cornerRadiusX * 2, getHeight()), 90, 90);
		path.close();
		canvas.drawPath(path, maskPaint);
	}
}
