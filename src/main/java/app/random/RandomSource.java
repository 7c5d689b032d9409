package app.random;

import java.util.Random;

/** A source of random numbers backed by a {@link Random} that {@link #current()} hands out. */
public abstract class RandomSource {
    public abstract Random current();
}
