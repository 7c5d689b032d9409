package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class TriggerUriAddCompat {
    /**
     * Adds a content URI trigger to the job being built.
     *
     * @see JobInfo.TriggerContentUri
     */
    public static void addTriggerContentUri(@NonNull JobInfo.Builder builder, @NonNull JobInfo.TriggerContentUri uri)
    {
        // Each call adds another trigger; triggers added earlier on the builder are kept.
        builder.addTriggerContentUri(uri);
    }
}
