/*
 * Loads one news item from the view endpoint and parses its data part into NewsDetail. NewsDetail
 * holds the content, video link, comment count and type, along with the share fields. It
 * implements the share-info and social-key provider interfaces, so it can be passed straight to
 * sharing code. Each share getter ignores its platform argument and returns the same field for
 * every platform.
 */
package com.daltatec.muochi.network.news;

import com.daltatec.muochi.share.ShareInfoProvider;
import com.daltatec.muochi.share.SocialKeyProvider;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.io.Serializable;

public class NewsDetailRequest extends BaseRequest<NewsDetailRequest.Response, NewsService> {
    private String id;

    public NewsDetailRequest(String id) {
        super(Response.class, NewsService.class);
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().newsDetail(id);
    }


    /**
     * This is a non-static inner class, so each instance holds a reference to an enclosing
     * NewsDetailRequest.
     */
    public class Response extends BaseResponse {

        private NewsDetail data;

        public NewsDetail getData() {
            return data;
        }

        public void setData(NewsDetail data) {
            this.data = data;
        }
    }

    /**
     * Also an inner class tied to NewsDetailRequest. Its plain getters and setters mirror the
     * parsed fields, and the overridden methods below expose those same fields to the sharing
     * interfaces.
     */
    public class NewsDetail implements ShareInfoProvider, SocialKeyProvider, Serializable {
        private String share_url;
        private String share_name;
        private String share_desc;
        private String share_thumb;
        private String social_key;
        private String content;
        private String id;
        private String video_url;
        private int comments_number;
        private int type;
        private String name;
        private String display_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getComments_number() {
            return comments_number;
        }

        public void setComments_number(int comments_number) {
            this.comments_number = comments_number;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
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

        public String getSocial_key() {
            return social_key;
        }

        public void setSocial_key(String social_key) {
            this.social_key = social_key;
        }

        /**
         * Every platform gets the same thumbnail, taken from share_thumb.
         */
        @Override
        public String getSharedThumb(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            return share_thumb;
        }

        /**
         * The share title comes from share_name, not from the item's name field.
         */
        @Override
        public String getShareTitle(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            return share_name;
        }

        /**
         * The share text comes from share_desc, which is also reachable through getShare_desc().
         */
        @Override
        public String getShareContent(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            return share_desc;
        }

        /**
         * Every platform gets the same link, taken from share_url.
         */
        @Override
        public String getShareUrl(com.umeng.socialize.bean.SHARE_MEDIA platform) {
            return share_url;
        }

        /**
         * social_key backs both this interface method and getSocial_key().
         */
        @Override
        public String getSocialKey() {
            return social_key;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public void setShare_desc(String share_desc) {
            this.share_desc = share_desc;
        }

        /**
         * display_url has only a getter, so nothing in this class ever assigns it.
         */
        public String getDisplay_url() {
            return display_url;
        }
    }
}
