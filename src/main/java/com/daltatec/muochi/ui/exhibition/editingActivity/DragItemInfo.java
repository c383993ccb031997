/*
 * Mutable public-field holder pairing a dragged image view with its associated object.
 */
package com.daltatec.muochi.ui.exhibition.editingActivity;

import android.widget.ImageView;

public class DragItemInfo {
	public ImageView dragImgView;//拖动的条目
	//拖动条目对应的对象
	public Object obj;
}
