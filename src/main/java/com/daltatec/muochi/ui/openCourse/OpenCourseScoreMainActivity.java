package com.daltatec.muochi.ui.openCourse;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class OpenCourseScoreMainActivity extends BaseFragmentActivity {
}
