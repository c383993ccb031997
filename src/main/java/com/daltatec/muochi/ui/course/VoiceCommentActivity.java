package com.daltatec.muochi.ui.course;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened by TutorCourseReviewDetailActivity with the extra "assignment_id"; the voice review screen
 * itself is not written yet.
 */
public class VoiceCommentActivity extends BaseActivity {
}
