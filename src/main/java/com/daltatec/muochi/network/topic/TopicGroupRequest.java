/*
 * Fetches pages of topic strings for a group and keeps the page number inside the request.
 * nextPage and nextPageFail move the page up and down by one, so calling one after the other
 * leaves it where it was, and resetPage goes back to 0.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class TopicGroupRequest extends BaseRequest<TopicGroupRequest.Response, TopicService> {
    private int page;
    private String groupId;

    /**
     * Leaves groupId null until setGroupId is called.
     */
    public TopicGroupRequest() {
        super(Response.class, TopicService.class);
    }

    public TopicGroupRequest(String groupId) {
        super(Response.class, TopicService.class);
        this.groupId = groupId;
    }


    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getTopicGroup(this.groupId, this.page);
    }

    public void resetPage() {
        this.page = 0;
    }

    public void nextPage() {
        this.page++;
    }

    public void nextPageFail() {
        this.page--;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public static class Response extends BaseResponse {
        private List<String> data;

        public List<String> getData() {
            return data;
        }
    }
}
