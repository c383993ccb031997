/*
 * Maps a star rating to one of five descriptive labels on the score activity's description text,
 * re-evaluated on each rating change, whether it comes from the user or from code.
 */
package com.daltatec.muochi.ui.openCourse;

import android.widget.RatingBar;

/**
 * 根据评分显示评价文字
 */
class OpenCourseScoreActivity$1
        implements RatingBar.OnRatingBarChangeListener {
    final OpenCourseScoreActivity this$0;

    OpenCourseScoreActivity$1(OpenCourseScoreActivity activity) {
        this$0 = activity;
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // Each band includes its upper bound: 1.0 gets the first label, 2.5 passes the first two
        // checks and gets the third, and anything above 4 gets the last.
        if (rating <= 1.0F) {
            this.this$0.scoreDescTv.setText("很差");
            return;
        }
        if (rating <= 2.0F) {
            this.this$0.scoreDescTv.setText("较差");
            return;
        }
        if (rating <= 3.0F) {
            this.this$0.scoreDescTv.setText("还行");
            return;
        }
        if (rating <= 4.0F) {
            this.this$0.scoreDescTv.setText("推荐");
            return;
        }
        if (rating > 4.0F) {
            this.this$0.scoreDescTv.setText("力荐");
        }
    }
}
