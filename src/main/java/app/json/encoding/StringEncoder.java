/*
 * Writes a String as a bare JSON string through the value context; any other input fails the cast
 * with ClassCastException.
 */
package app.json.encoding;

import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

public final class StringEncoder implements ValueEncoder {
    @Override
    public void encode(Object obj, Object context) throws IOException {
        String str = (String) obj;
        ((ValueEncoderContext) context).add(str);
    }
}
