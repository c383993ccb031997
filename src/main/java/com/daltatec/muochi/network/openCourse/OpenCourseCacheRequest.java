/*
 * Loads one lesson by id through the service's cache call. The reply's Data carries the lesson,
 * its message list, a flag read by is_enable_watch, the id of the following lesson and share info.
 * Fields with no initializer, such as messages, stay null if the reply leaves them unset.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.ShareInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseCacheRequest extends BaseRequest<OpenCourseCacheRequest.Response, OpenCourseService> {

    private String lessonId;

    public OpenCourseCacheRequest(String lessonId) {
        super(OpenCourseCacheRequest.Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().cache(lessonId);
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }

    }

    public static class Data {

        private OpenCourseLessonInfo lesson;

        private List<OpenCourseMessage> messages;

        private boolean is_enable_watch;

        private String next_lesson_id;

        private ShareInfo share;

        public OpenCourseLessonInfo getLesson() {
            return lesson;
        }

        public List<OpenCourseMessage> getMessages() {
            return messages;
        }

        /**
         * Returns false when the reply leaves the flag unset, since a boolean field defaults to
         * false.
         */
        public boolean is_enable_watch() {
            return is_enable_watch;
        }

        /**
         * Null when the reply sets no following lesson id.
         */
        public String getNext_lesson_id() {
            return next_lesson_id;
        }

        public ShareInfo getShare() {
            return share;
        }
    }

}
