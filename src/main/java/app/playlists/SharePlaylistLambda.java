/*
 * Handles each ResultWrapper from a playlist title change, and carries the target playlist and the
 * new title. A successful AuthResult renames the matching playlist in the current list and
 * republishes the state. An unsuccessful AuthResult or a FailureResult puts an error into the
 * state and launches ClearStateAfterDelay. Loading sets the fifth boolean flag. As in the other
 * result lambdas, create stores the emitted value in result and invokeSuspend reads it without
 * suspending.
 */
package app.playlists;

import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.PlaylistModel;

import async.CoroutineLauncher;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

public final class SharePlaylistLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    public final PlaylistsViewModel viewModel;
    public final PlaylistModel playlist;
    /**
     * Applied to the local list only after a successful result.
     */
    public final String newTitle;

    public SharePlaylistLambda(PlaylistsViewModel viewModel, String newTitle, PlaylistModel playlist, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.newTitle = newTitle;
        this.playlist = playlist;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance per emission, carrying the same view model, title and playlist.
        SharePlaylistLambda copy = new SharePlaylistLambda(viewModel, newTitle, playlist, completion);
        copy.result = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((SharePlaylistLambda) create((ResultWrapper) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResultWrapper wrapper = (ResultWrapper) this.result;

        if ((wrapper instanceof SuccessResult)) {
            // A null AuthResult leads to the else branch with a null error message.
            AuthResult authResult = (AuthResult) wrapper.data;
            if (authResult != null) {
                // The return value is discarded; the real check is made on the next line.
                authResult.getSuccessful();
            }

            // Both conditions must hold: a SuccessResult whose data is null, or whose
            // getSuccessful is false, is handled as an error.
            if ((authResult != null) && (authResult.getSuccessful())) {

                // Linear search of the list held by the current state.
                Iterator it = ((MyPlaylistPageState) viewModel.uiState.getValue()).listOfPlaylist.iterator();
                while (it.hasNext()) {
                    Object next = it.next();

                    // Compares ids through Intrinsics.areEqual, which handles nulls. The break
                    // stops at the first match, so of several playlists sharing an id, only the
                    // first is renamed.
                    if (Intrinsics.areEqual(((PlaylistModel) next).getId(), playlist.getId())) {
                        PlaylistModel playlistModel = (PlaylistModel) next;
                        // Renames the model in place; the state set afterwards is what signals
                        // readers to recompose.
                        playlistModel.setTitle(newTitle);
                        break;
                    }
                }
                MutableState state = viewModel.uiState;
                // Mask 3711 differs from the 3327 used by the error paths, so a different set of
                // fields is taken from the old state.
                state.setValue(
                        MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                                false,
                                false,
                                false,
                                false,
                                false,
                                null,
                                null,
                                false, 3711
                        )
                );
            }else{
                MutableState state = viewModel.uiState;
                // The error message goes into the same argument slot that the FailureResult branch
                // fills with wrapper.error.
                state.setValue(
                        MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                                false,
                                false,
                                false,
                                false,
                                false,
                                authResult != null ? authResult.getErrorMessage() : null,
                                null,
                                false,3327
                        )
                );
                // Started only after the error is set, in viewModelScope, so it is cancelled
                // together with the ViewModel.
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ClearStateAfterDelay(viewModel, null), 3);
            }
        }else if ((wrapper instanceof FailureResult)) {
            MutableState state = viewModel.uiState;
            state.setValue(MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                   false,
                    false,
                    false,
                    false,
                    false, wrapper.error, null,
                   false,3327
            ));
            // Same follow-up as for an unsuccessful AuthResult.
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ClearStateAfterDelay(viewModel, null), 3);

        } else if ((wrapper instanceof LoadingResult)) {
            // This is the only branch that passes true in the fifth boolean slot of copy.
            MutableState state = viewModel.uiState;
            state.setValue(
                    MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                    false,
                    false,
                    false,
                    false,
                    true, null, null,
                    false,3839
            ));
        }
        return Unit.INSTANCE;
    }
}
