/*
 * A job service whose job does no work.
 */
package com.welrovan.os14.launcher.alive;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * A periodic job that wakes the launcher's process now and then, so that it is warm when the
 * home screen comes back; it has nothing more to do.
 */
public final class AliveJobService extends JobService {
    public static int jobId = 1001;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Returning false means the job is already finished, so the system releases it at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks for no reschedule when the job is stopped early.
        return false;
    }
}
