// Stand-in for the birbit job queue (com.birbit.android.jobqueue), which no registry serves here.
// Runs added jobs on background threads, highest priority first, one at a time per group, waits
// for a network connection where a job requires one, and reruns a failed job after the delay that
// its RetryConstraint asks for until it has run getRetryLimit() times. Jobs live in memory only.
package com.birbit.android.jobqueue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.birbit.android.jobqueue.config.Configuration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class JobManager {
    static final int CANCEL_REASON_CANCELLED_VIA_MANAGER = 1;
    static final int CANCEL_REASON_REACHED_RETRY_LIMIT = 2;
    static final int CANCEL_REASON_CANCELLED_BY_CONSTRAINT = 3;
    private static final long NETWORK_POLL_MS = 1000;

    private final Context context;
    private final int maxConsumers;
    private final ScheduledExecutorService executor;
    private final List<Entry> pending = new ArrayList<>();
    private final Set<Job> running = new HashSet<>();
    private final Set<String> busyGroups = new HashSet<>();
    private boolean started = true;

    private static final class Entry {
        final Job job;
        final long seq;
        long readyAt;

        Entry(Job job, long seq, long readyAt) {
            this.job = job;
            this.seq = seq;
            this.readyAt = readyAt;
        }
    }

    private long seq;

    public JobManager(Configuration configuration) {
        // Only the app context and the max consumer count are read from the configuration. The
        // thread pool below has a fixed size, while the library grows and shrinks its consumers
        // between a minimum and a maximum.
        this.context = configuration.getAppContext();
        this.maxConsumers = configuration.getMaxConsumerCount();
        this.executor = Executors.newScheduledThreadPool(maxConsumers + 1);
    }

    public JobManager(Context context) {
        this(new Configuration.Builder(context).build());
    }

    /** Queues the job after calling its onAdded. */
    public void addJob(Job job) {
        job.attach(context);
        job.onAdded();
        synchronized (this) {
            pending.add(new Entry(job, seq++, 0));
        }
        dispatch();
    }

    public void start() {
        synchronized (this) {
            started = true;
        }
        dispatch();
    }

    /** Stops taking jobs from the queue; running jobs finish. */
    public synchronized void stop() {
        started = false;
    }

    public synchronized int count() {
        return pending.size() + running.size();
    }

    /**
     * Cancels in the background the jobs whose tags match: queued ones are dropped and hear
     * onCancel, running ones run on and are reported as failed to cancel.
     */
    public void a(final CancelResult.AsyncCancelCallback callback, final TagConstraint constraint, final String... tags) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                CancelResult result = new CancelResult();
                List<Job> dropped = new ArrayList<>();
                synchronized (JobManager.this) {
                    for (Iterator<Entry> it = pending.iterator(); it.hasNext(); ) {
                        Job job = it.next().job;
                        if (matches(job, constraint, tags)) {
                            it.remove();
                            dropped.add(job);
                        }
                    }
                    for (Job job : running) {
                        if (matches(job, constraint, tags)) {
                            result.failedToCancel.add(job);
                        }
                    }
                }
                for (Job job : dropped) {
                    job.markCancelled();
                    job.cancelled(CANCEL_REASON_CANCELLED_VIA_MANAGER, null);
                    result.cancelledJobs.add(job);
                }
                // The callback fires as soon as the queued matches are dropped. The library
                // instead marks running matches cancelled and waits for them to finish before
                // reporting them. This stub does neither, so a running match that then fails can
                // still be retried.
                if (callback != null) {
                    callback.onCancelled(result);
                }
            }
        });
    }

    private static boolean matches(Job job, TagConstraint constraint, String[] tags) {
        if (tags == null || tags.length == 0) {
            return false;
        }
        Set<String> jobTags = job.getTags();
        int found = 0;
        for (String tag : tags) {
            if (jobTags.contains(tag)) {
                found++;
            }
        }
        return constraint == TagConstraint.ANY ? found > 0 : found == tags.length;
    }

    private boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Starts every job that may run now and arranges a wake-up for the ones that must wait. */
    private void dispatch() {
        long wakeAt = Long.MAX_VALUE;
        List<Job> toRun = new ArrayList<>();
        synchronized (this) {
            if (!started) {
                return;
            }
            long now = System.currentTimeMillis();
            boolean network = true;
            boolean networkChecked = false;
            List<Entry> order = new ArrayList<>(pending);
            Collections.sort(order, (x, y) -> x.job.getPriority() != y.job.getPriority()
                    ? y.job.getPriority() - x.job.getPriority() : Long.compare(x.seq, y.seq));
            Set<String> groupsSeen = new HashSet<>(busyGroups);
            for (Entry entry : order) {
                if (running.size() + toRun.size() >= maxConsumers) {
                    break;
                }
                String group = entry.job.getRunGroupId();
                if (group != null && !groupsSeen.add(group)) {
                    continue;
                }
                if (entry.readyAt > now) {
                    wakeAt = Math.min(wakeAt, entry.readyAt);
                    continue;
                }
                if (entry.job.requiresNetwork()) {
                    if (!networkChecked) {
                        network = hasNetwork();
                        networkChecked = true;
                    }
                    if (!network) {
                        wakeAt = Math.min(wakeAt, now + NETWORK_POLL_MS);
                        continue;
                    }
                }
                pending.remove(entry);
                running.add(entry.job);
                if (group != null) {
                    busyGroups.add(group);
                }
                toRun.add(entry.job);
            }
        }
        for (final Job job : toRun) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    runJob(job);
                }
            });
        }
        if (wakeAt != Long.MAX_VALUE) {
            executor.schedule(new Runnable() {
                @Override
                public void run() {
                    dispatch();
                }
            }, Math.max(0, wakeAt - System.currentTimeMillis()), TimeUnit.MILLISECONDS);
        }
    }

    private void runJob(Job job) {
        job.countRun();
        Throwable failure = null;
        try {
            job.onRun();
        } catch (Throwable t) {
            failure = t;
        }
        long retryAt = -1;
        int cancelReason = 0;
        if (failure != null && !job.isCancelled()) {
            if (job.getCurrentRunCount() >= job.getRetryLimit()) {
                cancelReason = CANCEL_REASON_REACHED_RETRY_LIMIT;
            } else {
                RetryConstraint constraint;
                try {
                    constraint = job.retryConstraint(failure);
                } catch (Throwable t) {
                    constraint = RetryConstraint.CANCEL;
                }
                // No constraint given: rerun at once, within the retry limit.
                if (constraint == null || constraint.shouldRetry()) {
                    retryAt = System.currentTimeMillis() + (constraint == null ? 0 : constraint.getNewDelayInMs());
                } else {
                    cancelReason = CANCEL_REASON_CANCELLED_BY_CONSTRAINT;
                }
            }
        }
        synchronized (this) {
            running.remove(job);
            if (job.getRunGroupId() != null) {
                busyGroups.remove(job.getRunGroupId());
            }
            if (retryAt >= 0) {
                pending.add(new Entry(job, seq++, retryAt));
            }
        }
        if (cancelReason != 0) {
            job.markCancelled();
            try {
                job.cancelled(cancelReason, failure);
            } catch (Throwable ignored) {
                // A failing onCancel must not stop the queue.
            }
        }
        dispatch();
    }
}
