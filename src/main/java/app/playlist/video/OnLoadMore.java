/*
 * Stateless event asking for the next page, with one shared INSTANCE; any two OnLoadMore objects
 * compare equal and return the same constant hash.
 */
package app.playlist.video;

public final class OnLoadMore extends MyPlaylistVideoPageEvent {

    public static final OnLoadMore INSTANCE = new OnLoadMore();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnLoadMore)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -493712222;
    }

    public String toString() {
        return "OnLoadMore";
    }
}
