/*
 * Groups content that is handed around together as one Square object: highlighted posts,
 * activities, cover images, topic groups, live entries, associations, course videos, course info
 * and banners. The nested types carry the list items: topic-square data with its groups, selected
 * items, topic groups and live entries. Most top-level setters return this so several fields can
 * be set in one chain, though the cover_match, cover_famous and topic_square setters return void.
 * No method here computes anything; every accessor returns or stores its field as is, and every
 * list may be null.
 */
package com.daltatec.muochi.core;

import com.daltatec.muochi.core.active.ActiveHome;
import com.daltatec.muochi.core.association.AssociationBase;
import com.daltatec.muochi.core.openCourse.OpenCourseInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;

import java.util.List;

public class Square {

    /**
     * Named set of topic strings with an id and a display name.
     */
    public static class TopicSquareGroup {
        private String id, name;
        private List<String> topics;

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

        public List<String> getTopics() {
            return topics;
        }

        public void setTopics(List<String> topics) {
            this.topics = topics;
        }

        /**
         * Prints id, name and the topic list; null fields print as "null".
         */
        @Override
        public String toString() {
            return "TopicSquareGroup{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", topics=" + topics +
                    '}';
        }
    }

    /**
     * Holds two counts next to two string lists plus the topic groups; the counts are stored
     * values and are not computed from the list sizes.
     */
    public static class TopicSquare {
        private int favorite_number;
        private List<String> favorite;
        private int participate_number;
        private List<String> participate;
        private List<TopicSquareGroup> groups;

        public int getFavorite_number() {
            return favorite_number;
        }

        public void setFavorite_number(int favorite_number) {
            this.favorite_number = favorite_number;
        }

        public List<String> getFavorite() {
            return favorite;
        }

        public void setFavorite(List<String> favorite) {
            this.favorite = favorite;
        }

        public int getParticipate_number() {
            return participate_number;
        }

        public void setParticipate_number(int participate_number) {
            this.participate_number = participate_number;
        }

        public List<String> getParticipate() {
            return participate;
        }

        public void setParticipate(List<String> participate) {
            this.participate = participate;
        }

        public List<TopicSquareGroup> getGroups() {
            return groups;
        }

        public void setGroups(List<TopicSquareGroup> groups) {
            this.groups = groups;
        }

        /**
         * Renders every field, including each group through TopicSquareGroup.toString.
         */
        @Override
        public String toString() {
            return "TopicSquare{" +
                    "favorite_number=" + favorite_number +
                    ", favorite=" + favorite +
                    ", participate_number=" + participate_number +
                    ", participate=" + participate +
                    ", groups=" + groups +
                    '}';
        }
    }

    /**
     * Declared as an inner, non-static class, so each instance needs an enclosing Square; code
     * outside Square must write square.new Selected().
     */
    public class Selected {
        public String id;
        public String thumb;
        public String author_name;
    }

    /**
     * Public-field record with an id, cover, group name, description and its topic strings.
     */
    public static class TopicGroup {
        public String id, cover, group_name, desc;
        public List<String> topics;
    }

    /**
     * Read-only live entry: only getters exist, so values are set by reflection or not at all.
     * start_time and status are plain ints whose meanings are not defined in this class.
     */
    public static class Live {
        private String thumb, name, sub_name, video_url;
        private int start_time;
        private int status;

        public String getThumb() {
            return thumb;
        }

        public String getName() {
            return name;
        }

        public int getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getSub_name() {
            return sub_name;
        }

        @Override
        public String toString() {
            return "Live{" +
                    "thumb='" + thumb + '\'' +
                    ", name='" + name + '\'' +
                    ", sub_name='" + sub_name + '\'' +
                    ", start_time=" + start_time +
                    ", status=" + status +
                    ", video_url='" + video_url + '\'' +
                    '}';
        }
    }

    /**
     * Returns the stored list directly; callers that modify it change the Square's own data.
     */
    public List<OpenCourseVideoMainInfo> getWeixin_videos() {
        return weixin_videos;
    }

    public List<OpenCourseInfo> getWeixinCourses() {
        return weixin_courses;
    }

    /**
     * Backed by the field zhibo.
     */
    public List<Live> getLives() {
        return zhibo;
    }

    public List<AssociationBase> getAssociations() {
        return associations;
    }

    /**
     * Fields below are only read and written through the accessors; no method cross-checks them.
     */
    private Post selected_post;
    private int hot_start_time;
    private Post hot_post;
    private List<ActiveHome> activities;
    private String cover_match;
    private String cover_famous;
    private String cover_local;
    private String cover_painting;
    private String cover_newpost;
    private String cover_newuserpost;
    private List<TopicGroup> topic_groups;

    public Post getHotPost() {
        return hot_post;
    }

    /**
     * Returns this so several setters can be chained, for example
     * square.setHotPost(p).setHotStartTime(t).
     */
    public Square setHotPost(Post hot_post) {
        this.hot_post = hot_post;
        return this;
    }

    public int getHotStartTime() {
        return hot_start_time;
    }

    public Square setHotStartTime(int hot_start_time) {
        this.hot_start_time = hot_start_time;
        return this;
    }

    public Post getSelectedPost() {
        return selected_post;
    }

    public Square setSelectedPost(Post selected_post) {
        this.selected_post = selected_post;
        return this;
    }

    public String getCoverNewuserpost() {
        return cover_newuserpost;
    }

    public Square setCoverNewuserpost(String cover_newuserpost) {
        this.cover_newuserpost = cover_newuserpost;
        return this;
    }

    public String getCoverNewpost() {
        return cover_newpost;
    }

    public Square setCoverNewpost(String cover_newpost) {
        this.cover_newpost = cover_newpost;
        return this;
    }

    public String getCoverPainting() {
        return cover_painting;
    }

    public Square setCoverPainting(String cover_painting) {
        this.cover_painting = cover_painting;
        return this;
    }

    public String getCoverLocal() {
        return cover_local;
    }

    public Square setCoverLocal(String cover_local) {
        this.cover_local = cover_local;
        return this;
    }

    public List<TopicGroup> getTopicGroups() {
        return topic_groups;
    }

    public Square setTopicGroups(List<TopicGroup> topic_groups) {
        this.topic_groups = topic_groups;
        return this;
    }

    public String getCover_match() {
        return cover_match;
    }

    public String getCover_famous() {
        return cover_famous;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be part of a chain.
     */
    public void setCover_match(String cover_match) {
        this.cover_match = cover_match;
    }

    public void setCover_famous(String cover_famous) {
        this.cover_famous = cover_famous;
    }

    public List<ActiveHome> getActivities() {
        return activities;
    }

    public Square setActivities(List<ActiveHome> activities) {
        this.activities = activities;
        return this;
    }

    /**
     * Has a getter but no setter in this class.
     */
    private List<Selected> selected;

    public List<Selected> getSelected() {
        return selected;
    }

    /**
     * Exposed through getLives.
     */
    private List<Live> zhibo;
    private List<AssociationBase> associations;
    private List<OpenCourseVideoMainInfo> weixin_videos;
    private List<OpenCourseInfo> weixin_courses;

    /**
     * Public with no accessor; callers read and assign the field directly.
     */
    public List<Banner> banners;

    private TopicSquare topic_square;

    public TopicSquare getTopic_square() {
        return topic_square;
    }

    /**
     * Returns void, so it cannot be chained like the Square-returning setters.
     */
    public void setTopic_square(TopicSquare topic_square) {
        this.topic_square = topic_square;
    }
}
