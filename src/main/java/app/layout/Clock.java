/*
 * Holds Tick, which pairs a fixed time in milliseconds with a supplier of the current time.
 */
package app.layout;

public abstract class Clock {

    public static final class Tick {
        public final long timeMillis;
        public final kotlin.jvm.functions.Function0<Long> timeSource;

        public Tick(long timeMillis) {
            // Each Tick gets its own supplier, so timeSource always reads the live clock.
            CurrentTimeSupplier supplier = new CurrentTimeSupplier();
            this.timeMillis = timeMillis;
            this.timeSource = supplier;
        }
    }
}
