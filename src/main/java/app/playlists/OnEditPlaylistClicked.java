/*
 * Playlist action carrying the playlist picked for editing, which may be null. Equality goes
 * through f0_2.G on that model, the hash is the model's hash or 0 for null, and toString shows it.
 */
package app.playlists;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.PlaylistModel;

public final class OnEditPlaylistClicked extends PlaylistAction {
    public final PlaylistModel selectedPlaylistModel;

    /**
     * Stored as given, with no f0_2.N call, so a null model is kept.
     */
    public OnEditPlaylistClicked(PlaylistModel playlistModel) {
        this.selectedPlaylistModel = playlistModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnEditPlaylistClicked)) {
            return false;
        }
        return f0_2.G(this.selectedPlaylistModel, ((OnEditPlaylistClicked) obj).selectedPlaylistModel);
    }

    public int hashCode() {
        PlaylistModel playlistModel = this.selectedPlaylistModel;
        if (playlistModel == null) {
            return 0;
        }
        return playlistModel.hashCode();
    }

    public String toString() {
        return "OnEditPlaylistClicked(selectedPlaylistModel=" + this.selectedPlaylistModel + ")";
    }
}
