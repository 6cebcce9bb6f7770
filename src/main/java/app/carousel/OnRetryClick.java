/*
 * Singleton event telling CarouselViewModel to request page 1 again. Every instance equals every
 * other and has a fixed hash and name, so it matches by type or by equality.
 */
package app.carousel;

public final class OnRetryClick extends LoadMoreEvent {

    public static final OnRetryClick INSTANCE = new OnRetryClick();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof OnRetryClick;
    }

    @Override
    public final int hashCode() {
        return -1231624137;
    }

    @Override
    public final String toString() {
        return "OnRetryClick";
    }
}
