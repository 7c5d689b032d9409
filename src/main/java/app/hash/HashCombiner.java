package app.hash;

/** One step of a data-class hash: adds the value's hash to the running hash, then multiplies. */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(int hash, int multiplier, Object value) {
        return (hash + value.hashCode()) * multiplier;
    }
}
