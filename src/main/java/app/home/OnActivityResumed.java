/*
 * Data-free home-page event. The private constructor makes Instance the only object, equality
 * holds for any instance of the class, and the hash is fixed.
 */
package app.home;

public final class OnActivityResumed extends HomePageEvent {
    public static final OnActivityResumed Instance = new OnActivityResumed();

    private OnActivityResumed() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnActivityResumed;
    }

    public final int hashCode() {
        return -1769146792;
    }

    public final String toString() {
        return "OnActivityResumed";
    }
}
