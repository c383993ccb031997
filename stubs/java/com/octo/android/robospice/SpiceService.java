// Stand-in for RoboSpice's SpiceService (not served here): runs the requests of the SpiceManagers of
// one application on background threads and keeps the results they cache in memory. One instance per
// service class and application, made by SpiceManager.start (no binding).
package com.octo.android.robospice;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.retry.RetryPolicy;

import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public abstract class SpiceService extends Service {

    /** Cache duration: always read from the cache when present. */
    static final long ALWAYS_RETURNED = 0;
    /** Cache duration: never read from the cache (the result is still stored). */
    static final long ALWAYS_EXPIRED = -1;

    private static Context owner;
    private static final Map<Class<?>, SpiceService> SERVICES = new HashMap<>();

    private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "spice-request");
            t.setDaemon(true);
            return t;
        }
    });
    private final Map<String, Object[]> cache = new ConcurrentHashMap<>();

    static synchronized SpiceService obtain(Class<? extends SpiceService> type, Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (owner != app) {
            for (SpiceService old : SERVICES.values()) {
                old.onDestroy();
            }
            SERVICES.clear();
            owner = app;
        }
        SpiceService service = SERVICES.get(type);
        if (service == null) {
            try {
                service = type.newInstance();
            } catch (Exception e) {
                throw new IllegalStateException("cannot create " + type.getName(), e);
            }
            service.attachBaseContext(app);
            service.onCreate();
            SERVICES.put(type, service);
        }
        return service;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** True once destroyed: the application it served is gone. */
    boolean isDestroyed() {
        return executor.isShutdown();
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }

    /** Readies a request before it runs; subclasses hand it what it needs. */
    protected void prepareRequest(SpiceRequest<?> request) {
    }

    void submit(Runnable job) {
        executor.execute(job);
    }

    /**
     * Answers from the cache when cacheKey has an entry younger than maxAge, else runs the request
     * (again after a network failure while its retry policy allows) and caches the result under cacheKey.
     */
    @SuppressWarnings("unchecked")
    <T> T load(SpiceRequest<T> request, Object cacheKey, long maxAge) throws SpiceException {
        String key = cacheKey == null ? null : request.getResultType().getName() + "#" + cacheKey;
        if (key != null && maxAge != ALWAYS_EXPIRED) {
            Object[] entry = cache.get(key);
            if (entry != null && (maxAge == ALWAYS_RETURNED || System.currentTimeMillis() - (Long) entry[0] <= maxAge)) {
                return (T) entry[1];
            }
        }
        prepareRequest(request);
        RetryPolicy retryPolicy = request.getRetryPolicy();
        while (true) {
            try {
                T result = request.loadDataFromNetwork();
                if (key != null && result != null) {
                    cache.put(key, new Object[]{System.currentTimeMillis(), result});
                }
                return result;
            } catch (Exception e) {
                Throwable cause = e instanceof UndeclaredThrowableException && e.getCause() != null ? e.getCause() : e;
                SpiceException failure = cause instanceof SpiceException ? (SpiceException) cause
                        : new SpiceException("Exception occurred during invocation of web service.", cause);
                boolean networkFailure = cause instanceof IOException || cause.getCause() instanceof IOException;
                if (retryPolicy == null || retryPolicy.getRetryCount() <= 0 || !networkFailure) {
                    throw failure;
                }
                retryPolicy.retry(failure);
                try {
                    Thread.sleep(retryPolicy.getDelayBeforeRetry());
                } catch (InterruptedException interrupted) {
                    throw failure;
                }
            }
        }
    }
}
