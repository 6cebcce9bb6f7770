/*
 * Stateless event with a shared INSTANCE. Any two OnLoadMore objects are equal, and the fixed
 * hashCode keeps that consistent for comparisons and hashing.
 */
package app.history.ui;

public final class OnLoadMore extends HistoryEvent {

    public static final OnLoadMore INSTANCE = new OnLoadMore();

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OnLoadMore)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        return 666735135;
    }

    @Override
    public final String toString() {
        return "OnLoadMore";
    }
}
