package app.ui.clips;

import app.player2.AudioModel;

import androidx.compose.runtime.MutableState;

import ue.ChannelViewModel;

import x7.g0_2;

/**
 * A coroutine effect that forwards a ShowPlayerAction for the currently selected audio, but only
 * while the view model's showPlayerState is true.
 */
public final class ShowPlayerEffect extends fi.i_2 implements li.n_2 {
    public final ChannelViewModel $viewModel;
    public final li.k_2 $onSelect;

    public ShowPlayerEffect(ChannelViewModel channelViewModel, li.k_2 onSelect, di.e_2 continuation) {
        super(2, continuation);
        this.$viewModel = channelViewModel;
        this.$onSelect = onSelect;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new ShowPlayerEffect(this.$viewModel, this.$onSelect, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowPlayerEffect effect = (ShowPlayerEffect) create((sk.a0_2) obj, (di.e_2) obj2);
        zh.q_2 unit = zh.q_2.a;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ChannelViewModel channelViewModel = this.$viewModel;
        if (channelViewModel != null) {
            MutableState observableState = channelViewModel.showPlayerState;
            // The state value is cast straight to Boolean, so a null value inside a non-null state
            // would throw here.
            if (observableState != null && ((Boolean) observableState.getValue()).booleanValue()) {
                // The audio comes from selectedAudioState at the moment the effect runs, not from
                // when it was created.
                AudioModel audioModel = (AudioModel) channelViewModel.selectedAudioState.getValue();
                if (audioModel != null) {
                    li.k_2 onSelect = this.$onSelect;
                    if (onSelect != null) {
                        onSelect.invoke(new ShowPlayerAction(audioModel));
                    }
                }
            }
        }
        return zh.q_2.a;
    }
}
