package com.daltatec.muochi.network;

import android.net.Uri;
import android.text.TextUtils;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.network.discover.DiscoverItem;
import com.daltatec.muochi.network.discover.DiscoverItemDeserializer;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retrofit.RetrofitGsonSpiceService;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;

/**
 * The SpiceManager's service: runs the requests against the app's API, sending the session's
 * authorization with each call and parsing replies with gson (discover items and feeds by type).
 */
public class RoboSpiceService extends RetrofitGsonSpiceService {

    /** JVM system property that replaces the API base URL, e.g. http://127.0.0.1:8080 */
    public static final String API_PROPERTY = "muochi.api";

    /**
     * The API base URL: the muochi.api property when set, else the app's own API host.
     */
    public static String getApiBase() {
        String base = System.getProperty(API_PROPERTY);
        if (TextUtils.isEmpty(base)) {
            base = "http://" + Config.API_DOMAIN;
        }
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** Whether the url is on the app's own API host, or on the host that muochi.api names. */
    public static boolean isApiUrl(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        return host != null && (host.equalsIgnoreCase(Config.API_DOMAIN) || host.equalsIgnoreCase(Uri.parse(getApiBase()).getHost()));
    }

    /**
     * Discover items and feeds parse by their type; a field marked @Expose(serialize = false) or
     * (deserialize = false), such as a model's local database id, stays out of that direction.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(DiscoverItem.class, new DiscoverItemDeserializer())
                .registerTypeAdapter(AbstractFeed.class, new FeedsRequest.FeedDeserializer())
                .addSerializationExclusionStrategy(new ExposeExclusion(true))
                .addDeserializationExclusionStrategy(new ExposeExclusion(false))
                .create();
    }

    private static class ExposeExclusion implements ExclusionStrategy {
        private final boolean serialize;

        ExposeExclusion(boolean serialize) {
            this.serialize = serialize;
        }

        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            Expose expose = f.getAnnotation(Expose.class);
            return expose != null && !(serialize ? expose.serialize() : expose.deserialize());
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }

    @Override
    protected void prepareRequest(SpiceRequest<?> request) {
        super.prepareRequest(request);
        if (request instanceof BaseRequest) {
            ((BaseRequest<?, ?>) request).setContext(getApplicationContext());
        }
    }

    @Override
    protected String getServerUrl() {
        return getApiBase();
    }

    @Override
    protected Converter createConverter() {
        return new GsonConverter(createGson());
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        return super.createRestAdapterBuilder().setRequestInterceptor(new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                String authorization = LocalSession.getInstance().getAuthorization();
                if (!TextUtils.isEmpty(authorization)) {
                    request.addHeader("Authorization", authorization);
                }
            }
        });
    }
}
