/*
 * Argument-free playlist action held in INSTANCE. equals is true only for OnRetryClick objects,
 * and the hash and string are fixed.
 */
package app.playlists;

public final class OnRetryClick extends PlaylistAction {
    public static final OnRetryClick INSTANCE = new OnRetryClick();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return !(obj instanceof OnRetryClick) ? false : true;
    }

    public int hashCode() {
        return -1307381104;
    }

    public String toString() {
        return "OnRetryClick";
    }
}
