/*
 * Coroutine body that selects the given audio model on the channel view model when it runs.
 * create() builds a fresh instance holding the same model and view model for each continuation.
 * invoke() runs that instance's invokeSuspend() straight through, since the body never suspends,
 * and then returns Unit.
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

import channel.ChannelSelectAction;

import channel.ChannelViewModel;

import x7.g0_2;

public final class InitialLoadEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AudioModel $state;
    public final ChannelViewModel $viewModel;

    public InitialLoadEffect(AudioModel audioModel, ChannelViewModel channelViewModel, Continuation continuation) {
        super(2, continuation);
        this.$state = audioModel;
        this.$viewModel = channelViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new InitialLoadEffect(this.$state, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        InitialLoadEffect effect = (InitialLoadEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        AudioModel audioModel = this.$state;
        // A null model, a model with a geo error message, or a null view model skips the action.
        // Only a model without a geo error is sent as a ChannelSelectAction.
        if (audioModel != null && audioModel.geoErrorMessage == null) {
            ChannelViewModel channelViewModel = this.$viewModel;
            if (channelViewModel != null) {
                channelViewModel.onAction(new ChannelSelectAction(audioModel));
            }
        }
        return Unit.INSTANCE;
    }
}
