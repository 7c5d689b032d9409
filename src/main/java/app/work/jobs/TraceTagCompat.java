/*
 * Sets the trace tag recorded for the job being built by JobInfo.Builder.
 */
package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class TraceTagCompat {

    public static void setTraceTag(@NonNull JobInfo.Builder builder, @NonNull String traceTag)
    {
        builder.setTraceTag(traceTag);
    }
}
