package app.ui.clips;

import app.player2.AudioModel;

import ue.ChannelSelectAction;

import ue.ChannelViewModel;

import x7.g0_2;

/**
 * Runs once as a coroutine effect. It sends a channel-select action only when an audio model is
 * present and carries no geo error message.
 */
public final class InitialLoadEffect extends fi.i_2 implements li.n_2 {
    public final AudioModel $state;
    public final ChannelViewModel $viewModel;

    public InitialLoadEffect(AudioModel audioModel, ChannelViewModel channelViewModel, di.e_2 continuation) {
        super(2, continuation);
        this.$state = audioModel;
        this.$viewModel = channelViewModel;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new InitialLoadEffect(this.$state, this.$viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke builds a fresh copy through create and runs it to completion; the result is
        // always the unit value.
        InitialLoadEffect effect = (InitialLoadEffect) create((sk.a0_2) obj, (di.e_2) obj2);
        zh.q_2 unit = zh.q_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        AudioModel audioModel = this.$state;
        // A model with a geo error message is never auto-selected, so a blocked stream does not
        // start on load.
        if (audioModel != null && audioModel.geoErrorMessage == null) {
            ChannelViewModel channelViewModel = this.$viewModel;
            if (channelViewModel != null) {
                channelViewModel.onAction(new ChannelSelectAction(audioModel));
            }
        }
        return zh.q_2.a;
    }
}
