/*
 * Collects the results of a reminder request for one captured LiveEventModel and mirrors them into
 * the page state. A successful AuthResult also sets the event's reminderId to an empty string.
 * Each handled result ends in one stateFlow write built from a loading flag and a mask. Result
 * types other than success, failure and loading return without a write.
 */
package app.livechannel;

import androidx.compose.runtime.MutableState;

import com.cyvoro.vod.domain.models.AuthResult;
import com.cyvoro.vod.domain.models.LiveEventModel;

import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ReminderStateUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final LiveEventModel $event;
    public final LiveChannelViewModel this$0;

    public ReminderStateUpdater(LiveEventModel liveEventModel, LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(2, continuation);
        this.$event = liveEventModel;
        this.this$0 = liveChannelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        ReminderStateUpdater reminderStateUpdater = new ReminderStateUpdater(this.$event, this.this$0, continuation);
        reminderStateUpdater.L$0 = obj;
        return (Continuation) reminderStateUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((ReminderStateUpdater) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        boolean isLoading;
        int mask;
        if (resultWrapper instanceof SuccessResult) {
            AuthResult authResult = (AuthResult) resultWrapper.data;
            if (authResult != null && authResult.getSuccessful()) {
                // This writes to the captured event object itself, not to the page state, so any
                // other holder of the same LiveEventModel sees the changed reminderId.
                this.$event.setReminderId("");
            }
            // Success ends loading even when the AuthResult is null or unsuccessful, which gives
            // the same write as a failure.
            isLoading = false;
            mask = -6291457;
        } else if (resultWrapper instanceof FailureResult) {
            isLoading = false;
            mask = -6291457;
        } else if (resultWrapper instanceof LoadingResult) {
            // Loading sets the flag and uses a mask with one cleared bit fewer than success and
            // failure: -4194305 is ~(1 << 22), while -6291457 is ~((1 << 22) | (1 << 21)).
            isLoading = true;
            mask = -4194305;
        } else {
            return Unit.INSTANCE;
        }
        MutableState stateFlow = this.this$0.stateFlow;
        stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, null, null, 0, false, false, null, null, null, false, null, false, false, isLoading, false, null, false, null, false, null, null, null, null, false, false, false, mask, 31));
        return Unit.INSTANCE;
    }
}
