/*
 * Stateless event; INSTANCE is the shared instance, and equals compares by class alone, so every
 * instance is equal to every other.
 */
package app.account;

public final class ResetAuthResult extends ChangePasswordInputEvent {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ResetAuthResult)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1837249946;
    }

    @Override
    public String toString() {
        // Same text as ResetAuthResultEvent.toString; equals still tells the two apart by type.
        return "ResetAuthResult";
    }
}
