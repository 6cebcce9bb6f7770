/*
 * Home-page event with no data. Its private constructor makes Instance the only object, equality
 * depends on class alone, and hashCode is a fixed constant.
 */
package app.home;

public final class ShowLoggedInDialog extends HomePageEvent {
    public static final ShowLoggedInDialog Instance = new ShowLoggedInDialog();

    private ShowLoggedInDialog() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ShowLoggedInDialog;
    }

    public final int hashCode() {
        return 273773117;
    }

    public final String toString() {
        return "ShowLoggedInDialog";
    }
}
