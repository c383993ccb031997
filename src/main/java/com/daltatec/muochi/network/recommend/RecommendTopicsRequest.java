/*
 * Requests topics for a chosen set of ids: setParam stores a Param whose ids are posted by
 * loadDataFromNetwork through RecommendService.getTopics. The parsed Response holds both a list of
 * Category entries and a list of Group entries, each Group naming a list of Topic objects.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashSet;
import java.util.List;

public class RecommendTopicsRequest extends BaseRequest<RecommendTopicsRequest.Response, RecommendService> {

    /**
     * Null until setParam is called, and read only when the load runs.
     */
    private Param param;

    public RecommendTopicsRequest() {
        super(Response.class, RecommendService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // The stored Param object is sent as it stands at load time, so ids added to it after
        // setParam are included.
        return getService().getTopics(param);
    }

    public void setParam(Param param) {
        this.param = param;
    }

    public static class Response extends BaseResponse {
        public Data data;
    }

    public static class Data {
        public List<Category> categorys;
        public List<Group> groups;
    }

    public static class Category {
        public int id;
        public String image;
        public String name;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getId() {
            return id;
        }
    }

    public static class Param {
        public HashSet<Integer> ids = new HashSet<>();//ids参数 是个id数组
    }

    public static class Group {
        public String name;
        /**
         * Singular field name, read through getTopics.
         */
        public List<Topic> topic;

        public String getName() {
            return name;
        }

        public List<Topic> getTopics() {
            return topic;
        }
    }
}
