/*
 * Data-free event with one shared INSTANCE. All ResetAuthResult values compare equal and return
 * one constant hashCode, keeping equals and hashCode consistent.
 */
package app.nordelor;

public final class ResetAuthResult extends AudioPlayerViewModel {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ResetAuthResult)) {
            return false;
        }
        ResetAuthResult this_ = (ResetAuthResult) other;
        return true;
    }

    @Override
    public final int hashCode() {
        return 400444973;
    }

    @Override
    public final String toString() {
        return "ResetAuthResult";
    }
}
