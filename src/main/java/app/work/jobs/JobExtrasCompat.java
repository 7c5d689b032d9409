/*
 * Stores whether a job is periodic as a boolean under the EXTRA_IS_PERIODIC key.
 */
package app.work.jobs;

import android.os.PersistableBundle;

import androidx.annotation.NonNull;

public final class JobExtrasCompat {

    public static void putPeriodic(@NonNull PersistableBundle extras, boolean periodic)
    {
        extras.putBoolean("EXTRA_IS_PERIODIC", periodic);
    }
}
