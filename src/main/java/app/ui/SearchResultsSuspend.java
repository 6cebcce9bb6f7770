/*
 * Applies each ResultWrapper from a search to the owning view model's uiState, branching on
 * viewModel.page. A first page marks every returned video as coming from a search catchup, then
 * stores both the SearchModel and a list of those videos. Later pages append the new videos in
 * place, both to the video list of the SearchModel already in state and to searchedList, then
 * publish a copy with isLoaded true. Loading and failure results touch only flags, split the same
 * way between page 1 and later pages.
 */
package app.ui;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import com.cyvoro.vod.domain.models.SearchModel;
import com.cyvoro.vod.domain.models.VideoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import collections.ListConversions;

import collections.IterableSizes;

import common.ComposeUtilsKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class SearchResultsSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create on each fresh instance; invokeSuspend reads it as the ResultWrapper.
     */
    public Object result;
    public final LiveChannelViewModel owner;

    public SearchResultsSuspend(LiveChannelViewModel owner, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
    }

    @Override
    public final Continuation create(Object o, Continuation continuation) {
        SearchResultsSuspend searchResultsSuspend = new SearchResultsSuspend(owner, continuation);
        searchResultsSuspend.result = o;
        return searchResultsSuspend;
    }

    /**
     * Executes the body directly and returns Unit, since nothing in it suspends.
     */
    @Override
    public final Object invoke(Object o, Object o1) {
        SearchResultsSuspend searchResultsSuspend = (SearchResultsSuspend) create((ResultWrapper) o, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        searchResultsSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(o);
        // A wrapper of any other type, or null, falls through every branch and leaves the state
        // unchanged.
        ResultWrapper wrapper = (ResultWrapper) result;
        boolean isSuccess = wrapper instanceof SuccessResult;
        LiveChannelViewModel viewModel = owner;
        MutableState state;
        CatchupPageState uiState;
        if (isSuccess) {
            SearchModel searchModel = (SearchModel) wrapper.data;
            int page = viewModel.page;
            state = viewModel.uiState;
            if (page == 1) {
                List<VideoModel> videoList;
                boolean hasMore;
                // hasMore is true only with 20 or more videos. A page of 20 gives true, 12 gives
                // false, and a null model or null list also gives false.
                if (searchModel != null && (videoList = searchModel.getVideoList()) != null && videoList.size() >= 20) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                CatchupPageState value = (CatchupPageState) state.getValue();
                List<VideoModel> foundVideos;
                ArrayList list;
                if (searchModel != null && (foundVideos = searchModel.getVideoList()) != null) {
                    Iterable<VideoModel> iterable = (Iterable) foundVideos;
                    // Sized up front from the incoming video count through
                    // IterableSizes.collectionSize before the loop fills it.
                    ArrayList flaggedVideos = new ArrayList<>(IterableSizes.collectionSize(iterable));
                    for (VideoModel model : iterable) {
                        // Changes each VideoModel object itself, so any other holder of these
                        // models sees the flag too.
                        model.setFromSearchCatchup(true);
                        flaggedVideos.add(model);
                    }
                    list = ListConversions.toArrayList(flaggedVideos);
                } else {
                    list = null;
                }
                // Page 1 passes the new searchModel and the flagged list, each possibly null, with
                // isLoaded false.
                uiState = CatchupPageState.copy(value, false, null, null, null, null, 0, hasMore, false, false, null, false, searchModel, list, 63229);
            } else {
                List<VideoModel> videoList;
                boolean hasMore;
                if (searchModel != null && (videoList = searchModel.getVideoList()) != null && videoList.size() >= 20) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                // A null model in the current state, or a null searchedList, skips that append;
                // the two appends do not depend on each other.
                if (searchModel != null) {
                    List<VideoModel> newVideos = searchModel.getVideoList();
                    if (newVideos != null) {
                        SearchModel currentSearch = ((CatchupPageState) state.getValue()).searchModel;
                        if (currentSearch != null) {
                            List<VideoModel> currentVideos = currentSearch.getVideoList();
                            if (currentVideos != null) {
                                currentVideos.addAll((Collection) newVideos);
                            }
                        }
                    }
                }
                List searchVideos = ((CatchupPageState) state.getValue()).searchedList;
                if (searchVideos != null) {
                    List<VideoModel> newVideos;
                    Collection<VideoModel> collection;
                    if (searchModel != null && (newVideos = searchModel.getVideoList()) != null) {
                        collection = (Collection) newVideos;
                    } else {
                        // A page without videos adds an empty collection, which leaves
                        // searchedList unchanged.
                        collection = new ArrayList<>();
                    }
                    searchVideos.addAll(collection);
                }
                // No model or list is passed for later pages, because the appended lists are
                // already in the state being copied.
                uiState = CatchupPageState.copy((CatchupPageState) state.getValue(), false, null, null, null, null, 0, hasMore, false, true, null, false, null, null, 247807);
            }
            state.setValue(uiState);
        } else if (wrapper instanceof FailureResult) {
            // Errors only alter the results on page 1; an error while loading more keeps the loaded
            // results, stops the load-more and lets it ask for the same page again.
            if (owner.page == 1) {
                MutableState errorState = owner.uiState;
                // On a failed first page, false goes in the hasMore position; the later-page
                // branch passes true there.
                errorState.setValue(CatchupPageState.copy((CatchupPageState) errorState.getValue(), false, null, null, null, null, 0, false, false, false, null, false, null, null, 262141));
            } else {
                owner.page--;
                MutableState errorState = owner.uiState;
                errorState.setValue(CatchupPageState.copy((CatchupPageState) errorState.getValue(), false, null, null, null, null, 0, true, false, false, null, false, null, null, 255999));
            }
        } else if (wrapper instanceof LoadingResult) {
            int page = owner.page;
            state = owner.uiState;
            CatchupPageState value;
            boolean isLoading;
            boolean isLoadingMore;
            int flags;
            // Page 1 sets isLoading and any later page sets isLoadingMore, each with its own flags
            // value. Unlike the catchup list, no search text is passed.
            if (page == 1) {
                value = (CatchupPageState) state.getValue();
                isLoading = true;
                isLoadingMore = false;
                flags = 65245;
            } else {
                value = (CatchupPageState) state.getValue();
                isLoading = false;
                isLoadingMore = true;
                flags = 247807;
            }
            uiState = CatchupPageState.copy(value, isLoading, null, null, null, null, 0, false, isLoadingMore, false, null, false, null, null, flags);
            state.setValue(uiState);
        }
        return Unit.INSTANCE;
    }
}
