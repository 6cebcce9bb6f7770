/*
 * Coroutine body that folds one search ResultWrapper into the search screen state held by a
 * SearchStateHolder. create stores the incoming result in response before invokeSuspend reads it,
 * and invoke runs the body at once. The holder's currentPage decides the path: page 1 rebuilds the
 * section list from a SearchModel or resets to an error, while later pages update only the section
 * whose title matches the captured SearchPageModel. Success, failure and loading results each
 * write a new SearchPageState to the holder's mutableState; any other result leaves it untouched.
 */
package search.state;

import collections.CollectionSizes;
import collections.EmptyListHolder;
import collections.ListConversions;

import com.cyvoro.vod.domain.models.LiveChannelModel;
import com.cyvoro.vod.domain.models.SearchModel;
import com.cyvoro.vod.domain.models.ShowModel;
import com.cyvoro.vod.domain.models.VideoModel;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.result.AppError;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;

import androidx.compose.runtime.MutableState;

import tv.cyvoro.vod.R;

import kotlin.ResultKt;

public final class SearchStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SearchPageModel $pageModel;
    public final SearchStateHolder $stateHolder;
    /**
     * Set by create from its first argument, then cast to ResultWrapper by invokeSuspend.
     */
    public Object response;

    public SearchStateUpdater(SearchStateHolder searchStateHolder, SearchPageModel pageModel, Continuation continuation) {
        super(2, continuation);
        this.$stateHolder = searchStateHolder;
        this.$pageModel = pageModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        SearchStateUpdater updater = new SearchStateUpdater(this.$stateHolder, this.$pageModel, continuation);
        updater.response = object;
        return updater;
    }

    /**
     * Builds a fresh instance carrying the result and runs it synchronously; the body never
     * suspends, so Unit is returned directly.
     */
    @Override
    public final Object invoke(Object object, Object continuation) {
        SearchStateUpdater updater = (SearchStateUpdater) this.create(object, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        ResultKt.throwOnFailure(object);
        ResultWrapper result = (ResultWrapper) this.response;
        boolean isSuccess = result instanceof SuccessResult;
        Unit unit = Unit.INSTANCE;
        SearchPageModel pageModel = this.$pageModel;
        SearchStateHolder stateHolder = this.$stateHolder;
        // Only the later-page success path changes hasMore. On page 1 it stays true, so
        // showsHaveMore below depends only on list size.
        boolean hasMore = true;
        SearchPageState newState;
        MutableState mutableState;
        SearchPageState replacedState;
        if (isSuccess) {
            SearchModel searchModel = (SearchModel) result.data;
            int currentPage = stateHolder.currentPage;
            mutableState = stateHolder.mutableState;
            // A success on any page other than 1 only touches the section matching pageModel and
            // returns early, while page 1 falls through to rebuild all sections.
            if (currentPage != 1) {
                // A further page: append the new items to the matching section.
                Integer title;
                if (pageModel != null) {
                    title = Integer.valueOf(pageModel.title);
                } else {
                    title = null;
                }
                List pageItems;
                // The section title picks the source list: top results read shows and channels
                // read live channels. Any other title, or a null pageModel or searchModel, leaves
                // nothing to append.
                if (title == null || title.intValue() != R.string.search_top_results) {
                    if (title != null && title.intValue() == R.string.search_channels && searchModel != null) {
                        pageItems = searchModel.getLiveChannels();
                    } else {
                        pageItems = null;
                    }
                } else if (searchModel != null) {
                    pageItems = searchModel.getShows();
                } else {
                    pageItems = null;
                }
                MutableState state = stateHolder.state;
                Unit appended;
                if (pageItems != null) {
                    if (pageItems.isEmpty()) {
                        pageItems = null;
                    }
                    if (pageItems != null) {
                        // Fewer than 12 new items ends paging for the section. For example, 7
                        // items give hasMore false, while 12 or more keep it true.
                        if (pageItems.size() < 12) {
                            hasMore = false;
                        }
                        ArrayList mergedItems = new ArrayList<>();
                        List previousItems;
                        Collection collection;
                        // Old items come first and the new ones follow; a null pageModel or list
                        // starts from an empty list.
                        if (pageModel != null && (previousItems = pageModel.list) != null) {
                            collection = previousItems;
                        } else {
                            collection = EmptyListHolder.INSTANCE;
                        }
                        mergedItems.addAll(collection);
                        mergedItems.addAll(pageItems);
                        SearchPageState value = (SearchPageState) mutableState.getValue();
                        Iterable pages = ((SearchPageState) state.getValue()).searchPageList;
                        int capacity = CollectionSizes.sizeOrDefault(pages);
                        ArrayList updatedPages = new ArrayList<>(capacity);
                        for (SearchPageModel page : (Iterable<SearchPageModel>) pages) {
                            if (pageModel != null) {
                                int pageTitle = page.title;
                                if (pageTitle == pageModel.title) {
                                    // Mask 43 keeps the page number, title, total and audio flag
                                    // while taking the merged list, isLoadMoreLoading false and
                                    // the new hasMore.
                                    page = SearchPageModel.copy$default(page, 0, mergedItems, false, hasMore, 43);
                                }
                            }
                            updatedPages.add(page);
                        }
                        // Mask 639 keeps every field except needUpdate and the section list, so
                        // needUpdate becomes false and the rebuilt sections are stored.
                        mutableState.setValue(SearchPageState.copy$default(value, false, null, false, null, false, false, ListConversions.toArrayList(updatedPages), false, 639));
                        appended = unit;
                    } else {
                        appended = null;
                    }
                } else {
                    appended = null;
                }
                // A null here means the source list was missing or empty.
                if (appended != null) {
                    return unit;
                }
                // Nothing new arrived: just stop the section's load-more indicator.
                SearchPageState value = (SearchPageState) mutableState.getValue();
                Iterable pages = ((SearchPageState) state.getValue()).searchPageList;
                int capacity = CollectionSizes.sizeOrDefault(pages);
                ArrayList updatedPages = new ArrayList<>(capacity);
                for (SearchPageModel page : (Iterable<SearchPageModel>) pages) {
                    if (pageModel != null && page.title == pageModel.title) {
                        // Mask 111 keeps everything except isLoadMoreLoading, which becomes false;
                        // hasMore is kept even though false is passed.
                        page = SearchPageModel.copy$default(page, 0, null, false, false, 111);
                    }
                    updatedPages.add(page);
                }
                replacedState = SearchPageState.copy$default(value, false, null, false, null, false, false, ListConversions.toArrayList(updatedPages), false, 639);
                mutableState.setValue(replacedState);
                return unit;
            }
            boolean hasMoreItem;
            // hasMoreItem for the whole result follows videos in catch-up mode and shows
            // otherwise, and is true only when that list has at least 12 entries.
            if (stateHolder.isCatchup) {
                if (searchModel == null) {
                    hasMoreItem = false;
                } else {
                    List<VideoModel> videoList = searchModel.getVideos();
                    if (videoList == null || videoList.size() < 12) {
                        hasMoreItem = false;
                    } else {
                        hasMoreItem = true;
                    }
                }
            } else if (searchModel == null) {
                hasMoreItem = false;
            } else {
                List<ShowModel> showList = searchModel.getShows();
                if (showList == null || showList.size() < 12) {
                    hasMoreItem = false;
                } else {
                    hasMoreItem = true;
                }
            }
            // Sections are built in a fixed order, channels before top results, and an empty or
            // missing list adds no section.
            ArrayList pages = new ArrayList<>();
            if (searchModel != null) {
                List<LiveChannelModel> liveChannelList = searchModel.getLiveChannels();
                if (liveChannelList != null) {
                    if (liveChannelList.isEmpty()) {
                        liveChannelList = null;
                    }
                    if (liveChannelList != null) {
                        // For example, 15 channels give hasMore true while 3 give false; the total
                        // comes from getTotalLiveChannels.
                        boolean channelsHaveMore = liveChannelList.size() >= 12;
                        ArrayList channels = ListConversions.toArrayList(liveChannelList);
                        int totalLiveChannel = searchModel.getTotalLiveChannels();
                        pages.add(new SearchPageModel(R.string.search_channels, channels, Integer.valueOf(totalLiveChannel), channelsHaveMore));
                    }
                }
            }
            if (searchModel != null) {
                List<ShowModel> showList = searchModel.getShows();
                if (showList != null) {
                    if (showList.isEmpty()) {
                        showList = null;
                    }
                    if (showList != null) {
                        // hasMore is still true here, so this is true only for 12 or more shows;
                        // the total comes from getTotalCategories.
                        boolean showsHaveMore = showList.size() < 12 ? false : hasMore;
                        ArrayList shows = ListConversions.toArrayList(showList);
                        int totalShowResult = searchModel.getTotalCategories();
                        pages.add(new SearchPageModel(R.string.search_top_results, shows, Integer.valueOf(totalShowResult), showsHaveMore));
                    }
                }
            }
            // Mask 142 keeps the text, toast flag, paging flag and needUpdate. It clears isLoading
            // and error, and stores the model, catch-up flag, new sections and hasMoreItem.
            newState = SearchPageState.copy$default((SearchPageState) mutableState.getValue(), false, null, false, searchModel, stateHolder.isCatchup, false, pages, hasMoreItem, 142);
        } else {
            if (result instanceof FailureResult) {
                // A failure on a later page is ignored, leaving the existing sections and their
                // loading flags as they are.
                if (stateHolder.currentPage != 1) {
                    return unit;
                }
                AppError error = result.error;
                boolean isCatchup = stateHolder.isCatchup;
                // Mask 910 makes a reset state that holds the error and catch-up flag, with empty
                // text and no sections.
                replacedState = new SearchPageState(error, isCatchup, 910);
                mutableState = stateHolder.mutableState;
                mutableState.setValue(replacedState);
                return unit;
            }
            // A result that is neither success, failure nor loading changes nothing.
            if (!(result instanceof LoadingResult)) {
                return unit;
            }
            int currentPage = stateHolder.currentPage;
            mutableState = stateHolder.mutableState;
            SearchPageState value;
            boolean isCatchup;
            boolean isLoading;
            boolean needUpdate;
            ArrayList pages;
            int mask;
            // Loading on page 1 sets isLoading true and, through mask 910, clears searchModel and
            // error and copies the holder's catch-up flag while keeping the section list.
            if (currentPage == 1) {
                value = (SearchPageState) mutableState.getValue();
                isCatchup = stateHolder.isCatchup;
                isLoading = true;
                needUpdate = false;
                pages = null;
                mask = 910;
            } else {
                value = (SearchPageState) mutableState.getValue();
                Iterable currentPages = ((SearchPageState) stateHolder.state.getValue()).searchPageList;
                int capacity = CollectionSizes.sizeOrDefault(currentPages);
                ArrayList updatedPages = new ArrayList<>(capacity);
                for (SearchPageModel page : (Iterable<SearchPageModel>) currentPages) {
                    if (pageModel != null && page.title == pageModel.title) {
                        // Mask 110 records the holder's current page number and sets
                        // isLoadMoreLoading true, keeping the other fields.
                        page = SearchPageModel.copy$default(page, stateHolder.currentPage, null, true, false, 110);
                    }
                    updatedPages.add(page);
                }
                // Under mask 639 the isCatchup and isLoading values here are ignored, and only
                // needUpdate (true) and the updated sections are applied.
                isCatchup = false;
                needUpdate = true;
                pages = ListConversions.toArrayList(updatedPages);
                mask = 639;
                isLoading = false;
            }
            newState = SearchPageState.copy$default(value, isLoading, null, false, null, isCatchup, needUpdate, pages, false, mask);
        }
        // A single write serves the page-1 success path and both loading paths; the other paths
        // wrote their state and returned earlier.
        mutableState.setValue(newState);
        return unit;
    }
}
