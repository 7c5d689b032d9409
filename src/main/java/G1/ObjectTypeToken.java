package G1;

import q3.TypeToken;

/**
 * Type token for decoding into a plain Object.
 */
public final class ObjectTypeToken extends TypeToken<Object> {
}
