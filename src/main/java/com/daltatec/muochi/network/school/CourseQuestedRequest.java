/*
 * Pages through a course's assignment list for one student, filtered by whether each item has been
 * reviewed, and returns TutorCourseDetail.unReviewed entries. The public page counter is read on
 * each loadDataFromNetwork call. Callers therefore call reset before a fresh load and nextPage
 * before fetching the following page. When Config.isFake is set, the service is skipped and five
 * local entries are returned.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.TutorCourseDetail;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/*
获取已点评或者未点评的列表
 */
public class CourseQuestedRequest extends BaseRequest<CourseQuestedRequest.Response, CourseService> {

    /**
     * Zero-based page index sent with each service call. It is public, so callers may also set it
     * directly.
     */
    public int page = 0;
    private int student_id = 0;
    private boolean reviewed = false;
    private String courseID;

    public CourseQuestedRequest(String courseID, int student_id, boolean reviewed) {
        super(Response.class, CourseService.class);
        this.courseID = courseID;
        this.student_id = student_id;
        this.reviewed = reviewed;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() :
                getService().getAssigments(courseID, page, student_id, reviewed);
    }

    public void reset() {
        page = 0;
    }

    /**
     * No upper bound is checked here, so the caller decides when there are no more pages.
     */
    public void nextPage() {
        page++;
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();

        // All five entries share this one User instance, so changing that student changes it on
        // every entry.
        User user = new User();
        user.setId(1);
        user.setName("张文");
        user.setFace("http://cdn.example/@/large/20150626/20144/8d83dfaf-5c15-4565-8c1e-baf3f3593d97");
        user.setIs_famous(true);
        user.setIsAdmin(true);
        List<TutorCourseDetail.unReviewed> unReviewedList = new ArrayList<TutorCourseDetail.unReviewed>();
        for (int i = 0; i < 5; i++) {
            TutorCourseDetail.unReviewed unreviewed = new TutorCourseDetail.unReviewed();
            unreviewed.setStudent(user);
            unreviewed.setType(0);
            unreviewed.setTitle("请李华老师点评");
            unreviewed.setAssignment_id(0);
            // Seconds since the epoch, narrowed to int and taken separately for each entry.
            unreviewed.setCtime((int) (System.currentTimeMillis() / 1000));
            unReviewedList.add(unreviewed);
        }
        response.setData(unReviewedList);
        return response;
    }


    public static class Response extends BaseResponse {

        private List<TutorCourseDetail.unReviewed> data;

        public List<TutorCourseDetail.unReviewed> getData() {
            return data;
        }

        public void setData(List<TutorCourseDetail.unReviewed> data) {
            this.data = data;
        }
    }
}
