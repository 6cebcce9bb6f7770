/*
 * Gives timed animation specs a total length in nanoseconds.
 */
package app.ui3;

public interface DurationBasedSpec extends VectorizedSpec {
    int getDelayMillis();

    @Override // app.ui3.VectorizedSpec
    default long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        // The delay and duration are added as milliseconds, then scaled: a 100 ms delay and a 300
        // ms duration give 400,000,000 ns.
        return (getDelayMillis() + getDurationMillis()) * 1000000L;
    }

    int getDurationMillis();
}
