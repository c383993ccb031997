/*
 * Loads a course's intro page with its assignments, one page at a time. The constructor fixes the
 * course id, while page and the my-assignment flag stay mutable, so one instance can be stepped
 * with resetPage and nextPage and switched with setMyAssignment before each load.
 * loadDataFromNetwork sends the course id, the flag as 0 or 1, and the current page to
 * CourseService.courseIntro. The Response's Data carries course fields, progress and review
 * counts, tutor, enrollment state and the assignment list.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.core.school.CourseComment;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class CourseIntroRequest extends BaseRequest<CourseIntroRequest.Response, CourseService> {

    /**
     * Starts at 0 as the int default, the same value resetPage restores.
     */
    private int page;

    /**
     * True by default, so a fresh request sends 0 for this flag.
     */
    private boolean isMyAssignment = true;

    private String courseId;

    public CourseIntroRequest(String courseId) {
        super(Response.class, CourseService.class);
        this.courseId = courseId;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isMyAssignment() {
        return isMyAssignment;
    }

    public void setMyAssignment(boolean myAssignment) {
        isMyAssignment = myAssignment;
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        // No upper bound is checked here; paging continues as long as nextPage is called.
        page++;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // Maps the flag to the service argument, true giving 0 and false giving 1; for example,
        // after resetPage, setMyAssignment(false) and two nextPage calls, the call is
        // courseIntro(courseId, 1, 2).
        return getService().courseIntro(courseId,isMyAssignment ? 0:1,page);
    }

    /**
     * Holds a review or a comment together with an int type; nothing here ties the type value to
     * which of the two fields is filled.
     */
    public static class AssignmentComment {
        private int type;
        private CourseReview review;
        private CourseComment comment;

        public int getType() {
            return type;
        }

        public CourseReview getReview() {
            return review;
        }

        public CourseComment getComment() {
            return comment;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setReview(CourseReview review) {
            this.review = review;
        }

        public void setComment(CourseComment comment) {
            this.comment = comment;
        }
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String name;
        private String summary;
        private List<String> material_contents;
        private int progress;
        private int progress_total;
        private int package_review_quota;
        private int reviewed_number;
        private long expire_time;
        private User tutor;
        private boolean has_quota;
        private String enroll_url;
        private boolean is_enroll;
        private List<CourseAssignment> assignments;

        /**
         * Getter named is_enroll to match the field, unlike the get and is style of the other
         * accessors.
         */
        public boolean is_enroll() {
            return is_enroll;
        }

        public String getEnroll_url() {
            return enroll_url;
        }

        public String getName() {
            return name;
        }

        public String getSummary() {
            return summary;
        }

        public List<String> getMaterial_contents() {
            return material_contents;
        }

        public int getProgress() {
            return progress;
        }

        public int getProgress_total() {
            return progress_total;
        }

        public int getPackage_review_quota() {
            return package_review_quota;
        }

        public int getReviewed_number() {
            return reviewed_number;
        }

        public long getExpire_time() {
            return expire_time;
        }

        public User getTutor() {
            return tutor;
        }

        public boolean isHas_quota() {
            return has_quota;
        }

        public List<CourseAssignment> getAssignments() {
            return assignments;
        }
    }
}
