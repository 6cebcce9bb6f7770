/*
 * Home-page event without data. Instance is its only object, equality depends only on the class,
 * and hashCode returns one fixed value.
 */
package app.home;

public final class OnNotLoggedInDialogClicked extends HomePageEvent {
    public static final OnNotLoggedInDialogClicked Instance = new OnNotLoggedInDialogClicked();

    private OnNotLoggedInDialogClicked() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnNotLoggedInDialogClicked;
    }

    public final int hashCode() {
        return 102638869;
    }

    public final String toString() {
        return "OnNotLoggedInDialogClicked";
    }
}
