/*
 * Fetches one page of rating messages for a lesson, either the full set or a narrower set, chosen
 * by a boolean. The lesson id, the flag and the page counter are held between calls, and
 * loadDataFromNetwork sends all three to scoreList.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseScoreMessage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseScoreListRequest extends BaseRequest<OpenCourseScoreListRequest.Response, OpenCourseService> {
    private String lessonId;
    private boolean isAll;
    private int page;

    public OpenCourseScoreListRequest(String lessonId, boolean isAll) {
        super(Response.class, OpenCourseService.class);
        this.lessonId = lessonId;
        this.isAll = isAll;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The flag travels as an int. For example, a request built with (id, true) on its first
        // page sends is_all=1 and page=0, and with false it sends is_all=0.
        return getService().scoreList(lessonId, isAll ? 1 : 0, page);
    }

    public void resetPage() {
        this.page = 0;
    }

    public void nextPage() {
        this.page++;
    }

    /**
     * Does not touch the page counter, so call resetPage as well when switching sets, to start
     * again from page 0.
     */
    public void setAll(boolean isAll) {
        this.isAll = isAll;
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private List<OpenCourseScoreMessage> messages = new ArrayList<>();

        public List<OpenCourseScoreMessage> getMessages() {
            return messages;
        }

        public void setMessages(List<OpenCourseScoreMessage> messages) {
            this.messages = messages;
        }
    }
}
