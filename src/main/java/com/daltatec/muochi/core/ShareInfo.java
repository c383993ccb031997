package com.daltatec.muochi.core;

import com.daltatec.muochi.network.openCourse.OpenCourseViewRequest;

/**
 * Share data the server sends with a course page: the course view's share block, under the name the
 * other open-course requests import.
 */
public class ShareInfo extends OpenCourseViewRequest.ShareInfo {
}
