/*
 * Fetches one page of the course home feed for a city, either through CourseService.list or, when
 * Config.isFake is set, from a response built in memory. The caller drives paging: reset goes back
 * to page 0, nextPage moves on by one, and loadDataFromNetwork sends whatever page value is
 * current when it runs. The result comes back as Response, whose CourseAll groups the taught,
 * enrolled and other course lists with banners, tutors and open-course sections.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMainAllInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.core.school.TutorCourse;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseRequest extends BaseRequest<CourseRequest.Response, CourseService> {

    /**
     * Starts at 0 and has no upper bound; a load never changes it, so the caller must call
     * nextPage between loads to move on.
     */
    private int page = 0;
    private String city;

    public CourseRequest(String city) {
        super(Response.class, CourseService.class);
        this.city = city;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The flag is read on every call, so a change to Config.isFake takes effect on the next
        // load.
        return Config.isFake ? loadFakeDataFromNetwork() : getService().list(page, city);
    }

    public void reset() {
        page = 0;
    }

    public void nextPage(){
        page++;
    }

    public static class Response extends BaseResponse {
        private CourseAll data;

        public CourseAll getData() {
            return data;
        }

        public void setData(CourseAll data) {
            this.data = data;
        }

    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        CourseAll all = new CourseAll();
        // One iteration, so the local response holds a single TutorCourse in teach_courses;
        // my_courses and other_courses stay empty and the other lists stay null.
        int count = 1;
        for (int i = 0; i < count; ++i) {
            TutorCourse item = new TutorCourse();
            item.setId(1);
            item.setName("张明在线培训");
            item.setStudent_number(32);
            item.setUnreviewed_number(5);
            all.addTutor_courses(item);
        }
        response.setData(all);
        return response;
    }

    public static class CourseAll {
        private boolean is_short_course;
        /**
         * These three lists start empty so the add methods work on a new object; the lists below
         * have no initial value, and their getters return null unless something fills them.
         */
        private List<TutorCourse> teach_courses = new ArrayList<>();
        private List<Course> my_courses = new ArrayList<>();
        private List<Course> other_courses = new ArrayList<>();
        private List<Banner> banners;
        private List<User> tutor_list;
        private List<OpenCourseMainAllInfo> tags;
        private List<OpenCourseInfo> weixin_courses;
        private List<OpenCourseVideoMainInfo> weixin_videos;

        public List<Course> getMy_courses() {
            return my_courses;
        }

        public void addMy_courses(Course my_course) {
            my_courses.add(my_course);
        }

        public List<Course> getOther_courses() {
            return other_courses;
        }

        public void addOther_courses(Course other_course) {
            other_courses.add(other_course);
        }

        public List<TutorCourse> getTeach_courses() {
            return teach_courses;
        }

        public List<Banner> getBanners() {
            return banners;
        }
        /**
         * Getter names differ from the fields they read: getTutors returns tutor_list,
         * getOpenCourses returns weixin_courses and getAllCourse returns tags.
         */
        public List<User> getTutors() {
            return tutor_list;
        }
        public List<OpenCourseInfo> getOpenCourses() {
            return weixin_courses;
        }

        public void addTutor_courses(TutorCourse tutor_course) {
            teach_courses.add(tutor_course);
        }

        public List<OpenCourseVideoMainInfo> getWeixinVideos() {
            return weixin_videos;
        }

        public List<OpenCourseMainAllInfo> getAllCourse() {
            return tags;
        }

        public boolean is_short_course() {
            return is_short_course;
        }
    }


}
