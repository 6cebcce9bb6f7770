/*
 * Stateless event; INSTANCE is the shared instance, and equals compares by class alone, so every
 * instance is equal to every other.
 */
package app.account;

public final class ResetAuthResultEvent extends ChangePasswordEvent {
    public static final ResetAuthResultEvent INSTANCE = new ResetAuthResultEvent();

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (!(o instanceof ResetAuthResultEvent)) {
                return false;
            }
            return true;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 2121666697;
    }

    @Override
    public String toString() {
        // Same text as ResetAuthResult.toString; equals still tells the two apart by type.
        return "ResetAuthResult";
    }
}
