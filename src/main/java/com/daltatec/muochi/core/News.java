package com.daltatec.muochi.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A news article as listed and opened. publish_time is in seconds; type picks the list row layout.
 * last_news marks an item of the latest-news block, whose rows show no date.
 */
public class News implements Serializable {

    private String id;
    private int type;
    private String title;
    private String url;
    private String image;
    private String digest;
    private String author_name;
    private String audio_length;
    private String images_number;
    private int comments_number;
    private int likes_number;
    private long publish_time;
    private List<String> tags;
    private boolean liked;
    private boolean last_news;

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getDigest() {
        return digest;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAudio_length() {
        return audio_length;
    }

    public String getImages_number() {
        return images_number;
    }

    public int getComments_number() {
        return comments_number;
    }

    public int getLikes_number() {
        return likes_number;
    }

    public long getPublish_time() {
        return publish_time;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isLiked() {
        return liked;
    }

    public boolean isLastNews() {
        return last_news;
    }

    public static class Array extends ArrayList<News> {
    }
}
