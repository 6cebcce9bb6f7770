/*
 * Singleton event asking CarouselViewModel for the next page. Every instance equals every other
 * and has a fixed hash and name, so it matches by type or by equality.
 */
package app.carousel;

public final class OnLoadMore extends LoadMoreEvent {

    public static final OnLoadMore INSTANCE = new OnLoadMore();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnLoadMore;
    }

    @Override
    public final int hashCode() {
        return 1264324498;
    }

    @Override
    public final String toString() {
        return "OnLoadMore";
    }
}
