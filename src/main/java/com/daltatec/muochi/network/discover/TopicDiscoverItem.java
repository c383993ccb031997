/*
 * Discover entry that wraps a Topic with the topic type tag; topic is protected so the banner
 * subclass shares it, and setTopic returns this for chaining.
 */
package com.daltatec.muochi.network.discover;

import com.daltatec.muochi.core.Topic;

public class TopicDiscoverItem extends DiscoverItem {

    protected Topic topic;

    public TopicDiscoverItem() {
        super();
        type = TYPE_TOPIC;
    }

    @Override
    public Topic getDiscoverItem() {
        return topic;
    }

    public TopicDiscoverItem setTopic(Topic topic) {
        this.topic = topic;
        return this;
    }
}
