/*
 * Holds the injected use cases and the playlists screen state. uiState is a Compose MutableState
 * with structural equality; the result lambdas replace it, and it is exposed a second time as
 * state. Construction starts the first fetch right away. page begins at 1, so the first results
 * replace the list rather than append to it.
 */
package app.playlists;

import androidx.lifecycle.ViewModel;

import async.CoroutineLauncher;

import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.DeletePlaylistUseCase;
import com.cyvoro.vod.domain.useCases.EditPlaylistUseCase;
import com.cyvoro.vod.domain.useCases.FetchAllPlaylistUseCase;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.ShareUseCase;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;

import androidx.compose.runtime.MutableState;

import androidx.compose.runtime.SnapshotStateKt;

public final class PlaylistsViewModel extends ViewModel {
    public final DeletePlaylistUseCase deletePlaylist;
    public final EditPlaylistUseCase editPlaylist;
    public final FetchAllPlaylistUseCase fetchAllPlaylist;
    public final GetSubProfileDataUseCase getSubProfileData;
    public final ShareUseCase sharePlaylist;
    /**
     * Under the structural equality policy, setting a value equal to the current one does not
     * notify readers.
     */
    public final MutableState uiState;
    public ProfileModel profile;
    /**
     * The same object as uiState, so both names read and write one state.
     */
    public final MutableState state;

    public Job profileSelection = null;
    /**
     * FetchPlaylistsLambda reads this: 1 replaces the list, and any other value appends to it.
     */
    public int page = 1;

    public PlaylistsViewModel(GetSubProfileDataUseCase getSubProfileDataUseCase, FetchAllPlaylistUseCase fetchAllPlaylistUseCase, DeletePlaylistUseCase deletePlaylistUseCase, EditPlaylistUseCase editPlaylistUseCase, ShareUseCase shareUseCase) {
        super();
        // Each null argument fails fast with an exception that names the parameter.
        Intrinsics.checkNotNullParameter(getSubProfileDataUseCase, "getSubProfileDataUseCase");
        Intrinsics.checkNotNullParameter(fetchAllPlaylistUseCase, "fetchAllPlaylistUseCase");
        Intrinsics.checkNotNullParameter(deletePlaylistUseCase, "deletePlaylistUseCase");
        Intrinsics.checkNotNullParameter(editPlaylistUseCase, "editPlaylistUseCase");
        Intrinsics.checkNotNullParameter(shareUseCase, "shareUseCase");

        this.getSubProfileData = getSubProfileDataUseCase;
        this.fetchAllPlaylist = fetchAllPlaylistUseCase;
        this.deletePlaylist = deletePlaylistUseCase;
        this.editPlaylist = editPlaylistUseCase;
        this.sharePlaylist = shareUseCase;


        // The initial state has the first flag false, no list and no error.
        this.uiState = SnapshotStateKt.mutableStateOf(
                new MyPlaylistPageState(
                        false,
                        null,
                        null, false,
                        4095
                ),
                SnapshotStateKt.structuralEqualityPolicy()
        );
        this.state = this.uiState;

        // The fetch starts from the constructor, so uiState must be assigned before this call.
        fetchPlaylists();
    }

    public final void fetchPlaylists() {
        // Runs FetchPlaylistsForProfile in viewModelScope, so it is cancelled when the ViewModel
        // is cleared.
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new FetchPlaylistsForProfile(this , null), 3);
    }


}
