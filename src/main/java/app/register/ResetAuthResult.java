/*
 * Data-free singleton event. equals accepts any instance of the class and hashCode is a constant,
 * so even a second instance compares and hashes the same as INSTANCE.
 */
package app.register;

public final class ResetAuthResult extends RegisterEvent {
    public static final ResetAuthResult INSTANCE = new ResetAuthResult();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetAuthResult)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -317885331;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ResetAuthResult";
    }
}
