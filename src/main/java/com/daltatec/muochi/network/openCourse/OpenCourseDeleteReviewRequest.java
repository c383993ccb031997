/*
 * Sends a review id to the service's deleteReview call, using the id stored by the constructor,
 * and reads the reply as a plain BaseResponse.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseDeleteReviewRequest extends BaseRequest<BaseResponse, OpenCourseService> {

    private String reviewId;

    public OpenCourseDeleteReviewRequest(String reviewId) {
        super(BaseResponse.class, OpenCourseService.class);
        this.reviewId = reviewId;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().deleteReview(reviewId);
    }
}
