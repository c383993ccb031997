/*
 * Sends a vote on one question and gets back only the base response, with no data payload. The
 * Params given at construction is posted as the body of getVote.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseQuestionVoteRequest extends BaseRequest<BaseResponse, OpenCourseService> {
    private Params params;

    public OpenCourseQuestionVoteRequest(Params params) {
        super(BaseResponse.class, OpenCourseService.class);
        this.params = params;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().getVote(params);
    }

    public static class Params {
        private String question_id;
        /**
         * Defaults to false, so a Params built with only setQuestion_id posts false for this flag.
         */
        private boolean is_vote;

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public void setIs_vote(boolean is_vote) {
            this.is_vote = is_vote;
        }
    }
}
