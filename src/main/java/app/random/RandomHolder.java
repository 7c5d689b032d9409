package app.random;

import java.util.Random;

/** One {@link Random} a thread, made on the thread's first use. */
public final class RandomHolder extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
