package com.daltatec.muochi.ui.feedback;

import com.flyco.tablayout.listener.OnTabSelectListener;

class FeedbackMainActivity$1 implements OnTabSelectListener {
  final FeedbackMainActivity activity;

  FeedbackMainActivity$1(FeedbackMainActivity activity) {
    this.activity = activity;
  }

  /**
   * Selecting and reselecting a tab both call load, so tapping the current tab reloads it.
   */
  @Override
  public void onTabSelect(int position) {
    activity.load(position);
  }

  @Override
  public void onTabReselect(int position) {
    activity.load(position);
  }
}
