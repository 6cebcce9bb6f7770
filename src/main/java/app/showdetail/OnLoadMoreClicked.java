/*
 * Stateless event reached through INSTANCE. Any instance equals another, hashCode is one constant
 * and toString returns fixed text.
 */
package app.showdetail;

public final class OnLoadMoreClicked extends ShowDetailAction {
    public static final OnLoadMoreClicked INSTANCE = new OnLoadMoreClicked();

    @Override
    public final boolean equals(Object object) {
        return this == object || object instanceof OnLoadMoreClicked;
    }

    @Override
    public final int hashCode() {
        return -694949099;
    }

    @Override
    public final String toString() {
        return "OnLoadMoreCLiked";
    }
}
