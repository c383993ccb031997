package com.daltatec.muochi.core;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of topics. The list starts empty so topics can be added to a new category;
 * has_more tells whether the server holds more topics than the ones listed.
 */
public class TopicCategory {

    private String id;
    private String name;
    private boolean has_more;
    private List<Topic> topics = new ArrayList<>();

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

    public List<Topic> getTopics() {
        return topics;
    }

    public boolean hasMoreTopics() {
        return has_more;
    }

    public static class Array extends ArrayList<TopicCategory> {
    }
}
