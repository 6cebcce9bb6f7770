/*
 * Coroutine body that reads the view model's player flag and selected audio when it runs and, if
 * both allow, calls onSelect once. create() gives each continuation its own instance with the same
 * view model and callback. invoke() runs invokeSuspend() at once and returns Unit, since nothing
 * in the body suspends.
 */
package app.ui.clips;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.player2.AudioModel;

import androidx.compose.runtime.MutableState;

import channel.ChannelViewModel;

import x7.g0_2;

/**
 * A coroutine effect that forwards a PreparedAudioPlayer for the currently selected audio, but only
 * while the view model's showPlayerState is true.
 */
public final class ShowPlayerEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChannelViewModel $viewModel;
    public final Function1 $onSelect;

    public ShowPlayerEffect(ChannelViewModel channelViewModel, Function1 onSelect, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = channelViewModel;
        this.$onSelect = onSelect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowPlayerEffect(this.$viewModel, this.$onSelect, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowPlayerEffect effect = (ShowPlayerEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ChannelViewModel channelViewModel = this.$viewModel;
        if (channelViewModel != null) {
            // A null state object counts the same as false, so the callback runs only when the
            // flag is present and true.
            MutableState observableState = channelViewModel.showPlayerState;
            if (observableState != null && ((Boolean) observableState.getValue()).booleanValue()) {
                AudioModel audioModel = (AudioModel) channelViewModel.selectedAudioState.getValue();
                if (audioModel != null) {
                    Function1 onSelect = this.$onSelect;
                    if (onSelect != null) {
                        // The callback gets a new PreparedAudioPlayer on each run. For example,
                        // two runs with showPlayerState true and the same selection send two
                        // separate wrappers.
                        onSelect.invoke(new PreparedAudioPlayer(audioModel));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
