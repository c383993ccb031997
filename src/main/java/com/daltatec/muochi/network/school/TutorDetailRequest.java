/*
 * Fetches the detail of one tutor course from the course service, including a page of unreviewed
 * assignments, or returns fixed sample data when Config.isFake is set. setCourseID should be
 * called before a real load, because courseID starts null and is passed as-is to myCourseDetail.
 * Paging works like the course list: nextPage advances it and reset clears it.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.TutorCourseDetail;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TutorDetailRequest extends BaseRequest<TutorDetailRequest.Response, CourseService> {

    private String courseID;
    public static class Response extends BaseResponse {
        private TutorCourseDetail data;

        public TutorCourseDetail getData() {
            return data;
        }

        public void setData(TutorCourseDetail data) {
            this.data = data;
        }
    }

    /**
     * Page number for the detail request. It starts at 0 and is read only on the real path,
     * because the fake path ignores it.
     */
    public int page = 0;


    public TutorDetailRequest() {
        super(Response.class, CourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        if (Config.isFake) {
            return loadFakeDataFromNetwork();
        }
        return getService().myCourseDetail(courseID, page);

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

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();

        User user = new User();
        user.setId(1);
        user.setName("林墨");
        user.setFace("http://images.example/@/large/20150626/20144/8d83dfaf-5c15-4565-8c1e-baf3f3593d97");
        user.setIs_famous(true);
        user.setIsAdmin(true);

        // Builds ten unreviewed entries that share the one sample student. Each takes the current
        // time in whole seconds, so 1700000000123 ms becomes 1700000000.
        List<TutorCourseDetail.unReviewed>list = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            TutorCourseDetail.unReviewed unreviewed = new TutorCourseDetail.unReviewed();
            unreviewed.setStudent(user);
            unreviewed.setType(0);
            unreviewed.setTitle("请陈砚老师点评");
            unreviewed.setAssignment_id(0);
            unreviewed.setCtime((int)(System.currentTimeMillis() / 1000));
            list.add(unreviewed);
        }

        // The summary counts are fixed sample values, set independently of the unreviewed list
        // built above.
        TutorCourseDetail tutCouDet = new TutorCourseDetail();
        tutCouDet.setId(1);
        tutCouDet.setName("林墨在线培训");
        tutCouDet.setPackage_number(12);
        tutCouDet.setQuota_left_number(3);
        tutCouDet.setStudent_number_in_study(12);
        tutCouDet.setStudent_number_total(15);
        tutCouDet.setUnreviewed_number(5);
        tutCouDet.setAssignment_total_number(43);
        tutCouDet.setUnreviewed(list);


        response.setData(tutCouDet);
        return response;
    }

}
