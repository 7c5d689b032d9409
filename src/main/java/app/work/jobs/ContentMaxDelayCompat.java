package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class ContentMaxDelayCompat {

    /**
     * Set the maximum total delay (in milliseconds) that is allowed from the
     * first time content changes are detected until the job is scheduled.
     */
    public static void setTriggerContentMaxDelay(@NonNull JobInfo.Builder builder, long triggerContentMaxDelay)
    {
        // Forwarded unchanged; this helper does not compare it with the update delay.
        builder.setTriggerContentMaxDelay(triggerContentMaxDelay);
    }
}
