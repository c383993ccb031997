/*
 * Reuses the page field inherited from TopicListRequest but sends the favourite-topics query for
 * one user; the no-argument constructor leaves user_id at 0.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Topic;

public class FavoriteTopicListRequest extends TopicListRequest {
    private int user_id;

    public FavoriteTopicListRequest(){

    }

    public FavoriteTopicListRequest(int user_id)
    {
        this.user_id=user_id;
    }

    @Override
    public Topic.List loadDataFromNetwork() throws Exception {
        return getService().getFavorite(user_id,page);
    }
}
