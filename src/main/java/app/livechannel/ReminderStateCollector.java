/*
 * Applies one reminder request result to the live page state. invoke builds a fresh collector
 * holding the ResultWrapper and runs invokeSuspend at once. On success invokeSuspend stores the
 * reminder ID on the event, and it then writes a copied LivePageState back to the view model's
 * stateFlow with the reminder flags updated. Results of any other type leave the state untouched.
 */
package app.livechannel;

import com.cyvoro.vod.domain.models.LiveEventModel;
import com.cyvoro.vod.domain.models.UserModel;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.result.FailureResult;
import app.result.LoadingResult;
import app.result.ResultWrapper;
import app.result.SuccessResult;
import androidx.compose.runtime.MutableState;

public final class ReminderStateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ResultWrapper given to create; invokeSuspend reads it rather than its own parameter.
     */
    public Object result;
    public final LiveEventModel liveEvent;
    public final LiveChannelViewModel viewModel;

    public ReminderStateCollector(LiveEventModel liveEventModel, LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(2, continuation);
        this.liveEvent = liveEventModel;
        this.viewModel = liveChannelViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        LiveEventModel liveEventModel = this.liveEvent;
        LiveChannelViewModel liveChannelViewModel = this.viewModel;
        ReminderStateCollector collector = new ReminderStateCollector(liveEventModel, liveChannelViewModel, continuation);
        collector.result = object;
        return collector;
    }

    @Override
    public final Object invoke(Object object, Object continuation) {
        ReminderStateCollector collector = (ReminderStateCollector)this.create((ResultWrapper)object, (Continuation)continuation);
        Unit unit = Unit.INSTANCE;
        collector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object state) {
        // Rethrows if the resume value is a failed Kotlin Result; otherwise that value is unused.
        ResultKt.throwOnFailure(state);
        ResultWrapper object = (ResultWrapper)this.result;
        boolean reminderLoading;
        int mask;
        if (object instanceof SuccessResult) {
            UserModel user = (UserModel)object.data;
            // The ID is copied only when user data is present and reports success, but a
            // SuccessResult without it still clears both reminder flags.
            if (user != null && user.getSuccess()) {
                this.liveEvent.setReminderId(user.getReminderID());
            }
            // replaces only showReminderDialog and isReminderLoading, both with false
            reminderLoading = false;
            // -6291457 is ~0x600000, every bit except 0x200000 and 0x400000, so copy keeps all
            // other fields and ignores the placeholder arguments.
            mask = -6291457;
        } else if (object instanceof FailureResult) {
            reminderLoading = false;
            mask = -6291457;
        } else if (object instanceof LoadingResult) {
            // replaces only isReminderLoading
            reminderLoading = true;
            mask = -4194305;
        } else {
            return Unit.INSTANCE;
        }
        MutableState uiState = this.viewModel.stateFlow;
        LivePageState value = (LivePageState)uiState.getValue();
        // Reads the current value and writes back a copy. An n2 of 31 keeps the five fields of the
        // second mask.
        uiState.setValue(LivePageState.copy(value, null, null, null, null, null, 0, false, false, null, null, null, false, null, false, false, reminderLoading, false, null, false, null, false, null, null, null, null, false, false, false, mask, 31));
        return Unit.INSTANCE;
    }
}
