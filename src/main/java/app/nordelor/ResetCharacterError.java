/*
 * Data-free event kept as the single INSTANCE. Any ResetCharacterError equals any other, and each
 * returns the same fixed hashCode and toString label.
 */
package app.nordelor;

public final class ResetCharacterError extends AudioPlayerViewModel {
    public static final ResetCharacterError INSTANCE = new ResetCharacterError();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetCharacterError)) {
            return false;
        }
        ResetCharacterError this_ = (ResetCharacterError) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1970532007;
    }

    @Override
    public final String toString() {
        return "ResetCharacterError";
    }
}
