/*
 * Data-free SelectSubProfileEvent with one shared INSTANCE; equality holds for any
 * OnInvalidDialogCLicked object and the hash never varies, so handlers can tell it apart by type.
 */
package app.selectprofile;

public final class OnInvalidDialogCLicked extends SelectSubProfileEvent {

    public static final OnInvalidDialogCLicked INSTANCE = new OnInvalidDialogCLicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnInvalidDialogCLicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 197841902;
    }

    @Override
    public final String toString() {
        return "OnInvalidDialogCLicked";
    }
}
