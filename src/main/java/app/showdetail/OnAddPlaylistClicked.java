/*
 * Action carrying the VideoModel to add to a playlist, compared by value: two instances are equal
 * when their videoModel fields are equal by Intrinsics.areEqual, which also counts two nulls as
 * equal.
 */
package app.showdetail;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.VideoModel;

public final class OnAddPlaylistClicked extends ShowDetailAction {

    public final VideoModel videoModel;

    public OnAddPlaylistClicked(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OnAddPlaylistClicked)) {
                return false;
            }
            OnAddPlaylistClicked onAddPlaylistClicked = (OnAddPlaylistClicked) obj;
            if (!Intrinsics.areEqual(this.videoModel, onAddPlaylistClicked.videoModel)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null videoModel hashes to 0, so an action without a model still has a hash that agrees
        // with equals.
        VideoModel videoModel = this.videoModel;
        if (videoModel == null) {
            return 0;
        }
        return videoModel.hashCode();
    }

    @Override
    public String toString() {
        return "OnAddPlaylistClicked(videoModel=" + this.videoModel + ")";
    }
}
