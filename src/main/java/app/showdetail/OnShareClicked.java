/*
 * Action that carries the video to share; equality, hash and text all come from that one video,
 * which may be null.
 */
package app.showdetail;

import com.cyvoro.vod.domain.models.VideoModel;

import kotlin.jvm.internal.Intrinsics;

public final class OnShareClicked extends ShowDetailAction {
    public final VideoModel video;

    public OnShareClicked(VideoModel videoModel) {
        this.video = videoModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnShareClicked)) {
            return false;
        }
        OnShareClicked onShareClicked = (OnShareClicked) obj;
        return Intrinsics.areEqual(this.video, onShareClicked.video);
    }

    @Override
    public final int hashCode() {
        VideoModel videoModel = this.video;
        // A null video hashes to 0, so equal instances keep equal hashes.
        return videoModel == null ? 0 : videoModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnShareClicked(videoModel=" + this.video + ")";
    }
}
