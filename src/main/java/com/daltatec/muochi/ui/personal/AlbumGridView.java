/*
 * Grid that by default measures to the full height of all its rows instead of a scrollable window,
 * so every row shows when it sits inside an expandable list row.
 */
package com.daltatec.muochi.ui.personal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 相册中重写的GridView。
 */
public class AlbumGridView extends GridView {
	public boolean hasScrollBar = true;

	public AlbumGridView(Context context) {
		this(context, null);
	}

	public AlbumGridView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public AlbumGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// 以极大的 AT_MOST 高度测量，使所有行都完整显示
		if (hasScrollBar) {
			// Integer.MAX_VALUE >> 2 is the largest size a measure spec holds, because its top two
			// bits carry the mode; AT_MOST lets the grid grow to its content height.
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
