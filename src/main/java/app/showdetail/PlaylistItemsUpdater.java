/*
 * Coroutine body that applies each ResultWrapper from a playlist-items request to the view model's
 * page state, using the same create-then-invokeSuspend pattern as the other handlers. Loading
 * raises the progress dialog and failure lowers it. Success lowers it too, stores the list and
 * opens the playlist dialog. Nothing here suspends.
 */
package app.showdetail;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import support.ComposeUtilsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class PlaylistItemsUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Result to apply; create places it here on the fresh instance before invokeSuspend runs.
     */
    public Object event;
    public final ShowDetailViewModel viewModel;

    public PlaylistItemsUpdater(ShowDetailViewModel showDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = showDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PlaylistItemsUpdater playlistItemsUpdater = new PlaylistItemsUpdater(this.viewModel, continuation);
        playlistItemsUpdater.event = value;
        return playlistItemsUpdater;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PlaylistItemsUpdater) create((ResultWrapper) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(resumeValue);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        ShowDetailViewModel showDetailViewModel = this.viewModel;
        if (isSuccess) {
            List playlistItems = (List) resultWrapper.data;
            ShowDetailPageState value = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
            // Mask 2883071 clears 0x200, 0x40000 and 0x100000. showProgressDialog becomes false,
            // playlistItems becomes the received list (possibly null), and showPlaylistDialog
            // becomes true.
            showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value, false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, playlistItems, false, true, false, 2883071));
        } else if (resultWrapper instanceof FailureResult) {
            ShowDetailPageState value2 = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
            // Mask 4193791 clears only 0x200, so a failure just hides the progress dialog and
            // keeps any earlier playlist items.
            showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value2, false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 4193791));
        } else if (resultWrapper instanceof LoadingResult) {
            ShowDetailPageState value3 = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
            // Same mask, with showProgressDialog set true while the items load.
            showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value3, false, false, null, false, false, false, true, false, false, false, null, null, 0L, null, null, false, false, false, 4193791));
        }
        return Unit.INSTANCE;
    }
}
