/*
 * Carries a type, an optional title and an optional CourseAssignment. The three constructors take
 * just the type, the type and title, or all three, and leave the rest null.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.school.CourseAssignment;

/**
 * @brief 消息广播
 */
public class CourseAssignmentEvent extends BaseEvent {
    private String title;
    private int type;
    private CourseAssignment assignment;

    /**
     * Names values for type, but the constructors do not check it, so any int is stored as given.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;

    public CourseAssignmentEvent(int type) {
        this.type = type;
    }

    public CourseAssignmentEvent(String title, int type) {
        this.title = title;
        this.type = type;
    }

    public CourseAssignmentEvent(String title, int type, CourseAssignment assignment) {
        this.title = title;
        this.type = type;
        this.assignment = assignment;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public CourseAssignment getAssignment() {
        return assignment;
    }
}
