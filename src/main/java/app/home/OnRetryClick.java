/*
 * Home-page event with no payload. The private constructor leaves Instance as the only object,
 * equality is by class, and the hash is a constant.
 */
package app.home;

public final class OnRetryClick extends HomePageEvent {
    public static final OnRetryClick Instance = new OnRetryClick();

    private OnRetryClick() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof OnRetryClick;
    }

    public final int hashCode() {
        return 31452976;
    }

    public final String toString() {
        return "OnRetryClick";
    }
}
