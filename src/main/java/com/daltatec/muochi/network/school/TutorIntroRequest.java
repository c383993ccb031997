/*
 * Loads a tutor's introduction for a given tutor id from the course service. It returns a Data
 * record holding the name, face, description, the famous and admin flags, and lists of
 * associations and courses. The tutor id is fixed at construction. The page starts at 0 and is
 * moved with nextPage or resetPage before each load.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.association.AssociationInfo;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class TutorIntroRequest extends BaseRequest<TutorIntroRequest.Response, CourseService> {
    private int page;
    private String tutorId;

    public TutorIntroRequest(String tutorId) {
        super(Response.class, CourseService.class);

        this.tutorId = tutorId;
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().tutorIntro(tutorId, page);
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }

    }


    /**
     * getDesc returns the description field. is_famous and is_admin return the flags of the same
     * names. Both list getters can return null, since nothing in this class sets the lists.
     */
    public static class Data {
        private String name;
        private String face;
        private String description;
        private boolean is_famous;
        private boolean is_admin;
        private List<AssociationInfo> association;
        private List<Course> course;
        public String getName() {
            return name;
        }


        public String getFace() {
            return face;
        }


        public String getDesc() {
            return description;
        }


        public boolean is_famous() {
            return is_famous;
        }


        public boolean is_admin() {
            return is_admin;
        }

        public List<AssociationInfo> getAssociation() {
            return association;
        }

        public List<Course> getCourse() {
            return course;
        }
    }
}
