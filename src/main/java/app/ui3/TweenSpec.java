/*
 * Describes a repeated animation: a duration, a timed inner spec, a repeat mode and a start delay.
 * vectorize passes them into a vectorized repeat spec, with the inner spec vectorized by the same
 * converter. Equality compares all four fields.
 */
package app.ui3;

import kotlin.jvm.internal.Intrinsics;

public final class TweenSpec implements FiniteAnimationSpec {
    public final int duration;
    public final TimedSpec vectorProvider;
    public final int repeatMode;
    public final long startDelay;

    public TweenSpec(int i, TweenAnimationSpec animation, int i2, long j) {
        this.duration = i;
        this.vectorProvider = animation;
        this.repeatMode = i2;
        this.startDelay = j;
    }

    @Override // app.ui3.FiniteAnimationSpec
    public final VectorizedSpec vectorize(VectorConverter converter) {
        return new VectorizedRepeatSpec(this.duration, this.vectorProvider.vectorize(converter), this.repeatMode, this.startDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TweenSpec)) {
            return false;
        }
        TweenSpec tweenSpec = (TweenSpec) obj;
        return tweenSpec.duration == this.duration && Intrinsics.areEqual(tweenSpec.vectorProvider, this.vectorProvider) && tweenSpec.repeatMode == this.repeatMode && tweenSpec.startDelay == this.startDelay;
    }

    @Override
    public final int hashCode() {
        // A base-31 hash over duration, inner spec, repeat mode and delay, in that order; the
        // inner spec must not be null.
        return Long.hashCode(this.startDelay) + ((RepeatModeSupport.hashOf(this.repeatMode) + ((this.vectorProvider.hashCode() + (this.duration * 31)) * 31)) * 31);
    }
}
