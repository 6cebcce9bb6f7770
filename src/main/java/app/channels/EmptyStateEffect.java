/*
 * This coroutine body sends ChannelEndErrorEvent to the onEmpty callback whenever the captured
 * page state has a showChannelEndError value. create copies the state and callback for each new
 * continuation, and invoke runs the body straight away. It never suspends, and a null state or a
 * null callback makes the run do nothing.
 */
package app.channels;

import app.livechannel.ChannelEndErrorEvent;
import app.livechannel.LivePageState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class EmptyStateEffect extends SuspendLambda implements Function2 {

    public final LivePageState state;

    public final Function1 onEmpty;

    public EmptyStateEffect(LivePageState livePageState, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.state = livePageState;
        this.onEmpty = function1;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new EmptyStateEffect(this.state, this.onEmpty, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((EmptyStateEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        LivePageState state = this.state;
        // Any non-null showChannelEndError triggers the event, and its content is not inspected.
        if (state != null && state.showChannelEndError != null) {
            Function1 function1 = this.onEmpty;
            if (function1 != null) {
                // The same singleton event is sent on every run.
                function1.invoke(ChannelEndErrorEvent.INSTANCE);
            }
        }
        return Unit.INSTANCE;
    }
}
