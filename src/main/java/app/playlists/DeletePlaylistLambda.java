/*
 * Reacts to each ResultWrapper from a playlist delete by replacing PlaylistsViewModel's uiState. A
 * success removes the captured playlist from the current list and then republishes the state. A
 * failure only republishes the state, and loading republishes it with the third boolean flag set.
 * create stores each emitted value in result, and invokeSuspend reads it back without suspending.
 */
package app.playlists;

import com.cyvoro.vod.domain.models.PlaylistModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

// Suspending lambda to handle delete playlist result
public final class DeletePlaylistLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the emitted ResultWrapper. Only create sets it, so an instance built directly through
     * the constructor has it null.
     */
    public Object result;
    public final PlaylistModel playlist;
    public final PlaylistsViewModel viewModel;

    public DeletePlaylistLambda(PlaylistsViewModel viewModel, PlaylistModel playlist, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.playlist = playlist;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance is built for each emission, so every value gets its own result field
        // instead of overwriting a shared one.
        DeletePlaylistLambda copy = new DeletePlaylistLambda(viewModel, playlist, completion);
        copy.result = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        // Casts the value to ResultWrapper, so any other emitted type fails with a
        // ClassCastException. Unit is passed on because the real input is carried in result.
        return ((DeletePlaylistLambda) create((ResultWrapper) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure throws only when the resume value is a Result failure, so the Unit passed
        // from invoke goes straight through.
        ResultKt.throwOnFailure(result);
        ResultWrapper wrapper = (ResultWrapper) this.result;

        if ((wrapper instanceof SuccessResult)) {
            Object data = wrapper.data;
            ((MyPlaylistPageState) viewModel.uiState.getValue()).listOfPlaylist.remove(playlist);
            MutableState state = viewModel.uiState;
            // This copy call is the same one the failure branch makes. Success and failure differ
            // only in the removal done just above, which uses PlaylistModel equality and removes
            // the first match.
            state.setValue(MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(), false, false, false, false, false, null, null, false, 4031));
        }
        else if ((wrapper instanceof FailureResult)) {
            MutableState state = viewModel.uiState;
            state.setValue(MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(), false, false, false, false, false, null, null, false, 4031));

        }else if ((wrapper instanceof LoadingResult)) {
            MutableState state = viewModel.uiState;
            // This is the only branch that passes true in the third boolean slot of copy.
            state.setValue(MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(), false, false, true, false, false, null, null, false, 4031));
        }return Unit.INSTANCE;
    }
}
