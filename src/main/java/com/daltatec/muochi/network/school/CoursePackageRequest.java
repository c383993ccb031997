/*
 * Fetches the package options for one course through CourseService, or builds a set locally when
 * Config.isFake is set. The caller first sets the course ID with setCourseID. loadDataFromNetwork
 * then returns a Response whose PackageData carries the course name, the tutor name, the service
 * descriptions and a list of CoursePackage entries. Response.class and CourseService.class are
 * passed to the superclass together with this result type.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.school.CoursePackage;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.ui.course.CoursePackageActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CoursePackageRequest extends BaseRequest<CoursePackageRequest.Response, CourseService> {

    /**
     * Course to load. It stays null until setCourseID is called, and it is passed unchanged to the
     * service call.
     */
    private String courseID;

    public CoursePackageRequest() {
        super(CoursePackageRequest.Response.class, CourseService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The source is chosen on every call, so changing Config.isFake takes effect without
        // creating a new request.
        return Config.isFake ? loadFakeDataFromNetwork() :
                getService().coursePackage(courseID);
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        PackageData data = new PackageData();
        List<CoursePackage> coursePackages = new ArrayList<CoursePackage>();
        // Builds five packages and indexes CoursePackageActivity.bigNum with 0 to 4. That array
        // therefore needs at least five entries, or this throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            CoursePackage coursePackage = new CoursePackage();
            coursePackage.setPackageTitle("套餐" + CoursePackageActivity.bigNum[i] + ":");

            // Only the third package (i == 2) is free, so the prices come out as 180, 180, 0, 180,
            // 180.
            if (2 == i) {
                coursePackage.setPrice(0);
            } else {
                coursePackage.setPrice(180);
            }
            coursePackage.setDays(5);
            coursePackage.setQuota(50);
            coursePackage.setQuota_left(4);
            coursePackage.setReview_number(5);
            coursePackages.add(coursePackage);
        }
        data.setCourse_name("张文在线培训");
        data.setTutor_name("张文");
        // Arrays.asList returns a fixed-size view backed by CoursePackageActivity.content. Adding
        // to or removing from getServices() afterwards throws UnsupportedOperationException, and
        // setting an element writes through to that array.
        data.setServices(Arrays.asList(CoursePackageActivity.content));
        data.setPackages(coursePackages);
        response.setData(data);
        return response;

    }

    public static class PackageData {

        private String course_name;
        private String tutor_name;
        /**
         * Both lists start empty, so the getters return an empty list rather than null until a
         * setter replaces it. A setter given null stores null.
         */
        private List<String> services = new ArrayList<String>();
        private List<CoursePackage> packages = new ArrayList<CoursePackage>();

        public List<String> getServices() {
            return services;
        }

        public void setServices(List<String> services) {
            this.services = services;
        }

        public List<CoursePackage> getPackages() {
            return packages;
        }

        public void setPackages(List<CoursePackage> packages) {
            this.packages = packages;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getTutor_name() {
            return tutor_name;
        }

        public void setTutor_name(String tutor_name) {
            this.tutor_name = tutor_name;
        }
    }

    public static class Response extends BaseResponse {

        private PackageData data;

        public PackageData getData() {
            return data;
        }

        public void setData(PackageData data) {
            this.data = data;
        }
    }

    /**
     * Must be called before the request runs, because courseID is read only when
     * loadDataFromNetwork executes.
     */
    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
