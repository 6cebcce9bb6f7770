/*
 * Stateless event exposed as INSTANCE, with equality by class only, a constant hashCode that
 * agrees with it, and a fixed toString.
 */
package app.showdetail;

public final class OnNotLoggedInDialogClicked extends ShowDetailAction {
    public static final OnNotLoggedInDialogClicked INSTANCE = new OnNotLoggedInDialogClicked();

    @Override
    public final boolean equals(Object object) {
        return this == object || object instanceof OnNotLoggedInDialogClicked;
    }

    @Override
    public final int hashCode() {
        return -6072715;
    }

    @Override
    public final String toString() {
        return "OnNotLoggedInDialogClicked";
    }
}
