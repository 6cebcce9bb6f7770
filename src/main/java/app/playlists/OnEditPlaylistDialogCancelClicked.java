/*
 * Argument-free playlist action reached through INSTANCE. equals is true for any
 * OnEditPlaylistDialogCancelClicked, the hash is a fixed constant and toString is the plain class
 * name.
 */
package app.playlists;

public final class OnEditPlaylistDialogCancelClicked extends PlaylistAction {
    public static final OnEditPlaylistDialogCancelClicked INSTANCE = new OnEditPlaylistDialogCancelClicked();

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnEditPlaylistDialogCancelClicked)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1388203143;
    }

    public String toString() {
        return "OnEditPlaylistDialogCancelClicked";
    }
}
