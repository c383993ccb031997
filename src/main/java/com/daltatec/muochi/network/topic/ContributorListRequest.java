/*
 * Fetches one page of a topic's contributors as a User.Array. The page starts at 0, and
 * loadDataFromNetwork sends whatever value setPage last stored, so set it before each run.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

public class ContributorListRequest extends BaseRequest<User.Array, TopicService> {
    private int page = 0;
    private String topic = null;

    public ContributorListRequest(String topic) {
        super(User.Array.class, TopicService.class);
        this.topic = topic;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        return getService().contributor(this.topic, this.page);
    }
}
