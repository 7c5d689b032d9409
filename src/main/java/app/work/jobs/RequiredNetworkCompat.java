/*
 * Hands a network request to the JobInfo builder as the network the job requires.
 */
package app.work.jobs;

import android.app.job.JobInfo;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class RequiredNetworkCompat {

    /**
     * Sets the network request that the job requires.
     */
    public static void setRequiredNetwork(@NonNull JobInfo.Builder builder, @Nullable NetworkRequest networkRequest)
    {
        // Null is allowed here and means the job needs no network.
        builder.setRequiredNetwork(networkRequest);
    }
}
