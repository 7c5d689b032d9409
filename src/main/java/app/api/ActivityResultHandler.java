/*
 * Takes an activity result for a ProxyBillingActivityV2 host and forwards a response code and the
 * result Intent's extras to the activity's ResultReceiver. It then finishes the activity.
 */
package app.api;

import android.content.Intent;
import android.os.ResultReceiver;

import androidx.activity.result.a_2;
import androidx.activity.result.b_2;

import com.android.billingclient.api.ProxyBillingActivityV2;
import com.google.android.gms.internal.play_billing.G_2;

public final class ActivityResultHandler implements b_2 {
    public final Object host;

    public ActivityResultHandler(Object host) {
        this.host = host;
    }

    @Override
    public void a(Object o) {
        ProxyBillingActivityV2 activity = (ProxyBillingActivityV2) this.host;
        a_2 aResult = (a_2) o;
        activity.getClass();
        Intent data = aResult.c;
        // The code sent to the receiver is the a field of the value G_2.e returns for the result
        // Intent.
        int responseCode = G_2.e(data, "ProxyBillingActivityV2").a;
        ResultReceiver resultReceiver = activity.z;
        if (resultReceiver != null) {
            // With no result Intent, the receiver gets null extras rather than a call on a null
            // Intent.
            resultReceiver.send(responseCode, data == null ? null : data.getExtras());
        }
        int resultCode = aResult.b;
        // Finishing happens whether or not a receiver was set.
        activity.finish();
    }
}
