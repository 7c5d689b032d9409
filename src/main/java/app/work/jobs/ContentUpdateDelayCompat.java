package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class ContentUpdateDelayCompat {

    /**
     * Specify the delay (in milliseconds) from the time that content is
     * first detected until the job is scheduled.
     */
    public static void setTriggerContentUpdateDelay(@NonNull JobInfo.Builder builder, long triggerContentUpdateDelay)
    {
        // The value is forwarded unchanged; no range check happens in this helper.
        builder.setTriggerContentUpdateDelay(triggerContentUpdateDelay);
    }
}
