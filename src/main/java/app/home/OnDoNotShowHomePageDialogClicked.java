/*
 * Home-page event carrying the state of the do-not-show box. Two events are equal exactly when
 * their isChecked values match. hashCode is Boolean.hashCode, so there are only two possible hash
 * values.
 */
package app.home;

public final class OnDoNotShowHomePageDialogClicked extends HomePageEvent {
    public final boolean isChecked;

    public OnDoNotShowHomePageDialogClicked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnDoNotShowHomePageDialogClicked)) {
            return false;
        }
        OnDoNotShowHomePageDialogClicked onDoNotShowHomePageDialogClicked = (OnDoNotShowHomePageDialogClicked) other;
        return this.isChecked == onDoNotShowHomePageDialogClicked.isChecked;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.isChecked);
    }

    public final String toString() {
        return "OnDoNotShowHomePageDialogClicked(isChecked=" + this.isChecked + ")";
    }
}
