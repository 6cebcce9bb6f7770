/*
 * Field-less home-page event. The private constructor keeps Instance as the sole object, any
 * instance of this class counts as equal, and the hash never changes.
 */
package app.home;

public final class OnInvalidProfileDialogClicked extends HomePageEvent {
    public static final OnInvalidProfileDialogClicked Instance = new OnInvalidProfileDialogClicked();

    private OnInvalidProfileDialogClicked() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnInvalidProfileDialogClicked;
    }

    public final int hashCode() {
        return -325552675;
    }

    public final String toString() {
        return "OnInvalidProfileDialogCLicked";
    }
}
