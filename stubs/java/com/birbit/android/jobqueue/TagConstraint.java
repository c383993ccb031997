// Stand-in for the birbit job queue (com.birbit.android.jobqueue): how cancel tags match a job.
package com.birbit.android.jobqueue;

public enum TagConstraint {
    /** The job has every given tag. */
    ALL,
    /** The job has at least one given tag. */
    ANY
}
