/*
 * Builds the body for /post/publish from a Post, plus optional extra fields and optional video
 * data, and returns the Post the server sends back. The setters must be called before the request
 * runs, because loadDataFromNetwork reads the fields only at that point.
 */
package com.daltatec.muochi.network.post;

import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

import java.util.List;
import java.util.Map;

public class PublishRequest extends BaseRequest<Post, PostService> {
    private Post post;
    private Map<String, String> extra;
    private String videoThumb;
    private String video;
    private int videoLength;

    public PublishRequest(Post post) {
        super(Post.class, PostService.class);
        this.post = post;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }

    /**
     * Publishes a video post: its cover image, the uploaded video's URL and its length in seconds.
     */
    public void setVideo(String thumb, String video, int videoLength) {
        this.videoThumb = thumb;
        this.video = video;
        this.videoLength = videoLength;
    }

    @Override
    public Post loadDataFromNetwork() throws Exception {
        Params params = new Params();
        params.content  = post.getContent();
        params.image = post.getImage();
        params.images = post.getImages();
        // An empty mention list is treated like null, so atUsers stays unset unless at least one
        // user is mentioned.
        if(post.getAtUsers() != null && post.getAtUsers().size() > 0) {
            params.atUsers = post.getAtUsers();
        }
        if (extra != null) {
            params.extra = extra;
        }
        // Video data is used only when setVideo supplied a non-null video. The image then becomes
        // the video thumbnail, replacing the post's image, while images is still copied from the
        // post.
        if (video != null) {
            params.type = Post.TYPE_VIDEO;
            params.image = videoThumb;
            params.video = video;
            params.video_length = videoLength;
        }
        return getService().publish(params);
    }

    public static class Params {
        public String content;
        public String image;
        public List<User> atUsers;
        public Map<String, String> extra;
        public List<ImageItem> images;
        /**
         * These are boxed so they stay null for posts that are not videos.
         */
        public Integer type;
        public String video;
        public Integer video_length;
    }
}
