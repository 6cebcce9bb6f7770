/*
 * Event with no data, kept as one shared instance. Any OnLoadMore equals any other, so a fixed
 * hash is enough.
 */
package app.favorites;

public final class OnLoadMore extends MyFavoriteEvent {
    public static final OnLoadMore instance = new OnLoadMore();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnLoadMore)) {
            return false;
        }
        OnLoadMore other = (OnLoadMore) o;
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant, since all instances are equal.
        return -125134357;
    }

    @Override
    public final String toString() {
        return "OnLoadMore";
    }
}
