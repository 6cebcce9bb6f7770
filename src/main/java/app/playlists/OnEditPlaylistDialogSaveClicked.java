/*
 * Playlist action carrying the title typed in the edit dialog and the playlist it applies to. Only
 * newTitle goes through f0_2.N in the constructor, so the model may be null. Both fields take part
 * in equals, hashCode and toString.
 */
package app.playlists;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.PlaylistModel;

public final class OnEditPlaylistDialogSaveClicked extends PlaylistAction {
    public final PlaylistModel selectedPlaylistModel;
    public final String newTitle;

    public OnEditPlaylistDialogSaveClicked(String newTitle, PlaylistModel playlistModel) {
        super();
        f0_2.N(newTitle, "newTitle");
        this.newTitle = newTitle;
        this.selectedPlaylistModel = playlistModel;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnEditPlaylistDialogSaveClicked)) {
            return false;
        }
        OnEditPlaylistDialogSaveClicked onEditPlaylistDialogSaveClicked = (OnEditPlaylistDialogSaveClicked) obj;
        return f0_2.G(this.newTitle, onEditPlaylistDialogSaveClicked.newTitle) && f0_2.G(this.selectedPlaylistModel, onEditPlaylistDialogSaveClicked.selectedPlaylistModel);
    }

    public int hashCode() {
        // The result is the title hash times 31 plus the model hash, with a null model adding 0.
        // For example, title "a" (hash 97) with a null model gives 3007.
        int titleHash = this.newTitle.hashCode() * 31;
        PlaylistModel playlistModel = this.selectedPlaylistModel;
        return titleHash + (playlistModel == null ? 0 : playlistModel.hashCode());
    }

    public String toString() {
        return "OnEditPlaylistDialogSaveClicked(newTitle=" + this.newTitle + ", selectedPlaylistModel=" + this.selectedPlaylistModel + ")";
    }
}
