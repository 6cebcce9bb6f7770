/*
 * Signals that the stored auth result should be cleared, as a shared singleton auth event with no
 * data.
 */
package app.auth.events;

public final class ResetAuthResult extends AuthEvent {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    public ResetAuthResult() {
    }

    /**
     * Any ResetAuthResult equals any other, so a new instance still matches INSTANCE, and hashCode
     * is a fixed constant to match.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof ResetAuthResult;
    }

    public final int hashCode() {
        return -444349971;
    }

    public final String toString() {
        return "ResetAuthResult";
    }
}
