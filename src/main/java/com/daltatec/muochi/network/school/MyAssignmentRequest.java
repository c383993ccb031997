/*
 * Loads one page of the user's assignment summary for a course, either through
 * CourseService.myAssignments or, when Config.isFake is set, from a single CourseMyAssignment
 * built in memory. The course id and page are fixed in the constructor, so another page needs a
 * new request. Response keeps the result in data and returns it through getCourseMyAssignment.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.school.CourseAnnouncement;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.core.school.CourseMyAssignment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MyAssignmentRequest extends BaseRequest<MyAssignmentRequest.Response, CourseService> {

    /**
     * Unlike CourseRequest and InStudyRequest, there is no reset or nextPage here, so this value
     * never changes after construction.
     */
    private int page;
    private String course_id;


    public MyAssignmentRequest(String course_id, int page) {
        super(Response.class, CourseService.class);
        this.course_id = course_id;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {

        Response response = null;
        if (Config.isFake) {
            //content
            CourseAssignment assignment = new CourseAssignment();
            assignment.setContent("This repo will contain all the resource files for atswift conference 2016, including keynote, pdf, example projects or playgrounds.\n\nIf you have some problems in Swift learning or with the content of keynotes, you can open a ticket and discuss with others, our mentors will keep an eye on them.\n\nAlso welcome for any useful advise to make atswift much better!\n\n");
            // This time and the announcement time below are both the load time in seconds since
            // the epoch.
            assignment.setCtime((int) (System.currentTimeMillis() / 1000));
            assignment.setTitle("Resource files for atswift conference 2016, including keynote, pdf, source projects or playgrounds.");
            //announcement
            CourseAnnouncement announcement = new CourseAnnouncement();
            announcement.setContent("Android 一步一步教你使用ViewDragHelper");
            announcement.setCtime((int) (System.currentTimeMillis() / 1000));
            //course
            CourseMyAssignment assignment1 = new CourseMyAssignment();
            assignment1.setAnnouncement(announcement);
            // The local summary shows progress 10 of a total of 99, a package review quota of 88
            // and a reviewed_number of 12.
            assignment1.setProgress_total(99);
            assignment1.setProgress(10);
            assignment1.setTutor("山水画");
            assignment1.setPackage_review_quota(88);
            assignment1.setReviewed_number(12);
            // Expires 20000 seconds after the load, about five and a half hours; a load at
            // 1,700,000,000 s, for example, gives 1,700,020,000.
            assignment1.setExpire_time((int) (System.currentTimeMillis() / 1000) + 20000);
            List<CourseAssignment> list = new ArrayList<>();
            list.add(assignment);
            // The unreviewed list holds only the one assignment built above.
            assignment1.setUnreviewed(list);

            response = new Response();
            response.setCourseMyAssignment(assignment1);
        } else {
            response = getService().myAssignments(course_id, page);
        }

        return response;
    }

    public class Response extends BaseResponse {
        private CourseMyAssignment data;

        public CourseMyAssignment getCourseMyAssignment() {
            return data;
        }

        public void setCourseMyAssignment(CourseMyAssignment data) {
            this.data = data;
        }

    }
}
