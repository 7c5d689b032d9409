package app.work.jobs;

import android.app.job.JobScheduler;

import androidx.annotation.NonNull;

public final class JobSchedulerCompat {
    /**
     * Returns the scheduler limited to the WorkManager job namespace.
     */
    @NonNull
    public static JobScheduler forWorkNamespace(@NonNull JobScheduler js) {
        // The returned scheduler only sees and schedules jobs in this namespace.
        return js.forNamespace("androidx.work.systemjobscheduler");
    }
}
