package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class ExpeditedCompat {
    /**
     * Marks the job being built as expedited.
     */
    public static void setExpedited(@NonNull JobInfo.Builder builder)
    {
        // Always passes true; this helper cannot mark a job non-expedited.
        builder.setExpedited(true);
    }
}
