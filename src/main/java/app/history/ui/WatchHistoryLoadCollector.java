/*
 * Handles each ResultWrapper emitted while loading watch history, turning it into a new
 * MyHistoryPageState written to the view model's mutableUiState. create copies the block with the
 * emitted value stored in result, then invoke runs invokeSuspend on that copy. invokeSuspend
 * branches on success, failure and loading and, inside each, on whether the view model's page is
 * 1. Page 1 builds a fresh state while later pages copy the current one, so the view model's page
 * counter and the current state's videoList are shared state this block both reads and changes.
 * Any other ResultWrapper type leaves the state as it is.
 */
package app.history.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import collections.CollectionsExt;

import androidx.compose.runtime.MutableState;


import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class WatchHistoryLoadCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WatchHistoryViewModel viewModel;

    public WatchHistoryLoadCollector(WatchHistoryViewModel watchHistoryViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = watchHistoryViewModel;

    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // A fresh instance per emission keeps each emitted value in its own result field.
        WatchHistoryLoadCollector WatchHistoryLoadCollector = new WatchHistoryLoadCollector(viewModel, continuation);
        WatchHistoryLoadCollector.result = value;
        return WatchHistoryLoadCollector;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Unit is passed only to satisfy throwOnFailure; the value to handle travels in result,
        // set by create.
        return ((WatchHistoryLoadCollector) create((ResultWrapper) o, (Continuation) o1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the block was resumed with a failure, before any state is touched.
        kotlin.ResultKt.throwOnFailure(result);
        ResultWrapper resultWrapper = (ResultWrapper) this.result;

        WatchHistoryViewModel watchHistoryViewModel = this.viewModel;

        if (resultWrapper instanceof SuccessResult) {
            List list = (List) resultWrapper.data;

            MutableState uiState;

            // page 1 replaces the list, later pages append to it
            if (watchHistoryViewModel.page == 1) {
                // Example: a first page of 30 items gives a new list of 30 and a true fourth
                // argument; 29 items give false, and a null list gives false with an empty list.
                uiState = watchHistoryViewModel.mutableUiState;
                uiState.setValue(new MyHistoryPageState(
                        false,
                        list != null ? CollectionsExt.toArrayList((Collection) list) : new ArrayList(),
                        null,
                        list != null && list.size() >= 30,
                        125));
            } else {
                // Appends into the current state's list in place, then writes a copy back; editing
                // the list alone never calls setValue, so the copy is what reaches readers of the
                // state.
                uiState = watchHistoryViewModel.mutableUiState;
                ((MyHistoryPageState) uiState.getValue()).videoList.addAll(list != null ? (Collection) list : new ArrayList());
                uiState.setValue(MyHistoryPageState.copy(((MyHistoryPageState) uiState.getValue()), false,
                        true,
                        false,
                        list != null && list.size() >= 30, 79));
            }

        } else if (resultWrapper instanceof FailureResult) {
            // Failures after page 1 only clear the loading flag, so items already shown stay on screen
            // and the next load-more asks for the same page again.
            if (watchHistoryViewModel.page == 1) {
                MutableState uiState = watchHistoryViewModel.mutableUiState;
                // The list is set to null and the error kept, so nothing loaded earlier survives a
                // failed first load.
                uiState.setValue(new MyHistoryPageState(
                        false,
                        null,
                        resultWrapper.error,
                        false,
                        0xF7));
            } else {
                // Example: a failure while page is 3 sets it back to 2.
                watchHistoryViewModel.page--;
                MutableState uiState = watchHistoryViewModel.mutableUiState;
                uiState.setValue(MyHistoryPageState.copy((MyHistoryPageState) uiState.getValue(), false, false, false, true, 79));
            }
        } else if (resultWrapper instanceof LoadingResult) {
            MutableState uiState;
            if (watchHistoryViewModel.page == 1) {
                uiState = watchHistoryViewModel.mutableUiState;
                // A page 1 load resets the state with a null list, so a reload clears items
                // already shown until its result arrives; later pages copy the state and keep
                // their list.
                uiState.setValue(new MyHistoryPageState(
                        true,
                        null,
                        null,
                        false,
                        0xFE));
            } else {
                uiState = watchHistoryViewModel.mutableUiState;
                uiState.setValue(MyHistoryPageState.copy((MyHistoryPageState) uiState.getValue(), true, false, false, false, 79));
            }
        }

        return Unit.INSTANCE;
    }

    /**
     * Holds the emitted value assigned by create; invokeSuspend reads it instead of its own
     * parameter.
     */
    public Object result;
}
