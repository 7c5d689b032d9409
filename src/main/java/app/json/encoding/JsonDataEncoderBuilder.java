/*
 * Collects the tables a JSON writer dispatches on: object encoders keyed by class, value encoders
 * keyed by class, a fallback that rejects unknown types, and a null-handling flag. The constructor
 * seeds value encoders for String, Boolean and Date. registerEncoder adds object encoders. Each of
 * these steps removes the class from the other map, so a class is handled by only one kind of
 * encoder.
 */
package app.json.encoding;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.EncoderConfig;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

public abstract class JsonDataEncoderBuilder implements EncoderConfig<JsonDataEncoderBuilder> {

    public static final UnsupportedTypeEncoder unsupportedTypeEncoder = new UnsupportedTypeEncoder();
    public final UnsupportedTypeEncoder defaultEncoder;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    /**
     * Starts false, so null fields are written as JSON null unless the flag is changed.
     */
    public boolean ignoreNullValues = false;

    public static final StringEncoder stringEncoder = new StringEncoder();

    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();

    public static final DateEncoder dateEncoder = new DateEncoder();

    public static final class DateEncoder implements ValueEncoder {

        public static final SimpleDateFormat dateFormat;

        static {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat = simpleDateFormat;
            // The zone is fixed to UTC so the literal Z suffix in the pattern matches the printed
            // time, and Locale.US keeps the output independent of the device locale.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void encode(Object obj, Object context) throws IOException {
            Date date = (Date) obj;
            ((ValueEncoderContext) context).add(dateFormat.format(date));
        }
    }

    public JsonDataEncoderBuilder() {
        HashMap hashMap = new HashMap();
        this.objectEncoders = hashMap;
        this.valueEncoders = new HashMap();
        this.defaultEncoder = unsupportedTypeEncoder;
        this.valueEncoders.put(String.class, stringEncoder);
        hashMap.remove(String.class);
        this.valueEncoders.put(Boolean.class, booleanEncoder);
        hashMap.remove(Boolean.class);
        this.valueEncoders.put(Date.class, dateEncoder);
        hashMap.remove(Date.class);
    }

    public final JsonDataEncoderBuilder registerEncoder(Class cls, ObjectEncoder objectEncoder) {
        // Replaces any earlier object encoder for the class and drops a value encoder for it, so a
        // registered class is written as a JSON object even if it had a default value encoder.
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
