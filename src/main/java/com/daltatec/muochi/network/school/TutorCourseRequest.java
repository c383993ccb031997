/*
 * Fetches one page of a tutor's courses from the course service, or builds a fixed list of sample
 * courses when Config.isFake is set. Callers move through pages by calling nextPage before each
 * later load, and call reset to go back to the first page.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.school.TutorCourse;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class TutorCourseRequest extends BaseRequest<TutorCourseRequest.Response, CourseService> {

    /**
     * Page number passed to myCourses. It starts at 0 and reset returns it to 0. It is public, so
     * callers may also set it directly.
     */
    public int page = 0;

    public TutorCourseRequest() {
        super(Response.class, CourseService.class);
    }

    public static class Response extends BaseResponse {
        private List<TutorCourse> data = new ArrayList<>();

        public List<TutorCourse> getData() {
            return data;
        }

        public void addData(TutorCourse course) {
            data.add(course);
        }
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        if (Config.isFake) {
            return loadFakeDataFromNetwork();
        }
        return getService().myCourses(page);
    }

    public void reset() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();

        // Builds five identical courses, all with id 1, so fake mode returns the same list
        // whatever page is asked for.
        for (int i = 0; i < 5; i++) {
            TutorCourse course = new TutorCourse();
            course.setId(1);
            course.setName("林墨在线培训");
            course.setStudent_number(32);
            course.setUnreviewed_number(5);
            response.addData(course);
        }

        return response;
    }
}
