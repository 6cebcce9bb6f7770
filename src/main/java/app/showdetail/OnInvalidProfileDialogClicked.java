/*
 * Stateless event meant to be used through INSTANCE. equals accepts any instance of the class and
 * hashCode is a fixed constant, so separate instances still compare and hash as equal.
 */
package app.showdetail;

public final class OnInvalidProfileDialogClicked extends ShowDetailAction {
    public static final OnInvalidProfileDialogClicked INSTANCE = new OnInvalidProfileDialogClicked();

    @Override
    public final boolean equals(Object object) {
        return this == object ||object instanceof OnInvalidProfileDialogClicked;
    }

    @Override
    public final int hashCode() {
        return -547010435;
    }

    @Override
    public final String toString() {
        return "OnInvalidProfileDialogCLicked";
    }
}
