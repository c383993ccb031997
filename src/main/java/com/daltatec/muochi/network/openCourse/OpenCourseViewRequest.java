/*
 * Loads the page for one open course by id: its banner, its name, intro and style, its lessons,
 * related courses, the tutor, share data and the enrollment state. Tutor extends User with a list
 * of product strings and travels between Android components as a Parcelable. ShareInfo returns the
 * same title, text, image and link for every share target. The course id is fixed in the
 * constructor, so each course needs its own request instance.
 */
package com.daltatec.muochi.network.openCourse;

import android.os.Parcel;
import android.os.Parcelable;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.share.ShareInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseViewRequest extends BaseRequest<OpenCourseViewRequest.Response, OpenCourseService> {

    private String courseId;

    public OpenCourseViewRequest(String courseId) {
        super(OpenCourseViewRequest.Response.class, OpenCourseService.class);
        this.courseId = courseId;
    }

    @Override
    public OpenCourseViewRequest.Response loadDataFromNetwork() throws Exception {
        return getService().courseView(courseId);
    }

    /**
     * A User plus a list of product strings, made Parcelable so it can be passed in Android
     * intents and bundles.
     */
    public static class Tutor extends User implements Parcelable {

        /**
         * Android rebuilds Tutor instances from a Parcel through this CREATOR, which hands each
         * Parcel to the protected Parcel constructor.
         */
        public static final Creator<Tutor> CREATOR = new Creator<Tutor>() {
            @Override
            public Tutor createFromParcel(Parcel source) {
                return new Tutor(source);
            }

            @Override
            public Tutor[] newArray(int size) {
                return new Tutor[size];
            }
        };
        private ArrayList<String> products;

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written, so no special content flags are
            // reported.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes User's fields first and the product list last. The Parcel constructor must
            // read them back in this same order, or every field after the first mismatch is
            // misread.
            super.writeToParcel(dest, flags);
            // A null list is written as a null marker, so createStringArrayList gives back null
            // rather than an empty list.
            dest.writeStringList(this.products);
        }

        public Tutor() {
        }

        protected Tutor(Parcel in) {
            super(in);
            this.products = in.createStringArrayList();
        }

        public ArrayList<String> getProducts() {
            return products;
        }
    }

    public static class ShareInfo implements ShareInfoProvider {
        private String title;
        private String description;
        private String image;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String getSharedThumb(SHARE_MEDIA media) {
            return image;
        }

        @Override
        public String getShareTitle(SHARE_MEDIA media) {
            return title;
        }

        @Override
        public String getShareContent(SHARE_MEDIA media) {
            return description;
        }

        @Override
        public String getShareUrl(SHARE_MEDIA media) {
            return url;
        }
    }

    public static class CourseInfo {
        private String name;
        private String intro;
        private String style;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getStyle() {
            return style;
        }
    }

    public static class Data {

        private String banner;
        private OpenCourseViewRequest.CourseInfo course;


        /**
         * lessons and courses start as empty lists rather than null.
         */
        private ArrayList<OpenCourseLessonInfo> lessons = new ArrayList<OpenCourseLessonInfo>();
        private List<OpenCourseInfo> courses = new ArrayList<OpenCourseInfo>();
        private Tutor tutor;
        private ShareInfo share;

        private boolean is_enroll;
        private String enroll_info;

        public String getBanner() {
            return banner;
        }

        public OpenCourseViewRequest.CourseInfo getCourse() {
            return course;
        }

        public ArrayList<OpenCourseLessonInfo> getLessons() {
            return lessons;
        }

        public List<OpenCourseInfo> getCourses() {
            return courses;
        }

        public Tutor getTutor() {
            return tutor;
        }

        public ShareInfo getShare() {
            return share;
        }

        public boolean is_enroll() {
            return is_enroll;
        }

        public String getEnroll_info() {
            return enroll_info;
        }
    }

    /**
     * The course payload sits under data, beside whatever fields BaseResponse itself declares.
     */
    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }
}
