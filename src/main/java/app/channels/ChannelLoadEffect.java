/*
 * This coroutine body dispatches a ChannelSelectAction for the captured channel once the page has
 * finished loading channel detail. Any of the three captured values may be null, and a missing one
 * makes the run do nothing. create copies the captures for each new continuation, and invoke runs
 * the body at once without suspending.
 */
package app.channels;

import app.livechannel.LivePageState;
import app.player2.AudioModel;
import channel.ChannelSelectAction;
import channel.ChannelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ChannelLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AudioModel channel;

    public final LivePageState state;

    public final ChannelViewModel viewModel;

    public ChannelLoadEffect(AudioModel audioModel, LivePageState livePageState, ChannelViewModel channelViewModel, Continuation continuation) {
        super(2, continuation);
        this.channel = audioModel;
        this.state = livePageState;
        this.viewModel = channelViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelLoadEffect(channel, state, viewModel, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelLoadEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        AudioModel channel = this.channel;
        if (channel != null) {
            LivePageState state = this.state;
            // A channel with a geo error message is never dispatched. For example, a non-null
            // geoErrorMessage with detail loading already finished still leaves the view model
            // untouched.
            if (state != null && !state.isChannelDetailLoading && channel.geoErrorMessage == null) {
                ChannelViewModel vm = this.viewModel;
                if (vm != null) {
                    // A new action wraps the channel on every run, so each launch of the effect
                    // dispatches again.
                    vm.dispatch(new ChannelSelectAction(channel));
                }
            }
        }
        return Unit.INSTANCE;
    }
}
