/*
 * Fetches one author's posts grouped by topic, a page at a time. nextPage and reset move the page
 * read by the next run. The response is itself a LinkedList of Group, each pairing a topic with
 * its posts, so the whole payload is a list rather than an object wrapper.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseRequest;

import java.util.LinkedList;
import java.util.List;

public class GetUserPostsGroupByTopicRequest extends
        BaseRequest<GetUserPostsGroupByTopicRequest.Response, PostService> {

    private int page = 0;
    private int author_id;

    public GetUserPostsGroupByTopicRequest(int id) {
        super(GetUserPostsGroupByTopicRequest.Response.class, PostService.class);
        this.author_id = id;
    }

    @Override
    public GetUserPostsGroupByTopicRequest.Response loadDataFromNetwork() throws Exception {
        return getService().getUserPostsGroupByTopic(author_id, page);
    }

    public void reset() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    /**
     * Subclassing gives the generic list a concrete class that can be passed to the BaseRequest
     * constructor, which needs a Class object. LinkedList<Group>.class cannot be written because
     * of type erasure.
     */
    public static class Response extends LinkedList<GetUserPostsGroupByTopicRequest.Group> {

    }

    /**
     * One topic and its posts. posts_number has no accessor, so callers only see the topic and the
     * list.
     */
    public static class Group {
        private String topic;
        private List<Post> posts;

        private int posts_number;

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public List<Post> getPosts() {
            return posts;
        }

        public void setPosts(List<Post> posts) {
            this.posts = posts;
        }
    }
}
