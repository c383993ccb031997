/*
 * Plain holder with public fields for a type number, a PublishPost, image URLs, a Post and a
 * timestamp.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.orm.PublishPost;

import java.util.List;

public class PublishInfo {

    /**
     * Named values for type; nothing here checks that type is one of them.
     */
    public static final int CODE_ONE = 1000001;
    public static final int CODE_TWO = 1000002;
    public static final int CODE_THREE = 1000003;
    public static final int CODE_FOUR = 1000004;
    public static final int CODE_FIVE = 1000005;
    public static final int CODE_SIX = 1000006;


    public int type;
    public PublishPost publishPost;
    public List<String> imageUrls;
    public Post post;
    public long timestamp;

}
