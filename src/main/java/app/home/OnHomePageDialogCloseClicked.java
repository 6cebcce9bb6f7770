/*
 * Home-page event with no fields. Instance is its only object because the constructor is private;
 * equality is by class alone and the hash is constant.
 */
package app.home;

public final class OnHomePageDialogCloseClicked extends HomePageEvent {
    public static final OnHomePageDialogCloseClicked Instance = new OnHomePageDialogCloseClicked();

    private OnHomePageDialogCloseClicked() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnHomePageDialogCloseClicked;
    }

    public final int hashCode() {
        return 2133070997;
    }

    public final String toString() {
        return "OnHomePageDialogCloseClicked";
    }
}
