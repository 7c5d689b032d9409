/*
 * Sets whether the job being built may run only when device storage is not low.
 */
package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class StorageNotLowCompat {

    public static void setRequiresStorageNotLow(@NonNull JobInfo.Builder builder, boolean requiresStorageNotLow)
    {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }
}
