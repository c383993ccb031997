/*
 * Fetches one page of posts for a group; type, page and id are fixed at construction and passed
 * straight through as query parameters.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class GetGroupPostsRequest extends BaseRequest<GetGroupPostsRequest.Response, TopicService> {
    private String type;
    private int page;
    private String id;

    public GetGroupPostsRequest(String type, int page, String id) {
        super(Response.class, TopicService.class);
        this.type = type;
        this.page = page;
        this.id = id;
    }

    @Override
    public GetGroupPostsRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getGroupPosts(this.type,this.page, this.id);
    }


    /**
     * The list of posts arrives in data; any other fields of the reply come from BaseResponse.
     */
    public class Response extends BaseResponse{
        private List<Post> data;

        public List<Post> getData() {
            return data;
        }

        public void setData(List<Post> data) {
            this.data = data;
        }
    }

}
