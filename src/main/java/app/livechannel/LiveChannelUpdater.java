/*
 * Turns each ResultWrapper emitted for the channel into a page-state write. create binds the
 * emitted value to a fresh instance, invoke runs that instance with Unit, and invokeSuspend copies
 * the channel model from a SuccessResult into the view model's stateFlow.
 */
package app.livechannel;

import androidx.compose.runtime.MutableState;

import com.cyvoro.vod.domain.models.LiveChannelModel;

import app.result.SuccessResult;
import app.result.ResultWrapper;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Collects channel results. Only a SuccessResult writes state; every other result type is ignored,
 * including loading.
 */
public final class LiveChannelUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the ResultWrapper for this run; create sets it before invokeSuspend reads it.
     */
    public Object L$0;
    public final LiveChannelViewModel this$0;

    public LiveChannelUpdater(LiveChannelViewModel liveChannelViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = liveChannelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        LiveChannelUpdater liveChannelUpdater = new LiveChannelUpdater(this.this$0, continuation);
        liveChannelUpdater.L$0 = obj;
        return (Continuation) liveChannelUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((LiveChannelUpdater) create((ResultWrapper) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Throws only if the coroutine was resumed with a failed Result. The body never suspends,
        // so it finishes in one pass and returns Unit.
        ResultKt.throwOnFailure(obj);
        ResultWrapper resultWrapper = (ResultWrapper) this.L$0;
        if (resultWrapper instanceof SuccessResult) {
            LiveChannelModel liveChannelModel = (LiveChannelModel) resultWrapper.data;
            MutableState stateFlow = this.this$0.stateFlow;
            // liveChannelModel is the only non-placeholder argument, so a SuccessResult with null
            // data writes a null model. The new state is built from the value read just above.
            stateFlow.setValue(LivePageState.copy((LivePageState) stateFlow.getValue(), null, null, null, liveChannelModel, null, 0, false, false, null, null, null, false, null, false, false, false, false, null, false, null, false, null, null, null, null, false, false, false, -33, 31));
        }
        return Unit.INSTANCE;
    }
}
