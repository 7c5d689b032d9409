/*
 * Builds a content URI trigger from a URI and flags, ready to be added to a job.
 */
package app.work.jobs;

import android.app.job.JobInfo;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class TriggerUriCompat {

    public static JobInfo.TriggerContentUri createTriggerContentUri(@NonNull Uri uri, int flags)
    {
        return new JobInfo.TriggerContentUri(uri, flags);
    }
}
