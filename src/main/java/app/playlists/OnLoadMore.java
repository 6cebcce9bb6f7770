/*
 * Argument-free playlist action reached through INSTANCE. Any OnLoadMore is equal to it, the hash
 * is constant and toString gives the name.
 */
package app.playlists;

public final class OnLoadMore extends PlaylistAction {
    public static final OnLoadMore INSTANCE = new OnLoadMore();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnLoadMore)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 853072939;
    }

    public String toString() {
        return "OnLoadMore";
    }
}
