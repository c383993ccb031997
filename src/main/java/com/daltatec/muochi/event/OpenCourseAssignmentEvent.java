/*
 * Carries a type, an optional title and an optional OpenCourseAssignmentInfo. The three
 * constructors take just the type, the type and title, or all three, and leave the rest null.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;

/**
 * @brief 消息广播
 */
public class OpenCourseAssignmentEvent extends BaseEvent {
    private String title;
    private int type;
    private OpenCourseAssignmentInfo assignmentInfo;

    /**
     * Names values for type; the constructors store any int without checking it against these.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public OpenCourseAssignmentEvent(int type) {
        this.type = type;
    }

    public OpenCourseAssignmentEvent(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public OpenCourseAssignmentEvent(String title, int type, OpenCourseAssignmentInfo assignmentInfo) {
        this.title = title;
        this.type = type;
        this.assignmentInfo = assignmentInfo;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public OpenCourseAssignmentInfo getAssignmentInfo() {
        return assignmentInfo;
    }
}
