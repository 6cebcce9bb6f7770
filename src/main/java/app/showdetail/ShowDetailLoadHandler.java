/*
 * Coroutine body that applies each ResultWrapper from a show detail load to the view model's page
 * state, treating currentPage == 1 differently from later pages. A first-page success rebuilds the
 * state with the show and a chosen season. A later page merges its videos into the show already
 * held, and both paths then call startPolling. Loading cancels the poll timer before raising a
 * loading flag. Failure either replaces the state with the error or just clears the paging flags.
 * create must run first so that event holds the result.
 */
package app.showdetail;

import com.cyvoro.vod.domain.models.SeasonModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;
import com.cyvoro.vod.domain.models.VideoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import androidx.compose.runtime.MutableState;
import support.ComposeUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class ShowDetailLoadHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object event;
    public final ShowDetailViewModel viewModel;

    public ShowDetailLoadHandler(ShowDetailViewModel showDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = showDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ShowDetailLoadHandler showDetailLoadHandler = new ShowDetailLoadHandler(this.viewModel, continuation);
        showDetailLoadHandler.event = value;
        return showDetailLoadHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((ShowDetailLoadHandler) create((ResultWrapper) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(resumeValue);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        ShowDetailViewModel showDetailViewModel = this.viewModel;
        if (isSuccess) {
            ShowDetailModel showDetailModel = (ShowDetailModel) resultWrapper.data;
            MutableState mutableState = showDetailViewModel.mutableState;
            ShowDetailPageState newState;
            if (showDetailViewModel.currentPage == 1) {
                SeasonModel seasonModel = null;
                // A non-empty seasonId takes priority over the model's default season. In both
                // branches the first season whose id matches is taken, and seasonModel stays null
                // when the model, its season list or a match is missing.
                if (showDetailViewModel.seasonId.length() > 0) {
                    // pick the season that was requested explicitly
                    if (showDetailModel != null) {
                        List<SeasonModel> seasons = showDetailModel.getSeasons();
                        if (seasons != null) {
                            Iterator<SeasonModel> it = seasons.iterator();
                            while (it.hasNext()) {
                                SeasonModel candidate = it.next();
                                if (Intrinsics.areEqual(candidate.getId(), showDetailViewModel.seasonId)) {
                                    seasonModel = candidate;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // fall back to the show's default season
                    if (showDetailModel != null) {
                        List<SeasonModel> seasons2 = showDetailModel.getSeasons();
                        if (seasons2 != null) {
                            Iterator<SeasonModel> it2 = seasons2.iterator();
                            while (it2.hasNext()) {
                                SeasonModel candidate = it2.next();
                                if (Intrinsics.areEqual(candidate.getId(), showDetailModel.getDefaultSeason())) {
                                    seasonModel = candidate;
                                    break;
                                }
                            }
                        }
                    }
                }
                // With mask 4194274 the constructor takes isLoading (false), showModel and the
                // season from the arguments. error is null, isVolumeOn and shouldTrailerPlay are
                // true, and every other field resets, which drops earlier toasts, dialogs,
                // playlist items and currentTime.
                newState = new ShowDetailPageState(false, showDetailModel, seasonModel, null, 4194274);
            } else {
                // a further page: append its videos to the show already shown
                ShowDetailModel showDetailModel2 = ((ShowDetailPageState) mutableState.getValue()).showModel;
                if (showDetailModel2 != null) {
                    // The held model keeps a next page when the response is null; otherwise it
                    // takes the response's videoNextPage flag.
                    showDetailModel2.setVideoNextPage(showDetailModel == null || showDetailModel.getVideoNextPage());
                }
                ShowDetailModel showDetailModel3 = ((ShowDetailPageState) mutableState.getValue()).showModel;
                if (showDetailModel3 != null) {
                    List<VideoModel> videos = showDetailModel3.getVideos();
                    if (videos != null) {
                        List<VideoModel> videos2;
                        Collection<VideoModel> newVideos;
                        if (showDetailModel != null && (videos2 = showDetailModel.getVideos()) != null) {
                            newVideos = videos2;
                        } else {
                            newVideos = new ArrayList<>();
                        }
                        // New videos are added to the list that getVideos returns from the model
                        // already in state, and no new model is made. A null response or null
                        // video list adds nothing, and nothing is appended if the held model or
                        // its list is null.
                        videos.addAll(newVideos);
                    }
                }
                // Mask 4194301 clears only 0x2, so isLoadMoreLoading turns off and the merged show
                // and all other fields are kept.
                newState = ShowDetailPageState.copy((ShowDetailPageState) mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4194301);
            }
            mutableState.setValue(newState);
            // Runs after every success, first page or not, and only once the new state is set.
            ShowDetailViewModel.startPolling(showDetailViewModel);
        } else if (resultWrapper instanceof FailureResult) {
            MutableState mutableState = showDetailViewModel.mutableState;
            if (showDetailViewModel.currentPage == 1) {
                // Mask 4194271 clears only 0x20, so the error is taken. The show and season become
                // null, isLoading is false, and isVolumeOn and shouldTrailerPlay are true.
                mutableState.setValue(new ShowDetailPageState(false, null, null, resultWrapper.error, 4194271));
            } else {
                // Mask 4194297 clears 0x2 and 0x4, so both isLoadMoreLoading and
                // isSeasonChangeLoading end and the loaded content stays.
                mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState) mutableState.getValue(), false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4194297));
            }
        } else if (resultWrapper instanceof LoadingResult) {
            // Any load start cancels the timer, and polling stays off until a success calls
            // startPolling again.
            Timer timer = showDetailViewModel.pollTimer;
            if (timer != null) {
                timer.cancel();
            }
            MutableState mutableState = showDetailViewModel.mutableState;
            if (showDetailViewModel.currentPage == 1) {
                // Reads through state rather than mutableState. With no show yet, mask 4194302
                // clears only 0x1, so a fresh state with just isLoading true is built; otherwise
                // only the season-change flag is raised.
                if (((ShowDetailPageState) showDetailViewModel.state.getValue()).showModel == null) {
                    mutableState.setValue(new ShowDetailPageState(true, null, null, null, 4194302));
                } else {
                    // Mask 4194299 clears only 0x4, so isSeasonChangeLoading becomes true and the
                    // shown content stays.
                    mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState) mutableState.getValue(), false, true, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4194299));
                }
            } else {
                // Mask 4194301 clears only 0x2, so isLoadMoreLoading becomes true for a later
                // page.
                mutableState.setValue(ShowDetailPageState.copy((ShowDetailPageState) mutableState.getValue(), true, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4194301));
            }
        }
        return Unit.INSTANCE;
    }
}
