/*
 * Loads the square's recommended feed, where banners, system notes, posts, tags, topics and
 * associations arrive together in one Data object. The request sends lastid, id, page and cityName
 * to /square/recommend, reading each when the load runs. Paging uses two cursors: nextPage
 * advances the page number, while the caller sets lastid through setLastid; resetPage clears both.
 */
package com.daltatec.muochi.network.square;

import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class SquareRecommendRequest extends BaseRequest<SquareRecommendRequest.Response, SquareService> {

    /**
     * Sent as the id query parameter, which SquareService names tag_id.
     */
    private int id;
    private int page;
    private String lastid;
    private String cityName;

    public SquareRecommendRequest() {
        super(Response.class, SquareService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getRecommend(lastid, id, page, cityName);
    }

    /**
     * Until this runs or setLastid is called, lastid is null.
     */
    public void resetPage() {
        this.page = 0;
        this.lastid = "";
    }

    /**
     * lastid is left as it is, so after resetPage and two nextPage calls the load sends page 2
     * with whatever lastid was last set.
     */
    public void nextPage() {
        this.page += 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastid(String lastid) {
        this.lastid = lastid;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public static class Topic {
        private String image;
        private String name;

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each list is null when its key is missing from the reply, so any getter here can return
     * null.
     */
    public static class Data {
        private List<Banner> banners;
        private List<SystemNote> messages;
        private List<Post> posts;
        private List<Tag> tags;
        private List<Topic> topics;
        private List<AssociationBase> associations;

        public List<Banner> getBanners() {
            return banners;
        }

        public List<Post> getPosts() {
            return posts;
        }

        public List<SystemNote> getMessages() {
            return messages;
        }

        public List<Tag> getTags() {
            return tags;
        }

        public List<Topic> getTopics() {
            return topics;
        }

        public List<AssociationBase> getAssociations() {
            return associations;
        }
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Tag {
        private int id;
        private String name;
        private int type;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
