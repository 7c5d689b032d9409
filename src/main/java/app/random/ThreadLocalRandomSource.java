/*
 * Returns the Random held by its RandomHolder each time current is called.
 */
package app.random;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSource {
    public final RandomHolder holder = new RandomHolder();

    @Override
    public final Random current() {
        return (Random) this.holder.get();
    }
}
