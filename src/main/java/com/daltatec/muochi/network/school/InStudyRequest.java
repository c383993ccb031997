/*
 * Fetches a page of a course's students through CourseService.getStudents, or builds a ten-item
 * list in memory when Config.isFake is set. The caller sets the course with setCourseID, can
 * narrow the list with setIn_study, and pages with reset and nextPage before each load.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.InStudyStudInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class InStudyRequest extends BaseRequest<InStudyRequest.Response, CourseService> {

    /**
     * Public and starting at 0, so callers may also set it directly as well as through reset and
     * nextPage.
     */
    public int page = 0;

    /**
     * Null until setCourseID is called, and sent as course_id unchanged.
     */
    private String courseID;

    /**
     * Defaults to false, and that value is still sent as in_study=false.
     */
    private boolean in_study = false;

    public InStudyRequest() {
        super(Response.class, CourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() : getService().getStudents(courseID, page, in_study);
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }

    public void reset() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {
        private List<InStudyStudInfo> data;

        public List<InStudyStudInfo> getData() {
            return data;
        }

        public void setData(List<InStudyStudInfo> data) {
            this.data = data;
        }

    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        User user = new User();
        user.setId(1);
        user.setName("张明");
        user.setFace("http://images.example/@/large/20150626/20144/8d83dfaf-5c15-4565-8c1e-baf3f3593d97");
        user.setIs_famous(true);
        user.setIsAdmin(true);
        List<InStudyStudInfo> list = new ArrayList<>();
        for (int i = 0; i < 10; ++i) {
            InStudyStudInfo item = new InStudyStudInfo();
            // All ten items share one User instance, so a change made through one item shows in
            // every item.
            item.setStudent(user);
            item.setProgress(30);
            item.setProgress_total(100);
            // Expiry is the load time in seconds, and the counts for progress, reviews and
            // assignments left are fixed values.
            item.setExpire_time((int) (System.currentTimeMillis() / 1000));
            item.setReview_number(2);
            item.setReviewed_number(25);
            item.setAssignment_left_number(10);
            list.add(item);
        }

        response.setData(list);
        return response;
    }

    public void setIn_study(boolean in_study) {
        this.in_study = in_study;
    }
}
