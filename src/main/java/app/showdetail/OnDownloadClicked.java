/*
 * Action carrying the VideoModel to download, compared by value: instances are equal when their
 * videoModel fields match by Intrinsics.areEqual, so two nulls also count as equal.
 */
package app.showdetail;

import kotlin.jvm.internal.Intrinsics;
import com.cyvoro.vod.domain.models.VideoModel;

public final class OnDownloadClicked extends ShowDetailAction {

    public final VideoModel videoModel;

    public OnDownloadClicked(VideoModel videoModel) {
        this.videoModel = videoModel;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof OnDownloadClicked)) {
                return false;
            }
            OnDownloadClicked onDownloadClicked = (OnDownloadClicked) obj;
            if (!Intrinsics.areEqual(this.videoModel, onDownloadClicked.videoModel)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null model yields hash 0, so null-model actions hash alike, just as they compare
        // equal.
        VideoModel videoModel = this.videoModel;
        if (videoModel == null) {
            return 0;
        }
        return videoModel.hashCode();
    }

    @Override
    public String toString() {
        return "OnDownloadClicked(videoModel=" + this.videoModel + ")";
    }
}
