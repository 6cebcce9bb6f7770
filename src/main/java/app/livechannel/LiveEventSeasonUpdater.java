/*
 * Finds the season of a show that matches a captured LiveEventModel once the show details arrive,
 * and writes the show and that season into the page state. Failure and loading results toggle one
 * flag, and any other result type returns without a write. The event and the view model are fixed
 * at construction and are passed to every instance that create makes.
 */
package app.livechannel;

import androidx.compose.runtime.MutableState;

import com.cyvoro.vod.domain.models.LiveEventModel;
import com.cyvoro.vod.domain.models.SeasonModel;
import com.cyvoro.vod.domain.models.ShowDetailModel;

import java.util.Iterator;
import java.util.List;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class LiveEventSeasonUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LiveEventModel $event;
    public final LiveChannelViewModel this$0;

    public LiveEventSeasonUpdater(LiveEventModel liveEventModel, LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(2, continuation);
        this.$event = liveEventModel;
        this.this$0 = liveChannelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        LiveEventSeasonUpdater liveEventSeasonUpdater = new LiveEventSeasonUpdater(this.$event, this.this$0, continuation);
        liveEventSeasonUpdater.L$0 = obj;
        return (Continuation) liveEventSeasonUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LiveEventSeasonUpdater) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        MutableState stateFlow;
        if (resultWrapper instanceof SuccessResult) {
            ShowDetailModel showDetailModel = (ShowDetailModel) resultWrapper.data;
            // getBcmSeasonId is dereferenced before anything else is checked, so the event needs a
            // non-null season id. Only its length decides which id is matched.
            int length = this.$event.getBcmSeasonId().length();
            SeasonModel seasonModel = null;
            List<SeasonModel> seasons;
            // A null show or a null seasons list skips the search, and seasonModel stays null.
            if (showDetailModel != null && (seasons = showDetailModel.getSeasons()) != null) {
                Iterator<SeasonModel> it = seasons.iterator();
                if (length > 0) {
                    // the season the event belongs to
                    while (it.hasNext()) {
                        SeasonModel next = it.next();
                        // The first season with an equal id wins. A non-empty id that matches no
                        // season leaves seasonModel null and does not fall back to the default
                        // season.
                        if (Intrinsics.areEqual(next.getId(), this.$event.getBcmSeasonId())) {
                            seasonModel = next;
                            break;
                        }
                    }
                } else {
                    // no season on the event: fall back to the show's default season
                    while (it.hasNext()) {
                        SeasonModel next = it.next();
                        // Example: seasons with ids a, b and c, a default season of b, and an
                        // event season id of length 0 select season b.
                        if (Intrinsics.areEqual(next.getId(), showDetailModel.getDefaultSeason())) {
                            seasonModel = next;
                            break;
                        }
                    }
                }
            }
            stateFlow = this.this$0.stateFlow;
            // showDetailModel and seasonModel are passed even when null, so a show with no
            // matching season is written with a null season.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, false, null, false, false, false, false, null, false, null, false, showDetailModel, seasonModel, null, null, false, false, false, -939524097, 31));
        } else {
            boolean isLoading;
            if (resultWrapper instanceof FailureResult) {
                isLoading = false;
            } else if (resultWrapper instanceof LoadingResult) {
                isLoading = true;
            } else {
                // A result of any other type returns here, before stateFlow is touched.
                return Unit.INSTANCE;
            }
            stateFlow = this.this$0.stateFlow;
            // The mask -134217729 is ~(1 << 27), so only the loading flag is applied. A
            // FailureResult clears it, and a LoadingResult sets it.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, false, null, false, false, false, false, null, false, null, isLoading, null, null, null, null, false, false, false, -134217729, 31));
        }
        return Unit.INSTANCE;
    }
}
