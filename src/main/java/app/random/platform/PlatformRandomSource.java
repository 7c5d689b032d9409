/*
 * Hands out the calling thread's ThreadLocalRandom, so each thread gets its own generator without
 * contention.
 */
package app.random.platform;

import app.random.RandomSource;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/** The platform's own thread-local random source. */
public final class PlatformRandomSource extends RandomSource {
    @Override
    public Random current() {
        return ThreadLocalRandom.current();
    }
}
