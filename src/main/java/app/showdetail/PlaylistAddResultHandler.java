/*
 * Coroutine body that folds each ResultWrapper from an add-to-playlist request into the view
 * model's page state. create stores the incoming result in event on a fresh instance, and
 * invokeSuspend, which never suspends, branches on SuccessResult, FailureResult or LoadingResult.
 * A success with an AuthResult sets a toast and then reloads the view model's data. The other two
 * cases only toggle the saving flag.
 */
package app.showdetail;

import com.cyvoro.vod.domain.models.AuthResult;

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

import tv.cyvoro.vod.R;

public final class PlaylistAddResultHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Result being handled; create sets it before invokeSuspend reads it, so invoke has to go
     * through create.
     */
    public Object event;
    public final ShowDetailViewModel viewModel;

    public PlaylistAddResultHandler(ShowDetailViewModel showDetailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = showDetailViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        PlaylistAddResultHandler playlistAddResultHandler = new PlaylistAddResultHandler(this.viewModel, continuation);
        playlistAddResultHandler.event = value;
        return playlistAddResultHandler;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((PlaylistAddResultHandler) create((ResultWrapper) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object resumeValue) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(resumeValue);
        ResultWrapper resultWrapper = (ResultWrapper) this.event;
        boolean isSuccess = resultWrapper instanceof SuccessResult;
        ShowDetailViewModel showDetailViewModel = this.viewModel;
        if (isSuccess) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // A success that carries null data leaves the state untouched and skips the reload.
            if (authResult != null) {
                if (authResult.getSuccessful()) {
                    ShowDetailPageState value = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
                    // Mask 2605055 clears bits 0x4000, 0x80000 and 0x100000. The toast becomes the
                    // playlist_added string resource id, isSavePlaylistLoading and
                    // showPlaylistDialog become false, and everything else is kept.
                    showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value, false, false, null, false, false, false, false, false, false, false, Integer.valueOf(R.string.playlist_added), null, 0L, null, null, false, false, false, 2605055));
                } else {
                    ShowDetailPageState value2 = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
                    // Same mask as the successful branch, but here the toast takes the
                    // AuthResult's error message, so the toast field holds either an Integer
                    // resource id or that message.
                    showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value2, false, false, null, false, false, false, false, false, false, false, authResult.getErrorMessage(), null, 0L, null, null, false, false, false, 2605055));
                }
                // Runs for both outcomes of the AuthResult, after the state has been updated.
                ShowDetailViewModel.reloadData(showDetailViewModel);
            }
        } else if (resultWrapper instanceof FailureResult) {
            ShowDetailPageState value3 = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
            // Mask 3670015 clears only 0x80000, so a failure just turns isSavePlaylistLoading off
            // and sets no toast.
            showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value3, false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, false, false, false, 3670015));
        } else if (resultWrapper instanceof LoadingResult) {
            ShowDetailPageState value4 = (ShowDetailPageState) showDetailViewModel.mutableState.getValue();
            // Same mask, with isSavePlaylistLoading set true while the request is pending.
            showDetailViewModel.mutableState.setValue(ShowDetailPageState.copy(value4, false, false, null, false, false, false, false, false, false, false, null, null, 0L, null, null, true, false, false, 3670015));
        }
        return Unit.INSTANCE;
    }
}
