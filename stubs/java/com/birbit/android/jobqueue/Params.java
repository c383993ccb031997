// Stand-in for the birbit job queue (com.birbit.android.jobqueue), which no registry serves here:
// the settings a Job is built with.
package com.birbit.android.jobqueue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Params {
    int priority;
    boolean requiresNetwork;
    boolean persistent;
    String groupId;
    final Set<String> tags = new HashSet<>();

    public Params(int priority) {
        this.priority = priority;
    }

    /** Requires a network connection before the job runs. */
    public Params a() {
        requiresNetwork = true;
        return this;
    }

    /** Marks the job as persistent. */
    public Params c() {
        persistent = true;
        return this;
    }

    /** Adds tags the job can be found and cancelled by. */
    public Params a(String... tags) {
        Collections.addAll(this.tags, tags);
        return this;
    }

    /** Puts the job in a group: jobs of one group run one at a time, in order. */
    public Params a(String groupId) {
        this.groupId = groupId;
        return this;
    }
}
