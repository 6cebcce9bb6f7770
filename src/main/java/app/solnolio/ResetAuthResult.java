/*
 * Payload-free page event: every instance equals every other and hashes to one constant, so the
 * shared INSTANCE serves for all.
 */
package app.solnolio;

public final class ResetAuthResult extends SolnoLioEvent {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ResetAuthResult);
    }

    @Override
    public int hashCode() {
        return 1561261790;
    }

    @Override
    public String toString() {
        return "ResetAuthResult";
    }
}
