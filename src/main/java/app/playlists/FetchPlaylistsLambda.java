/*
 * Turns each ResultWrapper from a playlist fetch into a new uiState for PlaylistsViewModel, and
 * branches on viewModel.page. On page 1, a success or failure builds a brand-new
 * MyPlaylistPageState, which drops anything shown before. On later pages, results are appended to
 * the existing list and the state is copied. As with the other result lambdas, create stores the
 * emitted value in result and invokeSuspend reads it back synchronously.
 */
package app.playlists;

import collections.CollectionUtils;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

// Suspending lambda to handle fetch playlists result
public final class FetchPlaylistsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The emitted ResultWrapper, set by create before invokeSuspend runs.
     */
    public Object result;
    public final PlaylistsViewModel viewModel;
    public FetchPlaylistsLambda(PlaylistsViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }
    @Override
    public final Continuation create(Object value, Continuation completion) {
        FetchPlaylistsLambda copy = new FetchPlaylistsLambda(viewModel, completion);
        copy.result = value;
        return copy;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        return ((FetchPlaylistsLambda) create((ResultWrapper) value, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ResultWrapper wrapper = (ResultWrapper) this.result;
        
        if ((wrapper instanceof SuccessResult)) {
            List playlists = (List) wrapper.data;
            // page is read when the result arrives, not when the fetch was launched, so a change
            // to viewModel.page in between changes which branch runs.
            int page = this.viewModel.page;
            MutableState state = this.viewModel.uiState;
            MyPlaylistPageState newState;
            if (page == 1) {
                // True when the batch holds 30 or more items: 30 gives true, 29 gives false, and
                // null data gives false.
                boolean isEndOfList = playlists != null && playlists.size() >= 30;
                // Null data becomes an empty ArrayList, so the page-1 state always holds a
                // non-null list.
                ArrayList arrayList = playlists != null ? CollectionUtils.toArrayList((Collection) playlists) : new ArrayList<>();
                newState = new MyPlaylistPageState(false, arrayList, null, isEndOfList, 2045);
            }else{
                boolean isEndOfList = playlists != null && playlists.size() >= 30;
                ((MyPlaylistPageState) state.getValue()).listOfPlaylist.addAll(playlists != null ? (Collection) playlists : new ArrayList());
                // Unlike the page-1 path, this keeps the existing state and passes true as the
                // second boolean of copy.
                newState = MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                        false,
                        true,
                        false,
                        false,
                        false,
                        null,
                        null,
                        isEndOfList,
                        1999
                );
            }
            state.setValue(newState);
        } else if ((wrapper instanceof FailureResult)) {
            // A page-1 failure replaces the whole state with the error and a null list. A
            // later-page failure keeps the list, and wrapper.error is not placed in state.
            if (this.viewModel.page == 1) {
                MutableState state = this.viewModel.uiState;
                state.setValue(new MyPlaylistPageState(
                        false,
                        null,
                        wrapper.error, false,
                        4087
                ));
            } else {
                MutableState state = this.viewModel.uiState;
                state.setValue(MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                        false,
                        true,
                        false,
                        false,
                        false, null, null, false, 1999));
            }
        } else if ((wrapper instanceof LoadingResult)) {
            int page = this.viewModel.page;
            MutableState state = this.viewModel.uiState;
            if (page == 1) {
                // Page-1 loading starts from a fresh state with the first argument true and a null
                // list, so items shown earlier are dropped.
                state.setValue(new MyPlaylistPageState(
                        true,
                        null,
                        null, false,
                        4094
                ));
            } else {
                // Loading for a later page keeps the current list and sets only the first boolean
                // of copy.
                state.setValue(MyPlaylistPageState.copy((MyPlaylistPageState) state.getValue(),
                        true,
                        false,
                        false,
                        false,
                        false, null, null, false, 1999));
            }
        }
        return Unit.INSTANCE;
    }
}
