/*
 * A data-less action asking for the auth result to be reset, shared through INSTANCE.
 */
package app.account2;

public final class ResetAuthResult extends DeleteAccountAction {

    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override
    public String toString() {
        return "ResetAuthResult";
    }

    @Override
    public int hashCode() {
        return -1347276124;
    }

    @Override
    public boolean equals(Object other) {
        // Equality is by type alone, so any instance equals INSTANCE and shares its fixed hash.
        if (this != other) {
            if (other instanceof ResetAuthResult) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }
}
