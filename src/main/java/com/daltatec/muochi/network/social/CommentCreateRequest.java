/*
 * Posts a new comment or reply for the item identified by a social key. A caller fills the request
 * from a UniformComment through setComment or setComments, then loadDataFromNetwork turns the
 * stored fields into a key-value body for SocialService.commentCreate. The server's reply is read
 * through Response, which exposes the created comment's id, floor, ctime and like_social_key.
 */
package com.daltatec.muochi.network.social;

import com.google.gson.JsonArray;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.List;

public class CommentCreateRequest extends BaseRequest<CommentCreateRequest.Response, SocialService> {

    private String socialKey;
    private String content;
    private boolean isReply;
    private String repliedId;
    private User repliedUser;
    private String pid;
    private List<String> images;

    public CommentCreateRequest(String socialKey) {
        super(Response.class, SocialService.class);
        this.socialKey = socialKey;
    }

    /**
     * Copies the comment's content, reply target and images, and leaves pid as it was. A null
     * comment changes nothing, so values from an earlier call stay.
     */
    public void setComment(UniformComment comment) {
        if (comment != null) {
            this.content = comment.getContent();
            this.isReply = comment.isReply();
            this.repliedId = comment.getRepliedId();
            this.repliedUser = comment.getRepliedUser();
            this.images = comment.getImages();
        }
    }

    /**
     * Makes the same copy as setComment except that it takes pid instead of images, so images keep
     * whatever value they already had.
     */
    public void setComments(UniformComment comment) {
        if (comment != null) {
            this.content = comment.getContent();
            this.isReply = comment.isReply();
            this.repliedId = comment.getRepliedId();
            this.repliedUser = comment.getRepliedUser();
            this.pid = comment.getPid();
        }
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        HashMap<String, Object> content = new HashMap<>();
        content.put("social_key", socialKey);
        content.put("content", this.content);
        content.put("pid", pid);
        // Reply keys are sent only when the comment is a reply and also has a replied user; the
        // user id goes out as text, so an id of 42 is sent as "42".
        if (isReply && repliedUser != null) {
            content.put("replied_id", repliedId);
            content.put("replied_user_id", String.valueOf(repliedUser.getId()));
        }
        // Images are sent as a Gson JsonArray of strings, and only when at least one is present; a
        // null or empty list leaves the key out of the body.
        if (images != null && images.size() > 0) {
            JsonArray jsonArray = new JsonArray();
            for (String image : images) {
                jsonArray.add(image);
            }
            content.put("images", jsonArray);
        }
        return getService().commentCreate(content);
    }

    public static class Response extends BaseResponse {

        private Data data;

        /**
         * A code of 0 marks success; any other code is a failure whose text getErrorMessage
         * returns.
         */
        @Override
        public boolean isSuccess() {
            return code == 0;
        }

        public String getErrorMessage() {
            return message;
        }

        /**
         * Each getter reads through data, so it needs a reply whose data object was filled.
         */
        public String getId() {
            return data.id;
        }

        public int getFloor() {
            return data.floor;
        }

        public int getCtime() {
            return data.ctime;
        }

        public String getLikeSocialKey() {
            return data.like_social_key;
        }

        private static class Data {
            public String id;
            public int floor;
            public int ctime;
            public String like_social_key;
        }
    }
}
