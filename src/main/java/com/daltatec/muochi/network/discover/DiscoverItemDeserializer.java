/*
 * Turns one discover-feed JSON object into the matching DiscoverItem subclass. It reads the
 * numeric type and parses the nested payload stored under the key for that type. Types 3 and 2
 * both read "topic" and differ only in the wrapper class, type 1 reads "user" and type 0 reads
 * "post". Any exception during parsing yields null instead of being thrown.
 */
package com.daltatec.muochi.network.discover;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.Topic;
import com.daltatec.muochi.core.User;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.lang.reflect.Type;

public class DiscoverItemDeserializer implements JsonDeserializer<DiscoverItem> {
    @Override
    public DiscoverItem deserialize(JsonElement json, Type typeOfT,
                                    JsonDeserializationContext context) throws JsonParseException {
        DiscoverItem discoverItem = null;
        try {
            // A fresh Gson with no custom adapters parses the payload, so neither the supplied
            // context nor any adapters registered with it are used for nested objects.
            Gson gson = new Gson();
            JsonObject jsonObject = json.getAsJsonObject();
            // A missing type key gives a null primitive and a NullPointerException, which the
            // catch below turns into a null result.
            int discoverType = jsonObject.getAsJsonPrimitive("type").getAsInt();
            JsonObject master = null;
            switch (discoverType) {
                case DiscoverItem.TYPE_BANNER_TOPIC:
                    master = jsonObject.getAsJsonObject("topic");
                    Topic bannerTopic = NBSGsonInstrumentation.fromJson(gson, master, Topic.class);
                    // A null parse result, for example when the topic key is absent, leaves
                    // discoverItem null.
                    if (bannerTopic != null) {
                        BannerTopicDiscoverItem topicDiscoverItem = new BannerTopicDiscoverItem();
                        topicDiscoverItem.setTopic(bannerTopic);
                        discoverItem = topicDiscoverItem;
                    }
                    break;
                case DiscoverItem.TYPE_TOPIC:
                    master = jsonObject.getAsJsonObject("topic");
                    Topic topic = NBSGsonInstrumentation.fromJson(gson, master, Topic.class);
                    if (topic != null) {
                        TopicDiscoverItem topicDiscoverItem = new TopicDiscoverItem();
                        topicDiscoverItem.setTopic(topic);
                        discoverItem = topicDiscoverItem;
                    }
                    break;
                // For example, {"type":1,"user":{...}} becomes a UserDiscoverItem holding the
                // parsed User.
                case DiscoverItem.TYPE_USER:
                    master = jsonObject.getAsJsonObject("user");
                    User user = NBSGsonInstrumentation.fromJson(gson, master, User.class);
                    if (user != null) {
                        UserDiscoverItem userDiscoverItem = new UserDiscoverItem();
                        userDiscoverItem.setUser(user);
                        discoverItem = userDiscoverItem;
                    }
                    break;
                case DiscoverItem.TYPE_POST:
                    master = jsonObject.getAsJsonObject("post");
                    Post post = NBSGsonInstrumentation.fromJson(gson, master, Post.class);
                    if (post != null) {
                        PostDiscoverItem postDiscoverItem = new PostDiscoverItem();
                        postDiscoverItem.setPost(post);
                        discoverItem = postDiscoverItem;
                    }
                    break;
                // Unknown types such as 4 match no case and return null.
                default:
                    break;
            }
        } catch (Exception e) {

        }
        // Callers get null both for unknown types and for malformed input, so they must handle
        // null items.
        return discoverItem;
    }
}
