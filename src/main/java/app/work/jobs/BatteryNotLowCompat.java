/*
 * Sets the battery-not-low constraint on a JobInfo builder; false leaves the job free of that
 * constraint.
 */
package app.work.jobs;

import android.app.job.JobInfo;

import androidx.annotation.NonNull;

public final class BatteryNotLowCompat {
    public static void setRequiresBatteryNotLow(@NonNull JobInfo.Builder builder, boolean requiresBatteryNotLow)
    {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }
}
