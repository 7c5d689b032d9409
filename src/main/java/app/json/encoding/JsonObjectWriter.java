/*
 * Streams Java values as JSON through an Android JsonWriter, acting both as the object context
 * that object encoders write fields into and as the value context that value encoders write
 * scalars into. encodeValue decides how to write a value and recurses into arrays, collections and
 * maps. encodeField writes a field name and then delegates to encodeValue. The add overloads are
 * the entry points encoders call back into. Encoder lookup uses the two maps and the fallback
 * supplied to the constructor.
 */
package app.json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class JsonObjectWriter implements ObjectEncoderContext, ValueEncoderContext {

    public final JsonWriter jsonWriter;

    /**
     * When true, encodeField omits a null field entirely instead of writing the name followed by
     * null.
     */
    public final boolean ignoreNullValues;

    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;

    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;

    public final ObjectEncoder<Object> fallbackEncoder;

    public final boolean active = true;

    public JsonObjectWriter(BufferedWriter bufferedWriter, HashMap map, HashMap map2, UnsupportedTypeEncoder objectEncoder, boolean z) {
        this.jsonWriter = new JsonWriter(bufferedWriter);
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
        this.ignoreNullValues = z;
    }

    /**
     * Dispatch order matters: null and Number are checked first, then arrays, Collection and Map,
     * and only then the encoder maps, so a Number, collection or map type never reaches a
     * registered encoder.
     */
    public final JsonObjectWriter encodeValue(Object obj) throws IOException {
        JsonWriter jsonWriter = this.jsonWriter;
        if (obj == null) {
            jsonWriter.nullValue();
        } else if (obj instanceof Number) {
            jsonWriter.value((Number) obj);
        } else {
            if (obj.getClass().isArray()) {
                if (obj instanceof byte[]) {
                    byte[] bArr = (byte[]) obj;
                    checkActive();
                    // A byte array becomes a single Base64 string rather than a JSON array of
                    // numbers.
                    jsonWriter.value(Base64.encodeToString(bArr, 2));
                } else {
                    jsonWriter.beginArray();
                    if (obj instanceof int[]) {
                        // int values are widened to long for JsonWriter, which prints the same
                        // digits; new int[]{1, 2} writes [1,2].
                        for (int i : (int[]) obj) {
                            jsonWriter.value((long) i);
                        }
                    } else {
                        if (obj instanceof long[]) {
                            for (long j : (long[]) obj) {
                                checkActive();
                                jsonWriter.value(j);
                            }
                        } else if (obj instanceof double[]) {
                            for (double d : (double[]) obj) {
                                jsonWriter.value(d);
                            }
                        } else if (obj instanceof boolean[]) {
                            for (boolean z : (boolean[]) obj) {
                                jsonWriter.value(z);
                            }
                        } else if (obj instanceof Number[]) {
                            // Boxed and object arrays recurse per element, so nulls, nested arrays
                            // and registered types inside them go through the same dispatch.
                            for (Number number : (Number[]) obj) {
                                encodeValue(number);
                            }
                        } else {
                            for (Object obj2 : (Object[]) obj) {
                                encodeValue(obj2);
                            }
                        }
                    }
                    jsonWriter.endArray();
                }
            } else if (obj instanceof Collection) {
                jsonWriter.beginArray();
                for (Object obj3 : (Collection) obj) {
                    encodeValue(obj3);
                }
                jsonWriter.endArray();
            } else if (obj instanceof Map) {
                jsonWriter.beginObject();
                // Each entry becomes a field through encodeField, so ignoreNullValues also drops
                // null map values; a non-String key fails the cast and is reported as
                // EncodingException naming the key and its class.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField(entry.getValue(), (String) key);
                    } catch (ClassCastException e) {
                        throw new EncodingException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
                    }
                }
                jsonWriter.endObject();
            } else {
                // Lookup uses the exact runtime class, not a supertype, so a subclass of a
                // registered type misses and falls through to the enum check or the fallback.
                ObjectEncoder objectEncoder2 = this.objectEncoders.get(obj.getClass());
                if (objectEncoder2 != null) {
                    jsonWriter.beginObject();
                    objectEncoder2.encode(obj, this);
                    // Object encoders only add fields, so the writer opens and closes the
                    // surrounding braces itself; value encoders below write a bare value instead.
                    jsonWriter.endObject();
                } else {
                    ValueEncoder valueEncoder2 = this.valueEncoders.get(obj.getClass());
                    if (valueEncoder2 != null) {
                        valueEncoder2.encode(obj, this);
                    } else if (obj instanceof Enum) {
                        // An enum with no registered encoder is written as its constant name.
                        String name = ((Enum) obj).name();
                        checkActive();
                        jsonWriter.value(name);
                    } else {
                        jsonWriter.beginObject();
                        this.fallbackEncoder.encode(obj, this);
                        jsonWriter.endObject();
                    }
                }
            }
        }
        return this;
    }

    /**
     * With ignoreNullValues true, encodeField(null, "a") writes nothing; with it false it writes
     * "a": null. A non-null value always gets its name and then goes through encodeValue.
     */
    public final JsonObjectWriter encodeField(Object obj, String str) throws IOException {
        if (this.ignoreNullValues) {
            if (obj == null) {
                return this;
            }
            checkActive();
            this.jsonWriter.name(str);
            encodeValue(obj);
            return this;
        }
        checkActive();
        this.jsonWriter.name(str);
        if (obj == null) {
            this.jsonWriter.nullValue();
        } else {
            encodeValue(obj);
        }
        return this;
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Delegates with the descriptor's name, so null values follow the ignoreNullValues rule.
        encodeField(obj, fieldDescriptor.getName());
        return this;
    }

    /**
     * Called before several writes; throws IllegalStateException when active is false.
     */
    public final void checkActive() {
        if (!this.active) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long j) throws IOException {
        // A primitive long can never be null, so this overload skips the null rule and writes the
        // name and number directly.
        String str = fieldDescriptor.getName();
        checkActive();
        JsonWriter jsonWriter = this.jsonWriter;
        jsonWriter.name(str);
        checkActive();
        jsonWriter.value(j);
        return this;
    }

    @Override
    public final ValueEncoderContext add(String str) throws IOException {
        checkActive();
        this.jsonWriter.value(str);
        return this;
    }

    @Override
    public final ValueEncoderContext add(boolean z) throws IOException {
        checkActive();
        this.jsonWriter.value(z);
        return this;
    }
}
