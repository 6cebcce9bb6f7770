/*
 * Owns the watch-history screen state: a Compose MutableState holding MyHistoryPageState, exposed
 * through mutableUiState and uiState, which refer to the same object. Construction stores three
 * use cases, sets an empty initial state and page 1, then starts the first load at once through
 * loadWatchHistory. WatchHistoryLoadCollector reads page and writes mutableUiState, so page must
 * be 1 before the first load for its result to replace the list rather than append to it.
 */
package app.history.ui;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.RemoveWatchHistoryUseCase;
import com.cyvoro.vod.domain.useCases.WatchHistoryUseCase;

import androidx.compose.runtime.MutableState;

import launcher.Builders;


import kotlinx.coroutines.Job;
import androidx.compose.runtime.SnapshotStateKt;

public final class WatchHistoryViewModel extends ViewModel {
    public final GetSubProfileDataUseCase getSubProfileDataUseCase;
    public final RemoveWatchHistoryUseCase removeWatchHistoryUseCase;
    public final WatchHistoryUseCase watchHistoryUseCase;
    public final MutableState mutableUiState;
    /**
     * Same object as mutableUiState, so it reflects every value the collectors write.
     */
    public final MutableState uiState;

    /**
     * Set to 1 here and not changed elsewhere in this class; WatchHistoryLoadCollector decrements
     * it after a failed later page.
     */
    public int page;
    public Job job;
    public ProfileModel profile;

    /**
     * @param watchHistoryUseCase      [WatchHistoryUseCase]
     * @param removeWatchHistoryUseCase [RemoveWatchHistoryUseCase]
     * @param getSubProfileDataUseCase [GetSubProfileDataUseCase]
     */
    public WatchHistoryViewModel(GetSubProfileDataUseCase getSubProfileDataUseCase,
                                 WatchHistoryUseCase watchHistoryUseCase,
                                 RemoveWatchHistoryUseCase removeWatchHistoryUseCase) {

        // Each throws with the parameter's name if given null, so the use-case fields are never
        // null.
        Intrinsics.checkNotNullParameter(getSubProfileDataUseCase, "getSubProfileDataUseCase");
        Intrinsics.checkNotNullParameter(watchHistoryUseCase, "watchHistoryUseCase");
        Intrinsics.checkNotNullParameter(removeWatchHistoryUseCase, "removeWatchHistoryUseCase");

        this.getSubProfileDataUseCase = getSubProfileDataUseCase;
        this.watchHistoryUseCase = watchHistoryUseCase;
        this.removeWatchHistoryUseCase = removeWatchHistoryUseCase;

        MyHistoryPageState initialUiState =
                new MyHistoryPageState(
                        false,
                        null,
                        null,
                        false,
                        0xFF);

        // structuralEqualityPolicy compares states with equals, so writing a state equal to the
        // current one does not notify readers.
        MutableState mutableState = SnapshotStateKt.mutableStateOf(initialUiState, SnapshotStateKt.structuralEqualityPolicy());
        this.mutableUiState = mutableState;
        uiState = mutableState;

        // Must be set before loadWatchHistory so the first result is handled as page 1.
        page = 1;
        loadWatchHistory();
    }

    public final void loadWatchHistory() {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared; the
        // call returns at once and does not change page.
        Builders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new WatchHistoryLoader(this, null), 3);
    }
}
