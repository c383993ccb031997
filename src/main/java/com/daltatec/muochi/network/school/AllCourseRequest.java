/*
 * Loads one page of the full course list. With Config.isFake set, loadDataFromNetwork skips the
 * service and builds a response locally; otherwise it calls CourseService.allList with the page
 * given to the constructor.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class AllCourseRequest extends BaseRequest<AllCourseRequest.Response, CourseService> {

    private int page;

    public AllCourseRequest(int page) {
        super(Response.class, CourseService.class);
        // The page is fixed at construction and has no setter, so another page needs a new
        // request.
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() : getService().allList(page);
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        // Builds five courses with identical fields, each appended through addData.
        for(int i=0;i<5;i++) {
            Course course = new Course();
            course.setName("欧阳珣在线培训");

            User user = new User();
            user.setName("欧阳珣");
            course.setTutor(user);
            course.setHas_free_package(true);
            course.setHas_free_quota(false);
            course.setHas_quota(true);
            course.setThumb("http://images.example/@/image/20151210/24594/ba46b989-1f0b-4c47-94d1-66e397fa9803-180");
            course.setProgress(20);
            course.setProgress_total(100);
            response.addData(course);
        }
        return response;
    }

    public static class Response extends BaseResponse {
        /**
         * Starts as an empty ArrayList, so addData can append straight away and getData returns an
         * empty list rather than null when nothing was added.
         */
        private List<Course> data = new ArrayList<>();

        public List<Course> getData() {
            return data;
        }

        public void addData(Course course) {
            data.add(course);
        }

    }
}
