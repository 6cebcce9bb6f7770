/*
 * Event carrying the video chosen for removal from the watch history. Equality, hash and text
 * depend only on selectedVideoModel, which may be null.
 */
package app.history.ui;

import kotlin.jvm.internal.Intrinsics;

import com.cyvoro.vod.domain.models.VideoModel;

public final class OnDeleteWatchHistoryClicked extends HistoryEvent {

    public final VideoModel selectedVideoModel;

    public OnDeleteWatchHistoryClicked(VideoModel selectedVideoModel) {
        this.selectedVideoModel = selectedVideoModel;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OnDeleteWatchHistoryClicked)) return false;

        final OnDeleteWatchHistoryClicked that = (OnDeleteWatchHistoryClicked) o;

        if (!Intrinsics.areEqual(this.selectedVideoModel, that.selectedVideoModel)) return false;

        return true;
    }

    @Override
    public final int hashCode() {
        VideoModel videoModel = this.selectedVideoModel;
        // A null video hashes to 0, consistent with equals treating two null selections as equal.
        return (videoModel == null ? 0 : videoModel.hashCode());
    }

    @Override
    public final String toString() {
        return "OnDeleteWatchHistoryClicked(selectedVideoModel=" + this.selectedVideoModel + ")";
    }
}
