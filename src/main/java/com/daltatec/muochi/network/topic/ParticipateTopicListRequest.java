/*
 * Lists the topics one user has taken part in, reusing the inherited page field; user_id stays 0
 * when the no-argument constructor is used.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Topic;

public class ParticipateTopicListRequest extends TopicListRequest {
    private int user_id=0;

    public ParticipateTopicListRequest(){

    }

    public ParticipateTopicListRequest(int user_id)
    {
        this.user_id=user_id;
    }

    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().getParticipate(user_id,page);
    }
}
