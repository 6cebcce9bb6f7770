/*
 * Applies each ResultWrapper for one page of the catchup list to the owning view model's uiState,
 * branching on viewModel.page. Page 1 replaces the list. Later pages append to the
 * selectedCatchupList held in the current state, mutating that list in place before copy is
 * called. Loading results set isLoading for page 1 and isLoadingMore for later pages.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collections.ListConversions;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import common.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class SearchPageListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The wrapper for this run, set by create on a new instance before invokeSuspend reads it.
     */
    public Object result;
    public final LiveChannelViewModel owner;

    public SearchPageListSuspend(LiveChannelViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SearchPageListSuspend searchPageListSuspend = new SearchPageListSuspend(owner, continuation);
        searchPageListSuspend.result = o;
        return searchPageListSuspend;
    }

    /**
     * Runs the whole body at once, since it has no suspension point, and returns Unit.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        SearchPageListSuspend searchPageListSuspend = (SearchPageListSuspend) create((ResultWrapper) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        searchPageListSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(o);
        ResultWrapper wrapper = (ResultWrapper) result;
        boolean isSuccess = wrapper instanceof SuccessResult;
        boolean flag = true;
        LiveChannelViewModel viewModel = owner;
        if (isSuccess) {
            List pageList = (List) wrapper.data;
            int page = viewModel.page;
            MutableState state = viewModel.uiState;
            boolean hasMore;
            CatchupPageState value;
            ArrayList list;
            boolean isLoaded;
            int flags;
            if (page == 1) {
                // A page counts as full at 20 items, and only a full page sets hasMore: 20 gives
                // true, while 19 or a null list gives false.
                hasMore = pageList != null ? pageList.size() < 20 ? false : flag : false;
                value = (CatchupPageState) state.getValue();
                // Page 1 passes the fetched items as the list, with isLoaded false.
                list = pageList != null ? ListConversions.toArrayList((Collection) pageList) : null;
                isLoaded = false;
                flags = 260061;
            } else {
                hasMore = pageList != null ? pageList.size() < 20 ? false : flag : false;
                List catchupVideos = ((CatchupPageState) state.getValue()).selectedCatchupList;
                // A null list in the state drops the fetched items, and a null page adds nothing.
                if (catchupVideos != null) {
                    catchupVideos.addAll(pageList != null ? (Collection) pageList : new ArrayList());
                }
                value = (CatchupPageState) state.getValue();
                // No list is passed here, isLoaded is true, and copy gets its own flags value.
                list = null;
                isLoaded = true;
                flags = 247807;
            }
            state.setValue(CatchupPageState.copy(value, false, null, null, list, null, 0, hasMore, false, isLoaded, null, false, null, null, flags));
        } else if (wrapper instanceof FailureResult) {
            // Load failures on pages after the first keep the list, stop the load-more and let it
            // ask for the same page again.
            if (viewModel.page == 1) {
                MutableState state = viewModel.uiState;
                // A first-page failure passes false in the position where success passes hasMore;
                // the later-page branch below passes true there.
                state.setValue(CatchupPageState.copy((CatchupPageState) state.getValue(), false, null, null, null, null, 0, false, false, false, null, false, null, null, 262141));
            } else {
                viewModel.page--;
                MutableState state = viewModel.uiState;
                state.setValue(CatchupPageState.copy((CatchupPageState) state.getValue(), false, null, null, null, null, 0, true, false, false, null, false, null, null, 255999));
            }
        } else if (wrapper instanceof LoadingResult) {
            int page = viewModel.page;
            MutableState state = viewModel.uiState;
            CatchupPageState value;
            boolean isLoading;
            boolean isLoadingMore;
            String searchText;
            int flags;
            // Only one of the two loading flags is set: isLoading for page 1, isLoadingMore for
            // any later page.
            if (page == 1) {
                value = (CatchupPageState) state.getValue();
                isLoading = true;
                isLoadingMore = false;
                // Starting page 1 passes an empty searchText, while later pages pass null there.
                searchText = "";
                flags = 49117;
            } else {
                value = (CatchupPageState) state.getValue();
                isLoading = false;
                isLoadingMore = true;
                searchText = null;
                flags = 247807;
            }
            state.setValue(CatchupPageState.copy(value, isLoading, null, null, null, null, 0, false, isLoadingMore, false, searchText, false, null, null, flags));
        }
        return Unit.INSTANCE;
    }
}
