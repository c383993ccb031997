/*
 * Declares the HTTP endpoints behind the open-course screens as a Retrofit interface. Each method
 * maps to a GET or POST path; @Query arguments become URL query parameters and @Body arguments are
 * converted into the request body. Each method returns its response type directly, so the call is
 * synchronous, and the request classes make it from loadDataFromNetwork through getService().
 * Paged endpoints take a page int that the request classes keep and advance. Flags such as is_all
 * and is_review are sent as ints rather than booleans. Most paths sit under /weixin-course, the
 * video ones under /video-collection, and goldAmount under /user.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.school.CommonResponse;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public interface OpenCourseService {
    @GET("/weixin-course/list")
    OpenCourseListRequest.Response list();

    /**
     * Paged by tag: the tag id and the page both go as query parameters.
     */
    @GET("/weixin-course/tag-courses")
    OpenCourseCategoryListRequest.Response categoryList(
            @Query("tag_id") String tagId,
            @Query("page") int page
    );

    @GET("/weixin-course/guide")
    OpenCourseGuideRequest.Response courseGuide(
            @Query("course_id") String courseId
    );

    @GET("/weixin-course/view")
    OpenCourseViewRequest.Response courseView(
            @Query("course_id") String courseId
    );

    @GET("/weixin-course/lessons")
    OpenCourseLessonsRequest.Response lessons(
            @Query("course_id") String courseId
    );

    @GET("/weixin-course/enroll")
    OpenCourseEnrollRequest.Response enroll(
            @Query("course_id") String courseId
    );

    /**
     * Unlike enroll above, which is a GET with a course_id query, this posts a typed Params object
     * as the body.
     */
    @POST("/weixin-course/get-enroll-pay-config")
    OpenCourseEnrollPayRequest.Response enrollPay(
            @Body OpenCourseEnrollPayRequest.Params params
    );

    @GET("/weixin-course/record")
    OpenCourseRecordRequest.Response record(
            @Query("lesson_id") String lessonId,
            @Query("page") int page
    );

    @GET("/weixin-course/question-list")
    OpenCourseQuestionListRequest.Response questionList(
            @Query("lesson_id") String lessonId,
            @Query("page") int page
    );

    @GET("/weixin-course/assignment-list")
    OpenCourseHomeworkListRequest.Response homeworkList(
            @Query("lesson_id") String lessonId,
            @Query("page") int page
    );

    @GET("/weixin-course/assignment-review")
    OpenCourseAssignmentReviewRequest.Response assignmentReview(
            @Query("assignment_id") String assignmentId,
            @Query("page") int page
    );

    @GET("/weixin-course/mentor-course")
    OpenCourseMentorCourseRequest.Response mentorCourse(
            @Query("id") String id
    );

    /**
     * is_review is an int query, so a yes/no choice has to become a number before the call, as
     * OpenCourseScoreListRequest does for is_all.
     */
    @GET("/weixin-course/mentor-review-list")
    OpenCourseMentorReviewListRequest.Response mentorReviewList(
            @Query("lesson_id") String lessonId,
            @Query("is_review") int isReview,
            @Query("page") int page
    );

    @GET("/weixin-course/my-course")
    OpenCourseMyListRequest.Response myCourse(
            @Query("page") int page
    );

    @GET("/weixin-course/end-lessons")
    OpenCourseEndListRequest.Response endLessons(
            @Query("page") int page
    );

    /**
     * Takes no arguments, so the whole list comes back from one call.
     */
    @GET("/weixin-course/try-lesson-list")
    OpenCourseTryLessonRequset.Response tryLessonList();


    @GET("/weixin-course/record-cache")
    OpenCourseCacheRequest.Response cache(
            @Query("lesson_id") String lessonId
    );

    /**
     * One POST carries both parts: the lesson id as a query parameter and the assignment as the
     * body.
     */
    @POST("/weixin-course/submit-assignment")
    CommonResponse submitAssignment(
            @Query("lesson_id") String lessonId,
            @Body OpenCourseAssignmentInfo assignmentInfo
    );

    @POST("/weixin-course/submit-review")
    CommonResponse submitReview(
            @Query("assignment_id") String assignmentId,
            @Body OpenCourseMessage message
    );

    @POST("/weixin-course/question")
    OpenCourseQuestionRequest.Response question(
            @Body OpenCourseQuestionRequest.Params params
    );

    @POST("/weixin-course/score")
    OpenCourseScoreRequest.Response score(
            @Body OpenCourseScoreRequest.Params params
    );

    @GET("/weixin-course/score-list-main")
    OpenCourseScoreMainRequest.Response scoreMain(
            @Query("lesson_id") String lessonId
    );

    /**
     * is_all is 1 for the full set and 0 otherwise, as converted in OpenCourseScoreListRequest.
     */
    @GET("/weixin-course/score-list")
    OpenCourseScoreListRequest.Response scoreList(
            @Query("lesson_id") String lessonId,
            @Query("is_all") int isAll,
            @Query("page") int page
    );

    /**
     * The body is a plain string map, so the caller decides which keys to send.
     * OpenCourseRecordPayRequest leaves lesson_id out when its id is empty.
     */
    @POST("/weixin-course/get-record-pay-config")
    OpenCourseRecordPayRequest.Response recordPay(
            @Body Map<String, String> body
    );

    @GET("/weixin-course/get-record-comment")
    OpenCourseRecordCommentRequest.Response recordComment(
            @Query("lesson_id") String lessonId
    );

    /**
     * Lives under /user rather than the course path prefix, and takes no parameters.
     */
    @GET("/user/goldAmount")
    OpenCourseGoldAmountRequest.Response goldAmount();

    @POST("/weixin-course/get-gold-pay-config")
    OpenCourseGoldPayRequest.Response goldPay(
            @Body Map<String, String> body
    );

    @GET("/weixin-course/deposit")
    OpenCourseDepositRequest.Response deposit();

    @GET("/weixin-course/my-gold")
    OpenCourseMyGoldRequest.Response myGold(
            @Query("page") int page
    );

    /**
     * These removal and end calls are POSTs that carry their id as a query parameter with no body,
     * and return only BaseResponse.
     */
    @POST("/weixin-course/delete-assignment")
    BaseResponse deleteAssignment(
            @Query("assignment_id") String assignmentId
    );

    @POST("/weixin-course/delete-review")
    BaseResponse deleteReview(
            @Query("review_id") String reviewId
    );

    /**
     * Despite its get prefix, this is a POST that sends the vote Params as the body.
     */
    @POST("/weixin-course/question-vote")
    BaseResponse getVote(@Body OpenCourseQuestionVoteRequest.Params params);

    @POST("/weixin-course/end-review")
    BaseResponse endReview(
            @Query("assignment_id") String assignment_id
    );

    /**
     * The video-collection endpoints follow, paged the same way as the course lists.
     */
    @GET("/video-collection/video-main")
    OpenCourseVideoMainRequest.Response videoMain(
            @Query("page") int page
    );

    @GET("/video-collection/video-detail")
    OpenCourseVideoDetailsRequest.Response videoDetails(
            @Query("id") String id,
            @Query("page") int page
    );

    @POST("/video-collection/video-pay-config")
    OpenCourseVideoPayRequest.Response videoPay(
            @Body OpenCourseVideoPayRequest.Params params
    );

    @GET("/video-collection/video")
    OpenCourseVideoRequest.Response video(
            @Query("id") String id
    );

    /**
     * The search text and the page both go as query parameters.
     */
    @GET("/weixin-course/search")
    OpenCourseSearchRequest.Response search(@Query("name") String name, @Query("page") int page);
}
