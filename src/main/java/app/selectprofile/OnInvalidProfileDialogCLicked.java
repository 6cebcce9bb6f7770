/*
 * Event carrying no fields and exposed as one INSTANCE; every OnInvalidProfileDialogCLicked
 * compares equal to every other and returns the same fixed hash, making its type its identity.
 */
package app.selectprofile;

public final class OnInvalidProfileDialogCLicked extends SelectSubProfileEvent {

    public static final OnInvalidProfileDialogCLicked INSTANCE = new OnInvalidProfileDialogCLicked();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnInvalidProfileDialogCLicked)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1255053767;
    }

    @Override
    public final String toString() {
        return "OnInvalidProfileDialogCLicked";
    }
}
