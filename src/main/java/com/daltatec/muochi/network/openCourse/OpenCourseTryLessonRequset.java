/*
 * Fetches the trial lessons and a banner string in one call to tryLessonList, which takes no
 * parameters. Response wraps Data, whose lesson list starts empty and can be replaced through
 * setCourses. setBanner likewise lets callers overwrite the banner after loading.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseTryLessonRequset extends BaseRequest<OpenCourseTryLessonRequset.Response, OpenCourseService> {
    private int page;

    public OpenCourseTryLessonRequset() {
        super(Response.class, OpenCourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().tryLessonList();
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        /**
         * Starts as an empty list. setCourses can replace it with anything, including null, so the
         * empty default holds only until then.
         */
        private List<OpenCourseLessonInfo> courses = new ArrayList<>();
        private String banner;

        public List<OpenCourseLessonInfo> getCourses() {
            return courses;
        }

        public void setCourses(List<OpenCourseLessonInfo> courses) {
            this.courses = courses;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }
    }
}
