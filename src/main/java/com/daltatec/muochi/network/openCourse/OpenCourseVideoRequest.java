/*
 * Loads the detail of a single open-course video: its info, the column it belongs to, the ids of
 * the periods before and after it, its subscription state, a collection price and a discount. The
 * constructor takes no id, so setVideoId must be called before the request runs, because
 * loadDataFromNetwork sends whatever videoId holds at that moment.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.openCourse.OpenCourseVideoInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class OpenCourseVideoRequest extends BaseRequest<OpenCourseVideoRequest.Response, OpenCourseService> {
    private int page;
    private String videoId;


    public OpenCourseVideoRequest() {
        super(OpenCourseVideoRequest.Response.class, OpenCourseService.class);
    }


    @Override
    public Response loadDataFromNetwork() throws Exception {
        // If setVideoId was never called, videoId is still null and null is what the service
        // receives.
        return getService().video(videoId);
    }


    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Read-only payload with no setters, so its values come only from whatever fills the response
     * object.
     */
    public static class Data {
        private String before_period_id;
        private String next_period_id;

        private boolean is_subscription;

        private int collection_price;
        private int discount;

        private OpenCourseVideoMainInfo video_column;
        private OpenCourseVideoInfo video_info;


        public int getCollection_price() {
            return collection_price;
        }

        public OpenCourseVideoMainInfo getVideo_column() {
            return video_column;
        }

        public OpenCourseVideoInfo getVideo_info() {
            return video_info;
        }

        public String getBefore_period_id() {
            return before_period_id;
        }

        public String getNext_period_id() {
            return next_period_id;
        }

        /**
         * Reads the is_subscription field, which is exposed under a getter name without the
         * underscore.
         */
        public boolean isSubscription() {
            return is_subscription;
        }

        public int getDiscount() {
            return discount;
        }
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }

    }
}
