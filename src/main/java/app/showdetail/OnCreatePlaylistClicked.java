/*
 * Action carrying the title for a new playlist and an optional VideoModel; equality and hashing
 * both cover both fields.
 */
package app.showdetail;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.VideoModel;

public final class OnCreatePlaylistClicked extends ShowDetailAction {

    public final VideoModel videoModel;

    public final String title;

    public OnCreatePlaylistClicked(VideoModel videoModel, String str) {
        // title must not be null, and the check throws before any field is set; videoModel may be
        // null.
        Intrinsics.checkNotNullParameter(str, "title");
        this.videoModel = videoModel;
        this.title = str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnCreatePlaylistClicked)) {
            return false;
        }
        OnCreatePlaylistClicked onCreatePlaylistClicked = (OnCreatePlaylistClicked) obj;
        return Intrinsics.areEqual(this.videoModel, onCreatePlaylistClicked.videoModel) && Intrinsics.areEqual(this.title, onCreatePlaylistClicked.title);
    }

    @Override
    public int hashCode() {
        VideoModel videoModel = this.videoModel;
        // The hash is the title hash plus 31 times the model hash, using 0 for a null model; with
        // videoModel null and title "A" this gives 65 + 0 = 65.
        return this.title.hashCode() + ((videoModel == null ? 0 : videoModel.hashCode()) * 31);
    }

    @Override
    public String toString() {
        return "OnCreatePlaylistClicked(videoModel=" + this.videoModel + ", title=" + this.title + ")";
    }
}
