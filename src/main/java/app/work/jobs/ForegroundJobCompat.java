/*
 * Marks the job being built as important while the app is in the foreground.
 */
package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class ForegroundJobCompat {

    public static void setImportantWhileForeground(@NonNull JobInfo.Builder builder)
    {
        builder.setImportantWhileForeground(true);
    }
}
