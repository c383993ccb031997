/*
 * LinearLayout that ignores its parent's measure specs and sizes itself from the screen: height is
 * always 0.21875 of the screen height, and width is a fraction of the screen width picked by the
 * type stored through setLayerType. The type starts at 0, which falls to the default branch.
 */
package com.daltatec.muochi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.daltatec.muochi.utils.ScreenUtils;

public class CustomCourseLinearlayout
  extends LinearLayout
{
  private int type;
  private Context context;
  
  public CustomCourseLinearlayout(Context context)
  {
    super(context);
    this.context = context;
  }
  
  public CustomCourseLinearlayout(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.context = context;
  }
  
  public CustomCourseLinearlayout(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    this.context = context;
  }
  
  /**
   * This single-int overload only stores the width type read by onMeasure; it does not change the
   * view's drawing layer.
   */
  public void setLayerType(int type)
  {
    this.type = type;
  }
  
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    // The parent measure still runs so children get measured, then its size is replaced by
    // setMeasuredDimension.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = ScreenUtils.getScreenWidth(this.context);
    
    // On a 1080 by 1920 pixel screen this gives 420; type 2 then makes the width 420 and type 3
    // makes it 432.
    int height = (int)(ScreenUtils.getScreenHeight(this.context) * 0.21875F);
    // Width is a fraction of the screen width chosen by the layer type; type 1 keeps the full width.
    switch (this.type)
    {
    case 1: 
      break;
    case 2: 
      width = (int)(width * 0.3888889F);
      break;
    case 3: 
      width = (int)(width * 0.4);
      break;
    default: 
      width = (int)(width * 0.3888889F);
    }
    setMeasuredDimension(width, height);
  }
}
