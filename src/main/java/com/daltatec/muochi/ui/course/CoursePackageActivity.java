package com.daltatec.muochi.ui.course;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class CoursePackageActivity extends BaseActivity {

    /** Chinese numerals for the package titles ("套餐一", "套餐二", ...). */
    public static final String[] bigNum = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    /** What every package of a course includes. */
    public static final String[] content = {"课程视频", "作业点评", "在线答疑"};
}
