/*
 * Stateless event asking to reset the auth result, shared through INSTANCE. Equality holds for any
 * ResetAuthResultEvent, which keeps the constant hash consistent with equals.
 */
package app.otp;

public final class ResetAuthResultEvent extends OtpEvent {
    public static final ResetAuthResultEvent INSTANCE = new ResetAuthResultEvent();

    @Override
    public final boolean equals(Object object) {
        // Any other instance of this class also compares equal.
        if (this != object) {
            if (!(object instanceof ResetAuthResultEvent)) {
                return false;
            }
            ResetAuthResultEvent resetAuthResult = (ResetAuthResultEvent) object;
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1580807405;
    }

    @Override
    public final String toString() {
        return "ResetAuthResult";
    }
}
