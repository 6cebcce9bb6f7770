/*
 * Stateless action with one shared INSTANCE; any OnClosePlaylistDialog equals any other.
 */
package app.showdetail;

public final class OnClosePlaylistDialog extends ShowDetailAction {

    public static final OnClosePlaylistDialog INSTANCE = new OnClosePlaylistDialog();

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof OnClosePlaylistDialog) {
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A fixed constant suffices for the hash because equals never tells two instances apart.
        return 38443778;
    }

    @Override
    public String toString() {
        return "OnClosePlaylistDialog";
    }
}
