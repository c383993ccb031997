// Stand-in for the birbit job queue (com.birbit.android.jobqueue.config): JobManager settings.
package com.birbit.android.jobqueue.config;

import android.content.Context;

public class Configuration {
    private final Context appContext;
    private final int maxConsumerCount;

    Configuration(Context appContext, int maxConsumerCount) {
        this.appContext = appContext;
        this.maxConsumerCount = maxConsumerCount;
    }

    public Context getAppContext() {
        return appContext;
    }

    public int getMaxConsumerCount() {
        return maxConsumerCount;
    }

    public static final class Builder {
        private final Context context;
        /**
         * Left unset, this stub lets three jobs run at once, unlike the birbit queue, whose
         * Configuration defaults to at most five consumers.
         */
        private int maxConsumerCount = 3;

        public Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder maxConsumerCount(int count) {
            maxConsumerCount = Math.max(1, count);
            return this;
        }

        public Configuration build() {
            return new Configuration(context, maxConsumerCount);
        }
    }
}
