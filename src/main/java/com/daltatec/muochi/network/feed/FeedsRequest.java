/*
 * Loads one page of feeds and turns HTTP 401 and 403 failures into UnloginException and
 * ForbiddenException; other failures are rethrown as they are. Subclasses choose the endpoint by
 * overriding load and share the maxId cursor kept here, while the base load asks for
 * notifications. FeedDeserializer picks a feed class from each object's verb_id and parses it with
 * a Gson whose exclusion strategy drops base fields that the subclass redeclares.
 */
package com.daltatec.muochi.network.feed;

import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.AtFeed;
import com.daltatec.muochi.core.feed.CommentFeed;
import com.daltatec.muochi.core.feed.CommentVoteFeed;
import com.daltatec.muochi.core.feed.FollowFeed;
import com.daltatec.muochi.core.feed.LikeFeed;
import com.daltatec.muochi.core.feed.PostFeed;
import com.daltatec.muochi.core.feed.SystemNotesFeed;
import com.daltatec.muochi.core.feed.TopicUpdateFeed;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.feed.exception.ForbiddenException;
import com.daltatec.muochi.network.feed.exception.UnloginException;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.ArrayList;

import retrofit.RetrofitError;

/**
 * The user's notifications, newest first, a page at a time from setMaxId. A 401 reply fails with
 * UnloginException and a 403 with ForbiddenException, so the screens can send the user to log in.
 */
public class FeedsRequest extends BaseRequest<FeedsRequest.Response, FeedService> {

    /**
     * Sent as max_id so only older feeds come back; Retrofit leaves the parameter out while it is
     * null.
     */
    private String maxId;
    /**
     * Only the base load reads this; subclasses that override load ignore it.
     */
    private boolean isonlyLikeData;

    public FeedsRequest() {
        super(Response.class, FeedService.class);
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public String getMaxId() {
        return maxId;
    }

    /** Keeps only likes and comment votes. */
    public void setIsonlyLikeData(boolean isonlyLikeData) {
        this.isonlyLikeData = isonlyLikeData;
    }

    /**
     * Each subclass overrides this to call its own endpoint, so the 401/403 handling below covers
     * every feed list.
     */
    protected Response load(FeedService service) {
        return service.notifications(maxId, isonlyLikeData ? 1 : 0);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        try {
            return load(getService());
        } catch (RetrofitError e) {
            // getResponse is null when no HTTP reply arrived, such as on a network error; those
            // cases fall through to the rethrow.
            if (e.getResponse() != null && e.getResponse().getStatus() == 401) {
                throw new UnloginException("请先登录");
            }
            if (e.getResponse() != null && e.getResponse().getStatus() == 403) {
                throw new ForbiddenException("没有权限，请重新登录");
            }
            throw e;
        }
    }

    /**
     * Feeds as the server lists them; an entry of an unknown kind is null.
     */
    public static class Response extends ArrayList<AbstractFeed> {
    }

    /**
     * Parses one feed into the class its verb_id names. A subclass field hides the base field of
     * the same name (AtFeed's type, FollowFeed's verb).
     */
    public static class FeedDeserializer implements JsonDeserializer<AbstractFeed> {

        /**
         * TYPE_ADD and TYPE_UPDATE both give PostFeed; an unknown verb gives null, which
         * deserialize returns as a null entry.
         */
        public static Class<? extends AbstractFeed> feedClass(int verbId) {
            switch (verbId) {
                case AbstractFeed.TYPE_FOLLOW:
                    return FollowFeed.class;
                case AbstractFeed.TYPE_COMMENT:
                    return CommentFeed.class;
                case AbstractFeed.TYPE_LIKE:
                    return LikeFeed.class;
                case AbstractFeed.TYPE_ADD:
                case AbstractFeed.TYPE_UPDATE:
                    return PostFeed.class;
                case AbstractFeed.TYPE_TOPIC_UPDATE:
                    return TopicUpdateFeed.class;
                case AbstractFeed.TYPE_SYSTEM_NOTE:
                    return SystemNotesFeed.class;
                case AbstractFeed.TYPE_AT:
                    return AtFeed.class;
                case AbstractFeed.TYPE_VOTE:
                    return CommentVoteFeed.class;
                default:
                    return null;
            }
        }

        @Override
        public AbstractFeed deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            if (json == null || !json.isJsonObject()) {
                return null;
            }
            JsonObject object = json.getAsJsonObject();
            JsonPrimitive verbId = object.getAsJsonPrimitive("verb_id");
            Class<? extends AbstractFeed> clazz = verbId == null ? null : feedClass(verbId.getAsInt());
            if (clazz == null) {
                return null;
            }
            // A new Gson, with no adapters registered, is built for each entry because its
            // exclusion strategy depends on clazz.
            AbstractFeed feed = gsonFor(clazz).fromJson(object, clazz);
            // Writes back the verb that picked the class, e.g. TYPE_UPDATE stays TYPE_UPDATE
            // although it shares PostFeed with TYPE_ADD.
            feed.setVerbId(verbId.getAsInt());
            return feed;
        }

        /**
         * Gson rejects a class with two fields of one name, as a redeclared base field gives, so
         * the base copy is skipped.
         */
        private static Gson gsonFor(final Class<?> clazz) {
            return new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    Class<?> declaring = f.getDeclaringClass();
                    if (!declaring.isAssignableFrom(clazz)) {
                        return false;
                    }
                    // Walks from clazz up to, not including, the declaring class; a same-named
                    // field on any class between hides this one. Fields declared on clazz itself
                    // skip the loop and are kept.
                    for (Class<?> c = clazz; c != null && c != declaring; c = c.getSuperclass()) {
                        try {
                            c.getDeclaredField(f.getName());
                            return true;
                        } catch (NoSuchFieldException e) {
                            // not hidden at this level
                        }
                    }
                    return false;
                }

                @Override
                public boolean shouldSkipClass(Class<?> c) {
                    return false;
                }
            }).create();
        }
    }
}
