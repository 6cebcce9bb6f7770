/*
 * Animation spec that holds only a delay and turns into a vectorized snap spec with that delay,
 * ignoring the converter. Equality and hash depend on the delay alone.
 */
package app.ui3;

public final class SnapSpec implements TimedSpec {
    public final int delayMillis;

    public SnapSpec(int i) {
        this.delayMillis = i;
    }

    @Override // app.ui3.TimedSpec
    public final DurationBasedSpec vectorize(VectorConverter converter) {
        return new VectorizedSnapSpec(this.delayMillis);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof SnapSpec) && ((SnapSpec) obj).delayMillis == this.delayMillis;
    }

    @Override
    public final int hashCode() {
        return this.delayMillis;
    }
}
