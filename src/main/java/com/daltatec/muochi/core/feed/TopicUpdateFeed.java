package com.daltatec.muochi.core.feed;

import java.util.List;

/**
 * New works in a topic the user follows: the topic's name and its latest posts, each as id and
 * picture.
 */
public class TopicUpdateFeed extends AbstractFeed {

    private String topic_name;
    private List<Post> latest_posts;

    @Override
    public Object getObject() {
        return latest_posts;
    }

    @Override
    public int getType() {
        return AbstractFeed.TYPE_TOPIC_UPDATE;
    }

    public String getTopicName() {
        return topic_name;
    }

    public List<Post> getLatestPosts() {
        return latest_posts;
    }

    public static class Post {
        private int id;
        private String image;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
