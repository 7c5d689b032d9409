package app.json.encoding;

import f3.d_2;
import f3.f;
import f3.g_2;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Encoder registry. A class sits in at most one of objectEncoders and valueEncoders, because each
 * registration removes it from the other map.
 */
public final class JsonDataEncoderBuilder implements g3.a_2<JsonDataEncoderBuilder> {

    public static final UnsupportedTypeEncoder unsupportedTypeEncoder = new UnsupportedTypeEncoder();
    public final UnsupportedTypeEncoder defaultEncoder;
    public final HashMap objectEncoders;
    public final HashMap valueEncoders;
    public boolean ignoreNullValues = false;

    public static final StringEncoder stringEncoder = new StringEncoder();

    public static final BooleanEncoder booleanEncoder = new BooleanEncoder();

    public static final DateEncoder dateEncoder = new DateEncoder();

    public static final class DateEncoder implements f {

        public static final SimpleDateFormat dateFormat;

        static {
            // Formats a Date at epoch 0 as "1970-01-01T00:00:00.000Z". The Z is a literal, so the
            // zone must stay fixed to UTC for the output to be correct.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat = simpleDateFormat;
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public void a(Object obj, Object context) throws IOException {
            Date date = (Date) obj;
            ((g_2) context).b(dateFormat.format(date));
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

    /**
     * Replaces any earlier object encoder for cls and drops a value encoder registered for it.
     * Returns this so calls can be chained.
     */
    public final g3.a_2 a(Class cls, d_2 objectEncoder) {
        this.objectEncoders.put(cls, objectEncoder);
        this.valueEncoders.remove(cls);
        return this;
    }
}
