/*
 * Coroutine body that forwards one refresh action to the channel view model. invoke builds a fresh
 * instance for the given continuation and runs invokeSuspend, which sends
 * ChannelRefreshAction.INSTANCE to onEvent and returns Unit without suspending.
 */
package app.download.ui;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.CoroutineScope;

import channel.ChannelRefreshAction;
import channel.ChannelViewModel;

import kotlin.ResultKt;

import kotlin.Unit;

public final class DispatchEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelViewModel viewModel;

    public DispatchEventCoroutine(ChannelViewModel channelViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = channelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DispatchEventCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DispatchEventCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure result handed to the body before any event is sent.
        ResultKt.throwOnFailure(obj);

        ChannelViewModel viewModel = this.viewModel;
        // With a null view model nothing is dispatched, and the body still completes normally with
        // Unit.
        if (viewModel != null) {
            viewModel.onEvent(ChannelRefreshAction.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
