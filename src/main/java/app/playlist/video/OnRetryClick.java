/*
 * Stateless retry event with one shared INSTANCE; any two OnRetryClick objects compare equal and
 * return the same constant hash.
 */
package app.playlist.video;

public final class OnRetryClick extends MyPlaylistVideoPageEvent {

    public static final OnRetryClick INSTANCE = new OnRetryClick();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnRetryClick)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1512202567;
    }

    public String toString() {
        return "OnRetryClick";
    }
}
