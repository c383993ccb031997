package com.daltatec.muochi.ui.course;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class CourseIntroductionActivity extends BaseFragmentActivity {
}
