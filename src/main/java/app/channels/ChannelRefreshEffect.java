/*
 * This coroutine body dispatches the shared ChannelRefreshAction to the captured view model and
 * returns Unit without suspending. create rebuilds the body with the same view model for each new
 * continuation. A null view model makes the run do nothing, and no result or error is read back
 * after the dispatch.
 */
package app.channels;

import channel.ChannelRefreshAction;
import channel.ChannelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChannelRefreshEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChannelViewModel viewModel;

    public ChannelRefreshEffect(ChannelViewModel channelViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = channelViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelRefreshEffect(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelRefreshEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        ChannelViewModel channelViewModel = this.viewModel;
        if (channelViewModel != null) {
            // The same singleton action is dispatched on every run, so repeated launches each ask
            // for a refresh.
            channelViewModel.dispatch(ChannelRefreshAction.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
