/*
 * Wraps one CourseComment in a public field that code can read or replace directly.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.school.CourseComment;

/**
 * @brief 消息广播
 */
public class CourseCommentEvent extends BaseEvent {
    public CourseComment comment;

    public CourseCommentEvent(CourseComment comment) {
        this.comment = comment;
    }
}
