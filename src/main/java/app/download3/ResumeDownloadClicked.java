/*
 * Holds the download to resume, as a DownloadAction value with no other data. Two instances are
 * equal when their models are equal, and the hash is the model's hash, or 0 for a null model.
 */
package app.download3;

import app.channels.AppComposables;

import com.cyvoro.vod.domain.models.DownloadModel;

public final class ResumeDownloadClicked extends DownloadAction {
    /**
     * May be null; hashCode then returns 0.
     */
    public final DownloadModel selectedVideoModel;

    public ResumeDownloadClicked(DownloadModel downloadModel) {
        this.selectedVideoModel = downloadModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ResumeDownloadClicked)) {
            return false;
        }
        ResumeDownloadClicked resumeDownloadClicked = (ResumeDownloadClicked) obj;
        return AppComposables.areEqual(this.selectedVideoModel, resumeDownloadClicked.selectedVideoModel);
    }

    @Override
    public final int hashCode() {
        DownloadModel downloadModel = this.selectedVideoModel;
        return downloadModel == null ? 0 : downloadModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnResumeDownloadClicked(selectedVideoModel=" + this.selectedVideoModel + ")";
    }
}
