/*
 * Loads one page of a lesson recording. The reply holds the lesson info, its messages, whether
 * watching is enabled, the next lesson's id and share data. The lesson id is fixed at
 * construction, and the page counter is moved by resetPage and nextPage. loadDataFromNetwork sends
 * both to record as query parameters.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.ShareInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseRecordRequest extends BaseRequest<OpenCourseRecordRequest.Response, OpenCourseService> {
    private String lessonId;
    /**
     * Starts at 0, the int default. nextPage adds one and resetPage returns it to 0.
     */
    private int page;

    public OpenCourseRecordRequest(String lessonId) {
        super(Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().record(lessonId, page);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private OpenCourseLessonInfo lesson;
        /**
         * Read through is_enable_watch(), whose accessor keeps the snake_case field name instead
         * of a getter-style name.
         */
        private boolean is_enable_watch;
        private List<OpenCourseMessage> messages;
        private String next_lesson_id;
        /**
         * This is the core ShareInfo type, not the nested ShareInfo of
         * OpenCourseQuestionListRequest.
         */
        private ShareInfo share;

        public boolean is_enable_watch() {
            return is_enable_watch;
        }

        public String getNext_lesson_id() {
            return next_lesson_id;
        }

        public OpenCourseLessonInfo getLesson() {
            return lesson;
        }

        public List<OpenCourseMessage> getMessages() {
            return messages;
        }

        public ShareInfo getShare() {
            return share;
        }
    }
}
