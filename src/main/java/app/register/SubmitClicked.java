/*
 * Singleton event with no data. Since equals accepts any instance of the class and hashCode is a
 * constant, every instance behaves as INSTANCE.
 */
package app.register;

public final class SubmitClicked extends RegisterEvent {
    public static final SubmitClicked INSTANCE = new SubmitClicked();

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubmitClicked)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return -1818304727;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Prints as OnSubmitClicked.
        return "OnSubmitClicked";
    }
}
