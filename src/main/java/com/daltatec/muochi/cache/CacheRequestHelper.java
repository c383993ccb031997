package com.daltatec.muochi.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltatec.muochi.App;
import com.daltatec.muochi.utils.CrashReporter;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Runs a list request with a local copy of its last result, kept under a key. A first load
 * (refresh false) hands the copy to onRequestCache and stops there when one exists; the caller
 * then refreshes. A refresh, or a first load with no copy, asks the server and keeps what comes
 * back as the new copy.
 */
public class CacheRequestHelper {
    static final String PREF_NAME = "request_cache";
    private static final Gson gson = new Gson();

    public interface CachedRequestCallback<T> extends RequestListener<T> {
        void onRequestStart();

        void onRequestCache(T cached);
    }

    public static <T> void execute(Context context, final String key, boolean refresh, SpiceRequest<T> request,
                                   final CachedRequestCallback<T> callback) {
        final Context appContext = context.getApplicationContext();
        final Class<T> type = request.getResultType();
        callback.onRequestStart();
        if (!refresh) {
            T cached = read(appContext, key, type);
            if (cached != null) {
                callback.onRequestCache(cached);
                return;
            }
        }
        App.getInstance().getSpiceManager().execute(request, new RequestListener<T>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                callback.onRequestFailure(spiceException);
            }

            @Override
            public void onRequestSuccess(T result) {
                if (result != null) {
                    write(appContext, key, result);
                }
                callback.onRequestSuccess(result);
            }
        });
    }

    public static <T> void request(Context context, String key, boolean refresh, SpiceRequest<T> request,
                                   CachedRequestCallback<T> callback) {
        execute(context, key, refresh, request, callback);
    }

    static <T> T read(Context context, String key, Class<T> type) {
        String json = prefs(context).getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, type);
        } catch (JsonParseException e) {
            CrashReporter.logException(e);
            return null;
        }
    }

    static void write(Context context, String key, Object value) {
        prefs(context).edit().putString(key, gson.toJson(value)).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }
}
