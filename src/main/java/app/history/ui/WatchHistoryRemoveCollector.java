/*
 * Handles each ResultWrapper emitted while removing one video from watch history, updating the
 * shared MyHistoryPageState in the view model's mutableUiState. create makes a per-emission copy
 * carrying the same view model and video, with the value in result, and invoke runs invokeSuspend
 * on it. Only success changes the list; failure and loading just rewrite flags on a copy of the
 * current state.
 */
package app.history.ui;

import com.cyvoro.vod.domain.models.VideoModel;

import androidx.compose.runtime.MutableState;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

public final class WatchHistoryRemoveCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchHistoryViewModel viewModel;
    /**
     * The video to take out of the displayed list on success; removal matches by equals, not
     * identity.
     */
    public final VideoModel video;

    public WatchHistoryRemoveCollector(WatchHistoryViewModel watchHistoryViewModel, VideoModel videoModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = watchHistoryViewModel;
        this.video = videoModel;

    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        WatchHistoryRemoveCollector removeCollector = new WatchHistoryRemoveCollector(viewModel, video, continuation);
        removeCollector.result = value;
        return removeCollector;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        return ((WatchHistoryRemoveCollector) create((ResultWrapper) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;

        WatchHistoryViewModel watchHistoryViewModel = this.viewModel;
        if (resultWrapper instanceof SuccessResult) {
            // List.remove(Object) drops only the first element equal to video and does nothing if
            // none matches, so a duplicate entry stays listed.
            Object data = resultWrapper.data;

            ((MyHistoryPageState) watchHistoryViewModel.mutableUiState.getValue()).videoList.remove(this.video);

            // The list was edited in place before this copy is written, so the copy shares the
            // shortened list; setting the copy is what publishes the change.
            MutableState uiState = watchHistoryViewModel.mutableUiState;
            uiState.setValue(MyHistoryPageState.copy(((MyHistoryPageState) uiState.getValue()), false, false, false, false, 0xBF));

        } else if (resultWrapper instanceof FailureResult) {
            MutableState uiState = watchHistoryViewModel.mutableUiState;
            // A failed removal only clears the flags, leaving the video in the list.
            uiState.setValue(MyHistoryPageState.copy((MyHistoryPageState) uiState.getValue(), false, false, false, false, 0xBF));
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState uiState = watchHistoryViewModel.mutableUiState;
            // Loading sets the third argument true on a copy of the current state, keeping the
            // list and other fields.
            uiState.setValue(MyHistoryPageState.copy((MyHistoryPageState) uiState.getValue(), false, false, true, false, 0xBF));
        }
        return Unit.INSTANCE;
    }

    public Object result;
}
