package app.download.ui;

import app.channels.Intrinsics;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.domain.useCases.downloadFeature.GetDownloadModelByIDUseCase;

import app.cache.StateUtils;

import composeruntime.ObservableState;
import composeruntime.StatePolicy;

import coroutinescope.CoroutineDispatchers;

/**
 * Holds page state for one download ID and starts background loading on construction.
 */
public final class DownloadViewModel extends ViewModel {
    public final String downloadId;
    public final GetDownloadModelByIDUseCase downloadModelUseCase;

    public final ObservableState mutableState;
    public final ObservableState state;

    public DownloadViewModel(String downloadId, GetDownloadModelByIDUseCase downloadModelUseCase) {
        super();
        // Both arguments must be non-null; the messages use the parameter names given to the
        // checks.
        Intrinsics.checkNotNullParameter(downloadId, "downloadID");
        Intrinsics.checkNotNullParameter(downloadModelUseCase, "getDownloadModelByIDUseCase");
        this.downloadId = downloadId;
        this.downloadModelUseCase = downloadModelUseCase;
        // Starts with all defaults because of mask 7: not loading, no model, not exiting.
        this.mutableState = StateUtils.createMutableState(new FullDownloadedVideoPageState(false, null, 7), StatePolicy.DEFAULT);
        this.state = mutableState;
        // Switches at once to loading; mask 6 keeps true and nulls the model.
        mutableState.setValue(new FullDownloadedVideoPageState(
                true,
                null,
                6
        ));
        // Runs on the background dispatcher in the view model's scope, so the work is cancelled
        // with it.
        launchers.CoroutineLauncher.launch(com.android.manifmerger.ViewModelScopes.scopeOf(this), CoroutineDispatchers.background, 0, new AudioPlayerViewModel(this, null), 2);
    }
}
