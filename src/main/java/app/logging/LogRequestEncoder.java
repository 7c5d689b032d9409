/*
 * Firebase ObjectEncoder that writes a BatchedLogRequest as a single field named logRequest,
 * holding its list of log requests. One shared instance serves all calls.
 */
package app.logging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.android.datatransport.cct.internal.BatchedLogRequest;

import java.io.IOException;

public final class LogRequestEncoder implements ObjectEncoder {
    public static final LogRequestEncoder instance = new LogRequestEncoder();
    public static final FieldDescriptor logRequestKey =  FieldDescriptor.of("logRequest");
    @Override
    public final void encode(Object obj, Object context) throws IOException {
        // The casts throw ClassCastException if the encoder is given anything other than a
        // BatchedLogRequest and an ObjectEncoderContext.
        BatchedLogRequest logRequest = (BatchedLogRequest) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) context;
        objectEncoderContext.add(logRequestKey, logRequest.getLogRequests());
    }
}
