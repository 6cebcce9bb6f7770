/*
 * Event carrying the video whose delete action was clicked; equality, hash and text depend only on
 * that video, and a null video is allowed and hashes to 0.
 */
package app.playlist.video;

import app.channels.f0_2;

import com.cyvoro.vod.domain.models.VideoModel;

public final class OnDeletePlaylistClicked extends MyPlaylistVideoPageEvent {
    public final VideoModel selectedVideoModel;

    public OnDeletePlaylistClicked(VideoModel videoModel) {
        this.selectedVideoModel = videoModel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OnDeletePlaylistClicked)) {
            return false;
        }
        OnDeletePlaylistClicked onDeletePlaylistClicked = (OnDeletePlaylistClicked) other;
        // Two events holding equal videos are equal even when they are different objects.
        return f0_2.G(this.selectedVideoModel, onDeletePlaylistClicked.selectedVideoModel);
    }

    public int hashCode() {
        VideoModel videoModel = this.selectedVideoModel;
        if (videoModel == null) {
            return 0;
        }
        return videoModel.hashCode();
    }

    public String toString() {
        return "OnDeletePlaylistClicked(selectedVideoModel=" + this.selectedVideoModel + ")";
    }
}
