/*
 * Posts a CourseReview for an assignment: the constructor stores the assignment id and review, and
 * loadDataFromNetwork hands both to CourseService.addReview, whose reply comes back as a
 * CommonResponse.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.network.BaseRequest;

public class AddReviewRequest extends BaseRequest<CommonResponse, CourseService> {

    private String assignment_id;

    private CourseReview review;

    public AddReviewRequest(String assignment_id, CourseReview review) {
        super(CommonResponse.class, CourseService.class);
        this.assignment_id = assignment_id;
        this.review = review;
    }

    @Override
    public CommonResponse loadDataFromNetwork() throws Exception {
        return getService().addReview(assignment_id, review);
    }
}
