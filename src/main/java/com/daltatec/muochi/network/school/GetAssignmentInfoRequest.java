/*
 * Loads the full view of one assignment: the tutor and student, the assignment itself, whether
 * asking again is enabled, and its comments. Without Config.isFake it passes the id straight to
 * CourseService.getAssignmentInfo. With the flag set it builds an equivalent Response in memory
 * and ignores assignment_id. The nested Comment type pairs an int type with either a CourseComment
 * or a CourseReview, and the local data fills only the review.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.core.school.CourseComment;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.core.school.ImageItem;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetAssignmentInfoRequest extends BaseRequest<GetAssignmentInfoRequest.Response, CourseService> {

    private String assignment_id;

    public GetAssignmentInfoRequest(String assignment_id) {
        super(Response.class, CourseService.class);
        this.assignment_id = assignment_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Response response = null;
        // The flag is checked on each load, so the same request object can give either kind of
        // result.
        if (Config.isFake) {
            response = new Response();
            User tutor = new User();
            tutor.setIs_famous(true);
            tutor.setIsAdmin(true);
            tutor.setName("中华人民共和国");
            tutor.setFace("http://pic.baike.soso.com/p/20110918/20110918051046-1381931337.jpg");
            User student = new User();
            student.setIsAdmin(false);
            student.setIs_famous(false);
            student.setName("基层干部");
            student.setFace("http://pic.baike.soso.com/p/20110918/20110918051046-1381931337.jpg");
            CourseAssignment assignment = new CourseAssignment();
            assignment.setTitle("有形式的事物，我们看到的，是图画、照片、拓片等的统称。");
            assignment.setContent("色相是与颜色主波长有关的颜色物理和心理特性，从实验中知道，不同波长的可见光具有不同的颜色。众多波长的光以不同比例混合可以形成各种各样的颜色，但只要波长组成情况一定，那么颜色就确定了。非彩色（黑、百、灰色）不存在色相属性；所有色彩（红、橙、黄、绿、青、蓝、紫等）都是表示颜色外貌的属性。它们就是所有的色相，有时色相也称为色调。");
            // Seconds since the epoch minus 2000, about 33 minutes before the load; a load at
            // 1,700,000,000 s, for example, stores 1,699,998,000.
            assignment.setCtime((int) (System.currentTimeMillis() / 1000) - 2000);
            List<ImageItem> images = new ArrayList<>();
            // Nine entries, each with the same address for thumbnail and full image.
            for (int i = 0; i < 9; ++i) {
                ImageItem img = new ImageItem();
                img.setThumb("http://imgsrc.baidu.com/forum/pic/item/3ac79f3df8dcd1004e9102b8728b4710b9122f1e.jpg");
                img.setImage("http://imgsrc.baidu.com/forum/pic/item/3ac79f3df8dcd1004e9102b8728b4710b9122f1e.jpg");
                images.add(img);
            }
            assignment.setImages(images);

            List<Response.Comment> commentList = new ArrayList<Response.Comment>();
            for (int i = 0; i < 4; ++i) {
                Response.Comment comment = new Response.Comment();
                // Of the four comments, only index 3 gets type 1; indexes 0 to 2 get type 0.
                if (i == 3) {
                    comment.setType(1);
                } else {
                    comment.setType(0);
                }
                CourseReview review = new CourseReview();
                // Only index 2 gets a review of type 1 with an audio address; no setType or
                // setAudio_url call is made for the other three reviews.
                if (i == 2) {
                    review.setType(1);
                    review.setAudio_url("http://abv.cn/music/光辉岁月.mp3");
                }
                review.setContent("图片是指由图形、图像等构成的平面媒体。图片的格式很多，但总体上可以分为点阵图和矢量图两大类，我们常用BMP、JPG等格式都是点阵图形，而SWF、CDR、AI等格式的图形属于矢量图形。有形式的事物，我们看到的，是图画、照片、拓片等的统称。");
                review.setCtime((int) (System.currentTimeMillis() / 1000) - 2000);
                // Each review gets its own nine-item image list, in which the thumbnail and
                // full-image addresses differ.
                List<ImageItem> reviewImages = new ArrayList<>();
                for (int j = 0; j < 9; ++j) {
                    ImageItem img = new ImageItem();
                    img.setThumb("http://pic.baike.soso.com/p/20110918/20110918051046-1381931337.jpg");
                    img.setImage("http://imgsrc.baidu.com/forum/pic/item/3ac79f3df8dcd1004e9102b8728b4710b9122f1e.jpg");
                    reviewImages.add(img);
                }
                review.setImages(reviewImages);
                review.setTutor("中央总参");
                // Only setReview is called, so getComment returns null for each locally built
                // Comment.
                comment.setReview(review);
                commentList.add(comment);
            }


            // enable_ask_again is set to true, so the local data always reports that asking again
            // is allowed.
            response.setTutor(tutor);
            response.setStudent(student);
            response.setEnable_ask_again(true);
            response.setAssignment(assignment);
            response.setComments(commentList);
        } else {
            response = getService().getAssignmentInfo(assignment_id);
        }
        return response;
    }

    /**
     * Unlike the other Response types in this package, this one does not extend BaseResponse; it
     * carries only the five fields below.
     */
    public static class Response {
        private User tutor;
        private User student;
        private CourseAssignment assignment;
        private boolean enable_ask_again;
        private List<Comment> comments;

        public void setTutor(User tutor) {
            this.tutor = tutor;
        }

        public void setStudent(User student) {
            this.student = student;
        }

        public void setAssignment(CourseAssignment assignment) {
            this.assignment = assignment;
        }

        public void setEnable_ask_again(boolean enable_ask_again) {
            this.enable_ask_again = enable_ask_again;
        }

        public void setComments(List<Comment> comments) {
            this.comments = comments;
        }

        public User getTutor() {
            return tutor;
        }

        public User getStudent() {
            return student;
        }

        public CourseAssignment getAssignment() {
            return assignment;
        }

        public boolean isEnable_ask_again() {
            return enable_ask_again;
        }

        public List<Comment> getComments() {
            return comments;
        }

        public static class Comment {
            /**
             * Says which of comment or review applies; the local data uses 0 and 1, but nothing
             * here checks the value against the field that is set.
             */
            private int type;
            private CourseComment comment;
            private CourseReview review;

            public void setType(int type) {
                this.type = type;
            }

            public void setReview(CourseReview review) {
                this.review = review;
            }

            public void setComment(CourseComment comment) {
                this.comment = comment;
            }

            public int getType() {
                return type;
            }

            public CourseReview getReview() {
                return review;
            }

            public CourseComment getComment() {
                return comment;
            }
        }
    }
}
