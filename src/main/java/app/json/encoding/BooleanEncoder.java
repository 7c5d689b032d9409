/*
 * Writes a Boolean as a bare JSON boolean through the value context; any other input fails the
 * cast with ClassCastException.
 */
package app.json.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class BooleanEncoder implements ValueEncoder {
    @Override
    public void encode(Object obj, Object context) throws IOException {
        Boolean bool = (Boolean) obj;
        ((ValueEncoderContext) context).add(bool);
    }
}
