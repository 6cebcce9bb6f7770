/*
 * Singleton event with no data. Every ResetAuthResult equals every other, and hashCode returns one
 * fixed constant to match that equality.
 */
package app.login;

public final class ResetAuthResult extends LoginPageEvent {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetAuthResult)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -863864142;
    }

    @Override
    public final String toString() {
        return "ResetAuthResult";
    }
}
