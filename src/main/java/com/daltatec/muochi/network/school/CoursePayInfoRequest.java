/*
 * Loads the price and discount for a chosen course package. The data comes from
 * CourseService.getPayInfo or, when Config.isFake is set, from a locally built CoursePayInfo. Both
 * IDs are fixed at construction and sent unchanged to the service.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.school.CoursePayInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class CoursePayInfoRequest extends BaseRequest<CoursePayInfoRequest.Response, CourseService> {

    private String courseID;
    private String packageID;

    public CoursePayInfoRequest(String courseID, String packageID) {
        super(Response.class, CourseService.class);
        this.courseID = courseID;
        this.packageID = packageID;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() :
                getService().getPayInfo(courseID, packageID);
    }


    /**
     * Ignores courseID and packageID. Price and discount price are both 500, so the discount
     * equals the full price.
     */
    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        CoursePayInfo coursePayInfo = new CoursePayInfo();
        coursePayInfo.setPrice(500);
        coursePayInfo.setDiscount_price(500);
        coursePayInfo.setDiscount_reason("第二次报名获得折扣价");
        response.setData(coursePayInfo);
        return response;

    }

    /**
     * Holds the single CoursePayInfo result in its data field.
     */
    public static class Response extends BaseResponse {

        private CoursePayInfo data;

        public CoursePayInfo getData() {
            return data;
        }

        public void setData(CoursePayInfo data) {
            this.data = data;
        }
    }
}
