/*
 * A topic discover item that differs from its parent only in setting the banner type tag.
 */
package com.daltatec.muochi.network.discover;

public class BannerTopicDiscoverItem extends TopicDiscoverItem {
    public BannerTopicDiscoverItem() {
        super();
        type = TYPE_BANNER_TOPIC;
    }
}
