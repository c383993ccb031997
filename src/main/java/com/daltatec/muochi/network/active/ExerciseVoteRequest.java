/*
 * Request that votes for an activity post. The whole ActivityPostBean is handed to
 * ActiveService.getVote, and the reply's data is read through VoteData.getAllVoteNum.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.active.ActivityPostBean;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * Casts one vote for an activity post; the reply carries the post's new vote total.
 */
public class ExerciseVoteRequest extends BaseRequest<ExerciseVoteRequest.Response, ActiveService> {

    private ActivityPostBean bean;

    public ExerciseVoteRequest(ActivityPostBean bean) {
        super(Response.class, ActiveService.class);
        this.bean = bean;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getVote(bean);
    }

    public static class Response extends BaseResponse {
        private VoteData data;

        public VoteData getData() {
            return data;
        }
    }

    public static class VoteData {
        /**
         * Defaults to 0 when the reply omits the field, so a 0 cannot be told apart from an absent
         * total.
         */
        private int all_vote_num;

        public int getAllVoteNum() {
            return all_vote_num;
        }
    }
}
