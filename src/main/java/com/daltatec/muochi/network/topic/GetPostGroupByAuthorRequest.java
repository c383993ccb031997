/*
 * Requests one page of a topic's posts grouped by author. The Response is a list of PostGroup
 * objects, each pairing an author with that author's posts. setPage must be called before a run to
 * move past page 0.
 */
package com.daltatec.muochi.network.topic;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class GetPostGroupByAuthorRequest extends BaseRequest<GetPostGroupByAuthorRequest.Response, TopicService> {
    private int page = 0;
    private String topic = null;

    public GetPostGroupByAuthorRequest(String topic) {
        super(GetPostGroupByAuthorRequest.Response.class, TopicService.class);
        this.topic = topic;
    }

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getPostsGroupByAuthor(this.topic, this.page);
    }


    public static class Response extends ArrayList<PostGroup>{

    }

    public static class PostGroup{
        /**
         * No setter is shown for this field, so it keeps its default of 0 unless the converter
         * fills it.
         */
        private int posts_number=0;
        public User author=new User();
        public List<Post> posts=new Post.Array();

        public List<Post> getPosts() {
            return posts;
        }

        public User getAuthor() {
            return author;
        }

        public void setAuthor(User author) {
            this.author = author;
        }

        public int getPostsNumber() {
            return posts_number;
        }

        /**
         * Adds up the liked counts of the group's posts and skips null entries; for example, posts
         * with 3 and 5 likes plus a null entry give 8.
         */
        public int getLikedNumber() {
            int likedNumber=0;
            for(Post post:posts){
                if(post!=null){
                    likedNumber+=post.getLiked_number();
                }
            }
            return likedNumber;
        }
        /**
         * Requires at least one post: it returns the first post's ctime, and get(0) throws on an
         * empty list.
         */
        public long getUpdataTime(){
            return posts.get(0).getCtime();
        }


    }

}
