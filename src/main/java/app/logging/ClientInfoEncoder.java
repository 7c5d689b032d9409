/*
 * Firebase ObjectEncoder that writes a ClientInfo as two named fields, clientType and then
 * androidClientInfo, into the context it is handed. One shared instance serves all calls.
 */
package app.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ClientInfoEncoder implements ObjectEncoder {
    public static final ClientInfoEncoder instance = new ClientInfoEncoder();
    public static final FieldDescriptor clientTypeKey =  FieldDescriptor.of("clientType");
    public static final FieldDescriptor androidClientInfoKey =  FieldDescriptor.of("androidClientInfo");
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // Both casts throw ClassCastException if the encoder is given anything other than a
        // ClientInfo and an ObjectEncoderContext.
        com.google.android.datatransport.cct.internal.ClientInfo clientInfo = (com.google.android.datatransport.cct.internal.ClientInfo) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(clientTypeKey, clientInfo.getClientType());
        objectEncoderContext.add(androidClientInfoKey, clientInfo.getAndroidClientInfo());
    }
}
