/*
 * View model for one downloaded item, keyed by its id. It exposes a Compose state holding the page
 * state. During construction it marks the page as loading and hands background work to
 * CoroutineLauncher.launch, together with the view-model scope and the IO dispatcher.
 */
package app.download.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByIDUseCase;

import androidx.compose.runtime.SnapshotStateKt;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.Dispatchers;

public final class DownloadViewModel extends ViewModel {
    public final String downloadId;
    public final GetDownloadModelByIDUseCase downloadModelUseCase;

    /**
     * state and mutableState are the same holder. Under structural equality, writing a page state
     * equal to the current one does not count as a change.
     */
    public final MutableState mutableState;
    public final MutableState state;

    public DownloadViewModel(String downloadId, GetDownloadModelByIDUseCase downloadModelUseCase) {
        super();
        Intrinsics.checkNotNullParameter(downloadId, "downloadID");
        Intrinsics.checkNotNullParameter(downloadModelUseCase, "getDownloadModelByIDUseCase");
        this.downloadId = downloadId;
        this.downloadModelUseCase = downloadModelUseCase;
        this.mutableState = SnapshotStateKt.mutableStateOf(new FullDownloadedVideoPageState(false, null, 7), SnapshotStateKt.structuralEqualityPolicy());
        this.state = mutableState;
        // Mask 6 keeps isLoading true and defaults downloadModel to null, so readers see a loading
        // page before the launched work runs.
        mutableState.setValue(new FullDownloadedVideoPageState(
                true,
                null,
                6
        ));
        launchers.CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), Dispatchers.getIO(), 0, new AudioPlayerViewModel(this, null), 2);
    }
}
