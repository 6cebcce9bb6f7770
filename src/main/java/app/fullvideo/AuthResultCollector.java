/*
 * Coroutine body that turns one ResultWrapper into an update of the FullVideoViewModel's page
 * state. create stores the incoming wrapper in payload, and invoke runs invokeSuspend right away,
 * so each handled value gets a fresh instance. A successful AuthResult sets a toast, closes the
 * progress and playlist dialogs, and then launches DelayedStateReset in the view model's scope. A
 * failure or loading result only switches the progress dialog off or on. Each update goes through
 * FullVideoPageState.copy$default, so fields outside the mask's cleared bits keep their values.
 */
package app.fullvideo;

import builders.CoroutineBuilders;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import com.cyvoro.vod.domain.models.AuthResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import tv.cyvoro.vod.R;
import kotlin.ResultKt;
import kotlin.Unit;

public final class AuthResultCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ResultWrapper being handled; create sets it before invokeSuspend reads it.
     */
    public Object payload;
    public final FullVideoViewModel viewModel;

    public AuthResultCollector(FullVideoViewModel fullVideoViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = fullVideoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        AuthResultCollector authResultCollector = new AuthResultCollector(this.viewModel, continuation);
        authResultCollector.payload = obj;
        return authResultCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AuthResultCollector authResultCollector = (AuthResultCollector) create((ResultWrapper) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        authResultCollector.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutinesuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failed Kotlin Result, so nothing after this
        // runs in that case.
        ResultKt.throwOnFailure(result);
        ResultWrapper resultWrapper = (ResultWrapper) payload;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            // A success with null data changes no state and launches nothing.
            if (authResult != null) {
                if (authResult.getSuccessful()) {
                    MutableState pageState = viewModel.getMutableState();
                    // Mask 536213503 clears bits 2048, 131072 and 524288, so showProgressDialog
                    // and showPlaylistDialog become false and toastMessage becomes the Integer
                    // string resource id, while every other field is kept.
                    pageState.setValue(FullVideoPageState.copy$default((FullVideoPageState) pageState.getValue(), false, false, null, null, null, null, false, false, false, false, null, false, false, null, new Integer(R.string.added_to_playlist), null, false, 536213503));
                } else {
                    MutableState pageState2 = viewModel.getMutableState();
                    // Same mask as the successful branch, but the toast holds the result's error
                    // message instead of a resource id.
                    pageState2.setValue(FullVideoPageState.copy$default((FullVideoPageState) pageState2.getValue(), false, false, null, null, null, null, false, false, false, false, null, false, false, null, authResult.getErrorMessage(), null, false, 536213503));
                }
                // Runs for both outcomes of a non-null AuthResult, and only after the state above
                // has been written.
                CoroutineBuilders.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new DelayedStateReset(viewModel), 3);
            }
        } else {
            MutableState pageState3;
            FullVideoPageState value;
            boolean showProgressDialog;
            if (resultWrapper instanceof FailureResult) {
                pageState3 = viewModel.getMutableState();
                value = (FullVideoPageState) pageState3.getValue();
                showProgressDialog = false;
            } else {
                if (!(resultWrapper instanceof LoadingResult)) {
                    return Unit.INSTANCE;
                }
                pageState3 = viewModel.getMutableState();
                value = (FullVideoPageState) pageState3.getValue();
                showProgressDialog = true;
            }
            // Mask 536868863 clears only bit 2048, so the single change is showProgressDialog:
            // false after a failure, true while loading.
            pageState3.setValue(FullVideoPageState.copy$default(value, false, false, null, null, null, null, false, false, showProgressDialog, false, null, false, false, null, null, null, false, 536868863));
        }
        return Unit.INSTANCE;
    }
}
