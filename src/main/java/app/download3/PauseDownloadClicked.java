/*
 * Holds the Android Context and the download to pause, as a DownloadAction value. Equality and
 * hashCode use both fields, and toString prints the context under the label mContext.
 */
package app.download3;

import app.channels.AppComposables;

import android.content.Context;

import com.cyvoro.vod.domain.models.DownloadModel;

public final class PauseDownloadClicked extends DownloadAction {
    public final Context context;
    public final DownloadModel selectedVideoModel;

    public PauseDownloadClicked(Context context, DownloadModel downloadModel) {
        // The context is checked here, so hashCode can call context.hashCode() directly. The model
        // may be null, and in that case it adds 0 to the hash.
        AppComposables.checkNotNullParameter(context, "mContext");
        this.context = context;
        this.selectedVideoModel = downloadModel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PauseDownloadClicked)) {
            return false;
        }
        PauseDownloadClicked pauseDownloadClicked = (PauseDownloadClicked) obj;
        // Both fields must match. Two pause events for the same model with different contexts are
        // therefore not equal.
        return AppComposables.areEqual(this.context, pauseDownloadClicked.context) && AppComposables.areEqual(this.selectedVideoModel, pauseDownloadClicked.selectedVideoModel);
    }

    @Override
    public final int hashCode() {
        int hashCode = this.context.hashCode() * 31;
        DownloadModel downloadModel = this.selectedVideoModel;
        return hashCode + (downloadModel == null ? 0 : downloadModel.hashCode());
    }

    @Override
    public final String toString() {
        return "OnPauseDownloadClicked(mContext=" + this.context + ", selectedVideoModel=" + this.selectedVideoModel + ")";
    }
}
