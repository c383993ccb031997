package com.daltatec.muochi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Any height offered by the parent is ignored; the width spec stands in for it.
 */
public class CustomRelativeLayout
  extends RelativeLayout
{
  public CustomRelativeLayout(Context context)
  {
    super(context);
  }
  
  public CustomRelativeLayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The width spec is used for both dimensions, so the layout is measured as a square.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
