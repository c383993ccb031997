/*
 * Turns each rating change into a fixed descriptive label shown in the owning activity's
 * scoreDescTv.
 */
package com.daltatec.muochi.ui.openCourse;

import android.widget.RatingBar;

class ScoreRatingListener implements RatingBar.OnRatingBarChangeListener {
  final OpenCourseScoreActivity activity;
  ScoreRatingListener(OpenCourseScoreActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
    // Bounds are inclusive upper limits, so 1.5 gets the second label and 0 gets the first;
    // fromUser is ignored.
    if (rating <= 1) {
      activity.scoreDescTv.setText("很差");
    } else if (rating <= 2) {
      activity.scoreDescTv.setText("较差");
    } else if (rating <= 3) {
      activity.scoreDescTv.setText("还行");
    } else if (rating <= 4) {
      activity.scoreDescTv.setText("推荐");
    } else if (rating > 4) {
      activity.scoreDescTv.setText("力荐");
    }
  }
}
