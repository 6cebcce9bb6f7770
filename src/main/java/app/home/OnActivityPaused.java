/*
 * Home-page event with no data. Any OnActivityPaused equals any other, and the private constructor
 * leaves Instance as the only one, with a fixed hash.
 */
package app.home;

public final class OnActivityPaused extends HomePageEvent {
    public static final OnActivityPaused Instance = new OnActivityPaused();

    private OnActivityPaused() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnActivityPaused;
    }

    public final int hashCode() {
        return -1641984883;
    }

    public final String toString() {
        return "OnActivityPaused";
    }
}
