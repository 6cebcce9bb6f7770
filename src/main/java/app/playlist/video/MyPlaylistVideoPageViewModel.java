/*
 * Holds the playlist video page's state and starts loading the playlist as soon as it is built.
 * The constructor passes each argument with its name to f0_2.N, then stores them. It publishes an
 * empty state (mask 511: not loading, no playlist, no error, no more items) in a mutable state
 * compared structurally. It sets page to 1 and only then calls fetchPlaylist. The page lambdas
 * read and write mutableState and page on this object directly.
 */
package app.playlist.video;

import app.channels.f0_2;

import androidx.lifecycle.ViewModel;

import com.cyvoro.vod.domain.models.ProfileModel;
import com.cyvoro.vod.domain.useCases.GetSubProfileDataUseCase;
import com.cyvoro.vod.domain.useCases.PlaylistDetailUseCase;
import com.cyvoro.vod.domain.useCases.RemoveItemFromPlaylistUseCase;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.Job;
import androidx.compose.runtime.SnapshotStateKt;

public final class MyPlaylistVideoPageViewModel extends ViewModel {
    public final GetSubProfileDataUseCase getSubProfileDataUseCase;
    public final PlaylistDetailUseCase playlistDetailUseCase;
    public final String playlistID;
    public ProfileModel profile;
    public final RemoveItemFromPlaylistUseCase removeItemFromPlaylistUseCase;
    public Job loadJob;
    public int page;
    public final MutableState mutableState;
    public final MutableState state;


    public MyPlaylistVideoPageViewModel(String playlistID, GetSubProfileDataUseCase getSubProfileDataUseCase, PlaylistDetailUseCase playlistDetailUseCase, RemoveItemFromPlaylistUseCase removeItemFromPlaylistUseCase) {
        f0_2.N(playlistID, "playlistID");
        f0_2.N(getSubProfileDataUseCase, "getSubProfileDataUseCase");
        f0_2.N(playlistDetailUseCase, "playlistDetailUseCase");
        f0_2.N(removeItemFromPlaylistUseCase, "removeItemFromPlaylistUseCase");
        this.playlistID = playlistID;
        this.getSubProfileDataUseCase = getSubProfileDataUseCase;
        this.playlistDetailUseCase = playlistDetailUseCase;
        this.removeItemFromPlaylistUseCase = removeItemFromPlaylistUseCase;
        MutableState mutableState = SnapshotStateKt.mutableStateOf(new MyPlaylistVideoPageState(false, null, null, false, 511), SnapshotStateKt.structuralEqualityPolicy());
        this.mutableState = mutableState;
        // state and mutableState hold the same object, so a write through one is seen through the
        // other.
        this.state = mutableState;
        this.page = 1;
        // Called last, so any work it starts finds page already 1 and the initial state in place.
        fetchPlaylist();
    }

    public final void fetchPlaylist() {
        // Each call builds a new FetchPlaylistLambda bound to this view model and hands it, with
        // the view model's scope, to nc.b_2.i0.
        nc.b_2.i0(androidx.lifecycle.ViewModelKt.getViewModelScope(this), null, 0, new FetchPlaylistLambda(this, null), 3);
    }
}
