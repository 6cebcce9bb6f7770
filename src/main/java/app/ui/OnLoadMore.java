/*
 * Stateless event with one shared INSTANCE; any OnLoadMore equals any other and all share one
 * constant hash.
 */
package app.ui;

public final class OnLoadMore extends CatchupEvent {

    public static final OnLoadMore INSTANCE = new OnLoadMore();
    @Override
    public boolean equals(Object other) {
        return this == other || other instanceof OnLoadMore;
    }

    @Override
    public int hashCode() {
        return -1418612933;
    }

    @Override
    public String toString() {
        return "OnLoadMore";
    }
}
