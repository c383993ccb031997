package com.daltatec.muochi.ui.auction.wheelView;

/**
 * Text-only counterpart to WheelViewAdapter: items are supplied as strings, not views.
 */
public interface WheelAdapter {
  /**
   * @return the count of wheel items
   */
  public int getItemsCount();

  /**
   * Returns wheel item by <i>index</i>
   * @param index the item index
   * @return the wheel item
   */
  public String getItem(int index);

  /**
   * Returns maximum item text length.
   * @return the maximum item text length
   */
  public int getMaximumLength();
}
