package com.daltatec.muochi.ui.course;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class CourseImageTextActivity extends BaseActivity {
}
