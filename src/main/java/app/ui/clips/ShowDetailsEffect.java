/*
 * Coroutine body that sends a StopAudioMedia wrapping the selected audio model to the onSelect
 * callback, but only when the view model's showDetailsState holds true and a model is selected.
 * create() copies the captured view model and callback into a new instance for each continuation.
 * invoke() runs that instance through without suspending and returns Unit.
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
 * The same as ShowPlayerEffect, but it is gated on showDetailsState and emits a StopAudioMedia.
 */
public final class ShowDetailsEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * May be null, and then the effect does nothing.
     */
    public final ChannelViewModel $viewModel;
    /**
     * Receives the StopAudioMedia; a null callback drops it.
     */
    public final Function1 $onSelect;

    public ShowDetailsEffect(ChannelViewModel channelViewModel, Function1 onSelect, Continuation continuation) {
        super(2, continuation);
        this.$viewModel = channelViewModel;
        this.$onSelect = onSelect;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowDetailsEffect(this.$viewModel, this.$onSelect, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowDetailsEffect effect = (ShowDetailsEffect) create((CoroutineScope) obj, (Continuation) obj2);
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
            MutableState observableState = channelViewModel.showDetailsState;
            // A null state or a false value skips the callback, so StopAudioMedia goes only once
            // the media stopped.
            if (observableState != null && ((Boolean) observableState.getValue()).booleanValue()) {
                // The selected model is read at the moment the effect runs, so a selection made
                // later is not sent by this run. A null selection sends nothing.
                AudioModel audioModel = (AudioModel) channelViewModel.selectedAudioState.getValue();
                if (audioModel != null) {
                    Function1 onSelect = this.$onSelect;
                    if (onSelect != null) {
                        onSelect.invoke(new StopAudioMedia(audioModel));
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
