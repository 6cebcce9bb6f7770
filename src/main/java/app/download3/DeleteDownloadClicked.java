/*
 * Holds the download the user asked to delete, as a DownloadAction value. Two instances are equal
 * when their models are equal, and hashCode agrees with that by returning the model's hash, or 0
 * for a null model.
 */
package app.download3;

import app.channels.AppComposables;

import com.cyvoro.vod.domain.models.DownloadModel;

public final class DeleteDownloadClicked extends DownloadAction {
    /**
     * May be null; hashCode then returns 0.
     */
    public final DownloadModel selectedVideoModel;

    public DeleteDownloadClicked(DownloadModel downloadModel) {
        this.selectedVideoModel = downloadModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeleteDownloadClicked)) {
            return false;
        }
        DeleteDownloadClicked deleteDownloadClicked = (DeleteDownloadClicked) obj;
        return AppComposables.areEqual(this.selectedVideoModel, deleteDownloadClicked.selectedVideoModel);
    }

    @Override
    public final int hashCode() {
        DownloadModel downloadModel = this.selectedVideoModel;
        return downloadModel == null ? 0 : downloadModel.hashCode();
    }

    @Override
    public final String toString() {
        return "OnDeleteDownloadClicked(selectedVideoModel=" + this.selectedVideoModel + ")";
    }
}
