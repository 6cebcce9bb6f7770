/*
 * When the view model's mediaStopped state holds true and a channel is selected, this coroutine
 * body passes an OnStopAudioMedia event that wraps that channel to onChannelSelected. The view
 * model states are read once per run and not observed, so the body has to be launched again to
 * react to later changes. A null view model, a null state holder, a false value, no selected
 * channel or a null callback each end the run without a call. It never suspends and returns Unit.
 */
package app.channels;

import app.livechannel.OnStopAudioMedia;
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

public final class ChannelSelectedEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final ChannelViewModel viewModel;

    public final Function1 onChannelSelected;

    public ChannelSelectedEffect(ChannelViewModel channelViewModel, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.viewModel = channelViewModel;
        this.onChannelSelected = function1;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ChannelSelectedEffect(this.viewModel, this.onChannelSelected, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChannelSelectedEffect) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(result);
        ChannelViewModel channelViewModel = this.viewModel;
        if (channelViewModel != null) {
            MutableState mutableState = channelViewModel.mediaStopped;
            // Only a true mediaStopped value leads on to the channel lookup.
            if (mutableState != null && ((Boolean) mutableState.getValue()).booleanValue()) {
                AudioModel audioModel = (AudioModel) channelViewModel.selectedChannel.getValue();
                if (audioModel != null) {
                    Function1 function1 = this.onChannelSelected;
                    if (function1 != null) {
                        // A new event object is built on every run, wrapping the channel selected
                        // at that moment.
                        function1.invoke(new OnStopAudioMedia(audioModel));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
