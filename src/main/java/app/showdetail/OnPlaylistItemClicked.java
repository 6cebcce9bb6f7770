/*
 * Event value pairing a playlist with a video that may be absent, and comparing both fields for
 * equality.
 */
package app.showdetail;

import com.cyvoro.vod.domain.models.PlaylistModel;
import com.cyvoro.vod.domain.models.VideoModel;

public final class OnPlaylistItemClicked extends ShowDetailAction {
    /**
     * May be null: hashCode maps a null video to 0 and toString prints it as null.
     */
    public final VideoModel videoModel;
    public final PlaylistModel playlistModel;

    public OnPlaylistItemClicked(VideoModel videoModel, PlaylistModel playlistModel) {
        ag.f0_2.N(playlistModel, "playlistModel");
        this.videoModel = videoModel;
        this.playlistModel = playlistModel;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof OnPlaylistItemClicked)) {
            return false;
        }
        OnPlaylistItemClicked onPlaylistItemClicked = (OnPlaylistItemClicked)object;
        if (!ag.f0_2.G(this.videoModel, onPlaylistItemClicked.videoModel)) {
            return false;
        }
        return ag.f0_2.G(this.playlistModel, onPlaylistItemClicked.playlistModel);
    }

    @Override
    public final int hashCode() {
        VideoModel videoModel = this.videoModel;
        int n = videoModel == null ? 0 : videoModel.hashCode();
        // With a null video the result is 0 * 31 + playlistModel.hashCode(), which is the
        // playlist's hash alone. playlistModel is dereferenced here with no null branch.
        return n * 31 + this.playlistModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnPlaylistItemClicked(videoModel=" + this.videoModel + ", playlistModel=" + this.playlistModel + ")";
    }
}
