/*
 * Data-free singleton event. Any two instances are equal and share one constant hash, so comparing
 * against INSTANCE works for all of them.
 */
package app.register;

public final class ResetNavigation extends RegisterEvent {
    public static final ResetNavigation INSTANCE = new ResetNavigation();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResetNavigation)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -522385283;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints with the On prefix, unlike the class name.
        return "OnResetNavigation";
    }
}
