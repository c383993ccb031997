/*
 * Loads one page of a video collection's details: its name, banner, description, counts and price
 * numbers, tutor, item list and whether the user is subscribed. The collection id from the
 * constructor and the page counter moved by resetPage and nextPage go as query parameters to
 * videoDetails. Data is read-only except for the subscription flag, which setIs_subscription can
 * change locally.
 */
package com.daltatec.muochi.network.openCourse;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Holds the collection id and page used for each detail load.
 */
public class OpenCourseVideoDetailsRequest extends BaseRequest<OpenCourseVideoDetailsRequest.Response, OpenCourseService> {
    private String id;
    /**
     * Starts at 0, the int default. nextPage adds one and resetPage returns it to 0.
     */
    private int page;

    public OpenCourseVideoDetailsRequest(String id) {
        super(Response.class, OpenCourseService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().videoDetails(id, page);
    }

    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private String name;
        private String banner;
        private String description;
        private int children_count;
        private int subscription;
        private int collection_price;
        private int discount;
        private String commentary;
        /**
         * Exposed through getTutorInfo, and is_subscription through isSubscription, so not every
         * accessor name matches its field name.
         */
        private User tutor_info;
        private List<OpenCourseVideoInfo> items;
        private boolean is_subscription;

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public String getDescription() {
            return description;
        }

        public int getChildren_count() {
            return children_count;
        }

        public int getSubscription() {
            return subscription;
        }

        public int getCollection_price() {
            return collection_price;
        }

        public int getDiscount() {
            return discount;
        }

        public String getCommentary() {
            return commentary;
        }

        public User getTutorInfo() {
            return tutor_info;
        }

        public List<OpenCourseVideoInfo> getItems() {
            return items;
        }

        public boolean isSubscription() {
            return is_subscription;
        }

        /**
         * The only setter in Data. It changes the local object only; nothing is sent to the
         * server.
         */
        public void setIs_subscription(boolean is_subscription) {
            this.is_subscription = is_subscription;
        }
    }
}
