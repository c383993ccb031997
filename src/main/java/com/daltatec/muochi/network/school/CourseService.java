/*
 * Declares the Retrofit endpoints that the request classes here call through getService(), pairing
 * each HTTP path and its query or body parameters with the Response type it is mapped into. Each
 * method returns its result directly rather than through a callback, so the call blocks the
 * calling thread until the reply is converted.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.core.school.CourseComment;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.core.school.WeixinInfo;
import com.daltatec.muochi.network.BaseResponse;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface CourseService {

    /**
     * Both notification calls use the /feed/school/ path and differ only in the query key:
     * since_id here, max_id in previousNotifications; CourseStuNotificationRequest picks one by
     * its direction.
     */
    @GET("/feed/school/")
    CourseStuNotificationRequest.Response newNotifications(@Query("since_id") String id);

    @GET("/feed/school/")
    CourseStuNotificationRequest.Response previousNotifications(@Query("max_id") String id);

    @GET("/course/all")
    AllCourseRequest.Response allList(@Query("page") int page);

    /**
     * page is a primitive int, so it is always sent; city is passed as given, and CourseRequest
     * supplies both.
     */
    @GET("/course/")
    CourseRequest.Response list(@Query("page") int page, @Query("city") String city);

    @GET("/course/view")
    CourseDetailRequest.Response courseDetail(@Query("course_id") String course_id);

    @GET("/course/package")
    CoursePackageRequest.Response coursePackage(@Query("course_id") String course_id);

    @GET("/course/myCourse")
    MyCourseListRequest.Response getMyCourseList();

    @GET("/course/getPayInfo")
    CoursePayInfoRequest.Response getPayInfo(@Query("course_id") String course_id, @Query("package_id") String pack_id);

    @POST("/course/enroll")
    CourseEnrollRequest.Response enroll(@Query("course_id") String course_id, @Query("package_id") String pack_id);

    @GET("/course/intro")
    CourseIntroRequest.Response courseIntro(@Query("course_id") String course_id, @Query("type") int type, @Query("page") int page);

    /**
     * in_study is sent as a boolean query value, so false reaches the server as well as true.
     */
    @GET("/tutor/students/")
    InStudyRequest.Response getStudents(@Query("course_id") String course_id, @Query("page") int page, @Query("in_study") boolean in_study);

    /**
     * All four parameters are sent on each call; student_id and reviewed are primitives and cannot
     * be left out.
     */
    @GET("/tutor/assignments/")
    CourseQuestedRequest.Response getAssigments(@Query("course_id") String course_id, @Query("page") int page, @Query("student_id") int student_id, @Query("reviewed") boolean reviewed);

    @GET("/tutor/intro/")
    TutorIntroRequest.Response tutorIntro(@Query("tutor_id") String tutor_id, @Query("page") int page);


    @GET("/tutor/courseDetail")
    TutorDetailRequest.Response myCourseDetail(@Query("course_id") String course_id, @Query("page") int page);

    @GET("/tutor/my")
    TutorCourseRequest.Response myCourses(@Query("page") int page);

    @GET("/course/localNews/")
    CourseLocalNewsRequest.Response localNews(@Query("city") String city, @Query("page") int page);

    @GET("/course/material")
    CourseMaterialRequest.Response materialList(@Query("course_id") String course_id);

    @GET("/course/myAssignments")
    MyAssignmentRequest.Response myAssignments(@Query("course_id") String course_id, @Query("page") int page);

    /**
     * Takes the course id as a query value and the CourseAssignment as the request body, which
     * Retrofit serializes with its configured converter.
     */
    @POST("/course/submitAssignment/")
    CommonResponse submitAssignment(@Query("course_id") String course_id, @Body CourseAssignment assignment);

    @GET("/course/getAssignmentInfo")
    GetAssignmentInfoRequest.Response getAssignmentInfo(@Query("assignment_id") String assignment_id);

    @GET("/course/otherAssignments")
    GetOtherAssignmentRequest.Response otherAssignments(@Query("course_id") String course_id, @Query("page") int page);

    @POST("/course/addComment")
    AddCommentRequest.Response addComment(@Query("assignment_id") String assignment_id, @Body CourseComment comment);

    /**
     * submitAssignment and addReview return CommonResponse, but this call, cancelAssignment and
     * setWeixin are read as a plain BaseResponse.
     */
    @POST("/tutor/deleteReview")
    BaseResponse deleteReview(@Query("review_id") int review_id);

    @POST("/course/addReview")
    CommonResponse addReview(@Query("assignment_id") String assignment_id, @Body CourseReview review);

    @POST("/course/cancelAssignment")
    BaseResponse cancelAssignment(@Query("course_id") String course_id, @Query("assignment_id") String assignment_id);

    @POST("/user/setWeixin")
    BaseResponse setWeixin(@Body WeixinInfo weixin);

}
