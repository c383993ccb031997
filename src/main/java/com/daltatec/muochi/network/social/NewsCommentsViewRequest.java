/*
 * Loads a single comment together with its replies and its share data. The social key and comment
 * id given at construction are sent to the /social/commentsView/ endpoint, and the reply's data
 * object is read into a NewsComment. NewsComment also serves as a Sharable, so the share layer can
 * ask it for a thumb, title, text and link.
 */
package com.daltatec.muochi.network.social;

import com.daltatec.muochi.share.Sharable;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;
import java.util.List;

public class NewsCommentsViewRequest extends BaseRequest<NewsCommentsViewRequest.Response, SocialService> {

    private String socialKey;
    private String commentId;
    private int lastid = 0;


    public NewsCommentsViewRequest(String social_key, String commentId) {
        super(Response.class, SocialService.class);
        this.socialKey = social_key;
        this.commentId = commentId;
    }


    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().commentsView(socialKey, commentId);
    }

    public void setLastId(int lastid) {
        this.lastid = lastid;
    }


    /**
     * Exposes the data object of the reply; the status fields come from BaseResponse.
     */
    public class Response extends BaseResponse {

        private NewsComment data;

        public NewsComment getData() {
            return data;
        }

        public void setData(NewsComment data) {
            this.data = data;
        }
    }

    /**
     * Holds one comment with its author, counters and replies, plus the fields that drive sharing;
     * it also implements Serializable, so it can be passed where Java serialization is used.
     */
    public class NewsComment implements Sharable, Serializable {

        //发表的评论
        private String id;
        /**
         * Fields keep the snake_case names of the reply's keys, and most getters and setters keep
         * those names too.
         */
        private String social_key;
        private String content;
        private String like_social_key;
        /**
         * Both counts are the values the server sent; their setters change them only locally.
         */
        private int comments_number;
        private int like_number;
        private int ctime;
        /**
         * Exposed as isLiked and setLiked rather than under its own name.
         */
        private boolean is_like;
        private User author;
        /**
         * Nested replies as UniformComment items; null when the key is absent from the reply.
         */
        private List<UniformComment> comments;

        //消息的分享
        private String share_url;
        private String share_name;
        private String share_thumb;
        private String share_desc;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean isLiked() {
            return is_like;
        }

        /**
         * Changes only the local flag; no request is sent.
         */
        public void setLiked(boolean isLiked) {
            this.is_like = isLiked;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSocial_key() {
            return social_key;
        }

        public void setSocial_key(String social_key) {
            this.social_key = social_key;
        }

        public int getComments_number() {
            return comments_number;
        }

        public void setComments_number(int comments_number) {
            this.comments_number = comments_number;
        }

        public int getLike_number() {
            return like_number;
        }

        public void setLike_number(int like_number) {
            this.like_number = like_number;
        }

        public int getCtime() {
            return ctime;
        }

        public void setCtime(int ctime) {
            this.ctime = ctime;
        }

        public User getAuthor() {
            return author;
        }

        public void setAuthor(User author) {
            this.author = author;
        }

        public List<UniformComment> getComments() {
            return comments;
        }

        public void setComments(List<UniformComment> comments) {
            this.comments = comments;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getShare_name() {
            return share_name;
        }

        public void setShare_name(String share_name) {
            this.share_name = share_name;
        }

        public String getShare_thumb() {
            return share_thumb;
        }

        public void setShare_thumb(String share_thumb) {
            this.share_thumb = share_thumb;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        /**
         * Every Sharable method ignores the SHARE_MEDIA argument and returns the same stored
         * field, so each platform gets the same thumb, title, text and link.
         */
        @Override
        public String getSharedThumb(SHARE_MEDIA share_media) {
            return share_thumb;
        }

        @Override
        public String getShareTitle(SHARE_MEDIA share_media) {
            return share_name;
        }

        @Override
        public String getShareContent(SHARE_MEDIA share_media) {
            return share_desc;
        }

        @Override
        public String getShareUrl(SHARE_MEDIA share_media) {
            return share_url;
        }

        public String getLike_social_key() {
            return like_social_key;
        }

        public void setLike_social_key(String like_social_key) {
            this.like_social_key = like_social_key;
        }

    }


}
