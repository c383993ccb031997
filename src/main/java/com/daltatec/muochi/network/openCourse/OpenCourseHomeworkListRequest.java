/*
 * Pages through the assignments posted for a lesson. The lesson id is fixed at construction and
 * the page moves with resetPage and nextPage; loadDataFromNetwork sends both to homeworkList. The
 * reply's Data carries the lesson, the page of posts, a separate my_post list, the requirements
 * text, share info, an int time and the course name.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.ShareInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class OpenCourseHomeworkListRequest extends BaseRequest<OpenCourseHomeworkListRequest.Response, OpenCourseService> {

    /**
     * Starts at 0; nextPage raises it by one, so after resetPage and one nextPage the next load
     * asks for page 1.
     */
    private int page;
    private String lessonId;

    public OpenCourseHomeworkListRequest(String lessonId) {
        super(OpenCourseHomeworkListRequest.Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().homeworkList(lessonId, page);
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

        private List<OpenCourseAssignmentInfo> posts;

        /**
         * Kept apart from posts, each with its own getter; neither list has a default, so either
         * is null if the reply leaves it unset.
         */
        private List<OpenCourseAssignmentInfo> my_post;

        private String assignment_requirements;

        private ShareInfo share;

        private int time;

        private String course_name;

        public List<OpenCourseAssignmentInfo> getMy_post() {
            return my_post;
        }

        public OpenCourseLessonInfo getLesson() {
            return lesson;
        }

        public List<OpenCourseAssignmentInfo> getPosts() {
            return posts;
        }

        public ShareInfo getShare() {
            return share;
        }

        public String getAssignmentRequirements() {
            return assignment_requirements;
        }

        public int getTime() {
            return time;
        }

        public String getCourse_name() {
            return course_name;
        }
    }
}
