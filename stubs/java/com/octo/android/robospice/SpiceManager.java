// Stand-in for RoboSpice's SpiceManager (not served here): executes requests on its SpiceService's
// threads while started and tells their listeners on the main thread. Requests executed before start
// wait for it; after shouldStop the listeners of running requests hear nothing.
package com.octo.android.robospice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.SpiceRequest;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.request.listener.RequestProgress;
import com.octo.android.robospice.request.listener.RequestProgressListener;
import com.octo.android.robospice.request.listener.RequestStatus;

import java.util.ArrayList;
import java.util.List;

public class SpiceManager {

    private final Class<? extends SpiceService> serviceClass;
    private SpiceService service;
    private Context app;
    private boolean started;
    /** Bumped by shouldStop: jobs of an earlier run tell nobody. */
    private int run;
    private final List<Runnable> waiting = new ArrayList<>();

    public SpiceManager(Class<? extends SpiceService> serviceClass) {
        this.serviceClass = serviceClass;
    }

    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        // Unlike RoboSpice, whose SpiceManager binds to its SpiceService through
        // Context.bindService on a thread of its own, this stub takes one shared instance straight
        // away, so start hands every queued request to the service before it returns.
        service = SpiceService.obtain(serviceClass, context);
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        started = true;
        List<Runnable> jobs = new ArrayList<>(waiting);
        waiting.clear();
        for (Runnable job : jobs) {
            job.run();
        }
    }

    public synchronized boolean isStarted() {
        return started;
    }

    public synchronized void shouldStop() {
        started = false;
        run++;
    }

    public <T> void execute(SpiceRequest<T> request, RequestListener<? super T> requestListener) {
        execute(request, null, SpiceService.ALWAYS_EXPIRED, requestListener);
    }

    /**
     * cacheExpiryDuration: -1 never reads the cache, 0 always does, else the longest age in ms of a
     * cached result; a null requestCacheKey neither reads nor writes it.
     */
    public synchronized <T> void execute(final SpiceRequest<T> request, final Object requestCacheKey,
                                         final long cacheExpiryDuration, final RequestListener<? super T> requestListener) {
        Runnable job = new Runnable() {
            @Override
            public void run() {
                submit(request, requestCacheKey, cacheExpiryDuration, requestListener);
            }
        };
        if (started) {
            job.run();
        } else {
            waiting.add(job);
        }
    }

    private synchronized boolean live(int jobRun) {
        return started && run == jobRun && appIsCurrent();
    }

    /**
     * Robolectric runs one application after another in a JVM: a job that ends after its
     * application is gone tells nobody.
     */
    private boolean appIsCurrent() {
        // RoboSpice has no such check. In this stub, a request whose Robolectric application has
        // been replaced drops its result and progress, and if ActivityThread cannot be reached,
        // every result is dropped.
        try {
            Object current = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            return current == null || current == app;
        } catch (Throwable gone) {
            return false;
        }
    }

    private <T> void submit(final SpiceRequest<T> request, final Object cacheKey, final long maxAge,
                            final RequestListener<? super T> listener) {
        final int jobRun = run;
        final SpiceService jobService = service;
        if (jobService.isDestroyed()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final RequestProgressListener progress = new RequestProgressListener() {
            @Override
            public void onRequestProgressUpdate(final RequestProgress update) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!live(jobRun)) {
                            return;
                        }
                        if (request.getRequestProgressListener() != null) {
                            request.getRequestProgressListener().onRequestProgressUpdate(update);
                        }
                        if (listener instanceof RequestProgressListener) {
                            ((RequestProgressListener) listener).onRequestProgressUpdate(update);
                        }
                    }
                });
            }
        };
        request.setProgressObserver(progress);
        jobService.submit(new Runnable() {
            @Override
            public void run() {
                progress.onRequestProgressUpdate(new RequestProgress(RequestStatus.LOADING_FROM_NETWORK, 0f));
                T result = null;
                SpiceException failure = null;
                try {
                    result = jobService.load(request, cacheKey, maxAge);
                } catch (SpiceException e) {
                    failure = e;
                }
                progress.onRequestProgressUpdate(new RequestProgress(RequestStatus.COMPLETE, 1f));
                final T success = result;
                final SpiceException error = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null || !live(jobRun)) {
                            return;
                        }
                        if (error != null) {
                            listener.onRequestFailure(error);
                        } else {
                            listener.onRequestSuccess(success);
                        }
                    }
                });
            }
        });
    }
}
