/*
 * Builds a random hex string once at construction; value holds it and toString returns it.
 */
package G3;

import java.security.SecureRandom;

/** A one-time random value; its text is the value. */
public final class BillingState {
    private static final SecureRandom RANDOM = new SecureRandom();

    public final Object value;

    public BillingState(int length, byte unused) {
        StringBuilder text = new StringBuilder();
        // Draws two longs per unit of length and at least two, so length 0 or 1 gives two and
        // length 3 gives six. Clearing the sign bit keeps each part at 16 hex digits or fewer.
        for (int i = 0; i < Math.max(length, 1) * 2; i++) {
            text.append(Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE));
        }
        this.value = text.toString();
    }

    @Override
    public String toString() {
        return (String) value;
    }
}
