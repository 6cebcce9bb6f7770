/*
 * Stateless event for a submit tap, shared through INSTANCE. Any two SubmitClickedEvent objects
 * are equal, in line with the constant hash.
 */
package app.otp;

public final class SubmitClickedEvent extends OtpEvent {
    public static final SubmitClickedEvent INSTANCE = new SubmitClickedEvent();

    @Override
    public final boolean equals(Object object) {
        // A separately created instance still equals INSTANCE.
        if (this != object) {
            if (!(object instanceof SubmitClickedEvent)) {
                return false;
            }
            SubmitClickedEvent submitClicked = (SubmitClickedEvent) object;
            return true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 80388009;
    }

    @Override
    public final String toString() {
        return "OnSubmitClicked";
    }
}
