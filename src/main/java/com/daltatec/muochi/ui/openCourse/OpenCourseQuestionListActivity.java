package com.daltatec.muochi.ui.openCourse;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class OpenCourseQuestionListActivity extends BaseActivity {
}
