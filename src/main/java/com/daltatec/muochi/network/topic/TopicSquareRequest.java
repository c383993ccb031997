/*
 * Loads the topic square for a group. The reply's data holds a list of groups, each with an id and
 * a name, and a list of topic strings. The nested classes mirror that shape so the converter can
 * fill them.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class TopicSquareRequest extends BaseRequest<TopicSquareRequest.Response,TopicService> {
    private String groupId;
    public TopicSquareRequest(String groupId) {
        super(Response.class,TopicService.class);
        this.groupId=groupId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getTopicSquare(this.groupId);
    }

    /**
     * Holds the id and name of one group listed in the square.
     */
    public class TopicSquareInfo{
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Response extends BaseResponse{
        private TopicSquareRequestData data;

        public TopicSquareRequestData getData() {
            return data;
        }
    }

    /**
     * Fields are package-private and have only getters, so they are filled by deserialisation.
     */
    public static class TopicSquareRequestData{
        List<TopicSquareInfo> groups;
        List<String> topics;

        public List<TopicSquareInfo> getGroups() {
            return groups;
        }

        public List<String> getTopics() {
            return topics;
        }
    }
}
