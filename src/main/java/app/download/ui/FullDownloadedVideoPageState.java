/*
 * Immutable value describing the downloaded-video page: whether it is loading, the loaded download
 * model if any, and whether the screen should close. Equality, hashing and the text form cover all
 * three fields, so Compose state holders compare instances by value.
 */
package app.download.ui;

import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.internal.measurement.BuilderStrings;
import com.cyvoro.vod.domain.models.DownloadModel;

public final class FullDownloadedVideoPageState {

    public final boolean isLoading;
    public final DownloadModel downloadModel;
    public final boolean shouldExitScreen;

    // Default-argument constructor: each set bit of mask selects the default for that argument.
    public FullDownloadedVideoPageState(boolean isLoading, DownloadModel downloadModel, int mask) {
        // Example: mask 5 has bits 1 and 4 set, so isLoading becomes false while the given model
        // is kept. Mask 6 keeps isLoading and nulls the model. shouldExitScreen is always false
        // through this constructor; only the boolean overload can set it.
        this((mask & 1) != 0 ? false : isLoading, (mask & 2) != 0 ? null : downloadModel, false);
    }

    public FullDownloadedVideoPageState(boolean isLoading, DownloadModel downloadModel, boolean shouldExitScreen) {
        this.isLoading = isLoading;
        this.downloadModel = downloadModel;
        this.shouldExitScreen = shouldExitScreen;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FullDownloadedVideoPageState)) {
            return false;
        }

        FullDownloadedVideoPageState fullDownloadedVideoPageState = (FullDownloadedVideoPageState) obj;
        if (this.isLoading != fullDownloadedVideoPageState.isLoading) {
            return false;
        }
        if (!Intrinsics.areEqual(this.downloadModel, fullDownloadedVideoPageState.downloadModel)) {
            return false;
        }
        return this.shouldExitScreen == fullDownloadedVideoPageState.shouldExitScreen;
    }

    @Override
    public final int hashCode() {
        int hashCodeIsLoading = Boolean.hashCode(this.isLoading) * 31;
        DownloadModel downloadModel = this.downloadModel;
        // Combines the fields as (hash(isLoading)*31 + hash(model))*31 + hash(shouldExitScreen),
        // using 0 for a null model. For true, null, false this gives (1231*31)*31 + 1237 =
        // 1184228.
        return Boolean.hashCode(this.shouldExitScreen) + ((hashCodeIsLoading + (downloadModel == null ? 0 : downloadModel.hashCode())) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("FullDownloadedVideoPageState(isLoading=");
        sb2.append(this.isLoading);
        sb2.append(", downloadModel=");
        sb2.append(this.downloadModel);
        sb2.append(", shouldExitScreen=");
        return BuilderStrings.appendBooleanAndClose(sb2, this.shouldExitScreen, ")");
    }
}
