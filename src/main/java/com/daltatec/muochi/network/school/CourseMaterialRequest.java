/*
 * Loads the material list of a course. setCourseID stores the id, and loadDataFromNetwork sends it
 * to CourseService.materialList, or builds six locked materials locally when Config.isFake is set.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.school.CourseMaterial;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseMaterialRequest extends BaseRequest<CourseMaterialRequest.Response, CourseService>{

    /**
     * Null until setCourseID is called.
     */
    private String courseID;


    public CourseMaterialRequest() {
        super(Response.class, CourseService.class);
    }

    @Override
    public CourseMaterialRequest.Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() : getService().materialList(courseID);
    }

    public void setCourseID(String courseID){
        this.courseID = courseID;
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        // Each material starts as type 3 and the checks below override it by index: i=0 gives 0, 1
        // gives 1, 2 gives 2, and 3, 4 and 5 stay at 3.
        for (int i = 0; i < 6; i++) {
            CourseMaterial material = new CourseMaterial();
            material.setTitle("第三课第五讲");
            material.setParam("31");
            material.setType(3);
            if (0==i){
                material.setType(0);
            }
            if (1==i){
                material.setType(1);
            }
            if (2==i){
                material.setType(2);
            }
            if (3==i){
                material.setType(3);
            }
            // All six are marked as both having a lock and being locked.
            material.setHas_lock(true);
            material.setIs_locked(true);
            response.addData(material);
        }
        return response;
    }

    public static class Response extends BaseResponse{

        /**
         * Starts as an empty ArrayList so addData can append without a null check.
         */
        private List<CourseMaterial> data=new ArrayList<>();

        public List<CourseMaterial> getData() {
            return data;
        }

        public void addData(CourseMaterial m){
            data.add(m);
        }
    }
}
