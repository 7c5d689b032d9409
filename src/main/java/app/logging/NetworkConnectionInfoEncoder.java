/*
 * Firebase ObjectEncoder that writes a NetworkConnectionInfo as two named fields, networkType and
 * then mobileSubtype, taken from its getters. One shared instance serves all calls.
 */
package app.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.datatransport.cct.internal.NetworkConnectionInfo;

import java.io.IOException;

public final class NetworkConnectionInfoEncoder implements ObjectEncoder {
    public static final NetworkConnectionInfoEncoder instance = new NetworkConnectionInfoEncoder();
    public static final FieldDescriptor networkTypeKey =  FieldDescriptor.of("networkType");
    public static final FieldDescriptor mobileSubtypeKey =  FieldDescriptor.of("mobileSubtype");
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts throw ClassCastException if the arguments are not a NetworkConnectionInfo and
        // an ObjectEncoderContext. The add calls then run in descriptor order.
        NetworkConnectionInfo networkConnectionInfo = (NetworkConnectionInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(networkTypeKey, networkConnectionInfo.getNetworkType());
        objectEncoderContext.add(mobileSubtypeKey, networkConnectionInfo.getMobileSubtype());
    }
}
