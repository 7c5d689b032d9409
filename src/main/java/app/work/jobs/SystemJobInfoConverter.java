/*
 * Holds what converting work into jobs needs: a clock, a charging flag, and the component name of
 * WorkManager's SystemJobService.
 */
package app.work.jobs;

import androidx.work.Clock;
import androidx.work.Logger;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.impl.background.systemjob.SystemJobService;

@SuppressLint("ClassVerificationFailure")
public final class SystemJobInfoConverter {

    static {
        Logger.tagWithPrefix("SystemJobInfoConverter");
    }

    /**
     * Names SystemJobService within the package of the application context, the service that
     * scheduled jobs are bound to.
     */
    public final ComponentName mWorkServiceComponent;
    public final Clock config;
    public final boolean mBatteryCharging;

    public SystemJobInfoConverter(@NonNull Context context, @NonNull Clock configuration, boolean batteryCharging)
    {
        this.config = configuration;
        Context appContext = context.getApplicationContext();
        mWorkServiceComponent = new ComponentName(appContext, SystemJobService.class);
        mBatteryCharging = batteryCharging;
    }
}
