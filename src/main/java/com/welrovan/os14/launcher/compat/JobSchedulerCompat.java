/*
 * Hands the JobInfo to the given JobScheduler and returns its result code unchanged; the private
 * constructor keeps the class from being instantiated.
 */
package com.welrovan.os14.launcher.compat;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;

/**
 * Schedules a job; the result is JobScheduler.RESULT_SUCCESS or RESULT_FAILURE.
 */
public final class JobSchedulerCompat {
    private JobSchedulerCompat() {
    }

    public static int schedule(JobScheduler scheduler, JobInfo info) {
        return scheduler.schedule(info);
    }
}
