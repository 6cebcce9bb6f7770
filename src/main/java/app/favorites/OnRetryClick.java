/*
 * Event with no data and one shared instance. Every OnRetryClick equals every other, so hashCode
 * returns a constant and toString the bare class name.
 */
package app.favorites;

public final class OnRetryClick extends MyFavoriteEvent {
    public static final OnRetryClick instance = new OnRetryClick();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnRetryClick)) {
            return false;
        }
        OnRetryClick other = (OnRetryClick) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // Same constant for all, as equals demands.
        return -766754736;
    }

    @Override
    public final String toString() {
        return "OnRetryClick";
    }
}
