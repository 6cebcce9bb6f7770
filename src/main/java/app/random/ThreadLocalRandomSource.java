/*
 * A PlatformRandom whose getImpl returns the calling thread's ThreadLocalRandom, so each thread
 * draws from its own generator.
 */
package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import platform.PlatformRandom;

public final class ThreadLocalRandomSource extends PlatformRandom {
    @Override
    public final Random getImpl() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
