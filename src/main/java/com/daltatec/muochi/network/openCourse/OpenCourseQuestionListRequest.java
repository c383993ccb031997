/*
 * Fetches one page of questions for a lesson, together with the lesson info and the share data for
 * that lesson. The lesson id is fixed at construction, and the page counter moves through
 * resetPage and nextPage. loadDataFromNetwork sends both as the lesson_id and page query
 * parameters of questionList. ShareInfo holds the share fields from the payload and serves them to
 * the sharing code through ShareInfoProvider.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseQuestionMessage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.share.ShareInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class OpenCourseQuestionListRequest extends BaseRequest<OpenCourseQuestionListRequest.Response, OpenCourseService> {
    private String lessonId;
    /**
     * Starts at 0, the int default. For example, a new request followed by two nextPage calls
     * sends page=2, and resetPage returns it to 0.
     */
    private int page;

    public OpenCourseQuestionListRequest(String lessonId) {
        super(Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().questionList(lessonId, page);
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
        private List<OpenCourseQuestionMessage> messages;
        /**
         * This is the nested ShareInfo declared below, not the core ShareInfo type used by
         * OpenCourseRecordRequest.
         */
        private ShareInfo share;

        public OpenCourseLessonInfo getLesson() {
            return lesson;
        }

        public List<OpenCourseQuestionMessage> getMessages() {
            return messages;
        }

        public ShareInfo getShare() {
            return share;
        }
    }

    /**
     * Each ShareInfoProvider method ignores its platform argument and returns the same stored
     * field. Every share target therefore gets the same title, text, thumbnail and link. The plain
     * getters return the same four values.
     */
    public static class ShareInfo implements ShareInfoProvider {
        private String title;
        private String description;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String getSharedThumb(SHARE_MEDIA platform) {
            return image;
        }

        @Override
        public String getShareTitle(SHARE_MEDIA platform) {
            return title;
        }

        @Override
        public String getShareContent(SHARE_MEDIA platform) {
            return description;
        }

        @Override
        public String getShareUrl(SHARE_MEDIA platform) {
            return url;
        }
    }
}
