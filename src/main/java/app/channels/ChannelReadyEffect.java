/*
 * This coroutine body reports a prepared player to the onChannelReady callback. When the view
 * model's playerPrepared state holds true and a channel is selected, it passes an
 * OnPreparedAudioPlayer that wraps that channel. Both states are read once per run and not
 * observed, so a later change has no effect until the body is launched again. A null view model or
 * a null callback turns the run into a no-op.
 */
package app.channels;

import app.livechannel.OnPreparedAudioPlayer;
import app.player2.AudioModel;
import channel.ChannelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import androidx.compose.runtime.MutableState;

public final class ChannelReadyEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChannelViewModel viewModel;

    public final Function1 onChannelReady;

    public ChannelReadyEffect(ChannelViewModel channelViewModel, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.viewModel = channelViewModel;
        this.onChannelReady = function1;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelReadyEffect(this.viewModel, this.onChannelReady, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelReadyEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        ChannelViewModel channelViewModel = this.viewModel;
        if (channelViewModel != null) {
            MutableState mutableState = channelViewModel.playerPrepared;
            // A null state holder or a false value ends the run without calling back.
            if (mutableState != null && ((Boolean) mutableState.getValue()).booleanValue()) {
                // The selected channel is read only after the prepared check, so a selected
                // channel on its own triggers nothing.
                AudioModel parcelableChannel = (AudioModel) channelViewModel.selectedChannel.getValue();
                if (parcelableChannel != null) {
                    Function1 function1 = this.onChannelReady;
                    if (function1 != null) {
                        // A new event object is built on every run, so each launch reports again
                        // even for the same channel.
                        function1.invoke(new OnPreparedAudioPlayer(parcelableChannel));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
