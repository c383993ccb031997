/*
 * Sends the deletion of one review, given by its numeric id, through CourseService.deleteReview
 * and returns the plain BaseResponse.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class DeleteReviewRequest extends BaseRequest<BaseResponse, CourseService> {
    private int id;

    public DeleteReviewRequest(int id) {
        super(BaseResponse.class, CourseService.class);
        this.id = id;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // There is no local branch here, so the call runs even when Config.isFake is set.
        return getService().deleteReview(id);
    }
}
