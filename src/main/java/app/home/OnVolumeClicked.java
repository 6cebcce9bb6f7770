/*
 * Data-free home-page event. Instance is the only object the private constructor allows; equality
 * checks only the class, and the hash is fixed.
 */
package app.home;

public final class OnVolumeClicked extends HomePageEvent {
    public static final OnVolumeClicked Instance = new OnVolumeClicked();

    private OnVolumeClicked() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnVolumeClicked;
    }

    public final int hashCode() {
        return -864868803;
    }

    public final String toString() {
        return "OnVolumeClicked";
    }
}
