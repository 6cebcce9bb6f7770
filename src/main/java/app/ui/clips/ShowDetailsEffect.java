package app.ui.clips;

import app.player2.AudioModel;

import androidx.compose.runtime.MutableState;

import ue.ChannelViewModel;

import x7.g0_2;

/**
 * The same as ShowPlayerEffect, but it is gated on showDetailsState and emits a ShowDetailsAction.
 */
public final class ShowDetailsEffect extends fi.i_2 implements li.n_2 {
    public final ChannelViewModel $viewModel;
    public final li.k_2 $onSelect;

    public ShowDetailsEffect(ChannelViewModel channelViewModel, li.k_2 onSelect, di.e_2 continuation) {
        super(2, continuation);
        this.$viewModel = channelViewModel;
        this.$onSelect = onSelect;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new ShowDetailsEffect(this.$viewModel, this.$onSelect, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ShowDetailsEffect effect = (ShowDetailsEffect) create((sk.a0_2) obj, (di.e_2) obj2);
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
            MutableState observableState = channelViewModel.showDetailsState;
            // A null state or a false value skips the callback, so the details sheet opens only on
            // an explicit flag.
            if (observableState != null && ((Boolean) observableState.getValue()).booleanValue()) {
                // If nothing is selected, no action is sent even when the flag is set.
                AudioModel audioModel = (AudioModel) channelViewModel.selectedAudioState.getValue();
                if (audioModel != null) {
                    li.k_2 onSelect = this.$onSelect;
                    if (onSelect != null) {
                        onSelect.invoke(new ShowDetailsAction(audioModel));
                    }
                }
            }
        }
        return zh.q_2.a;
    }
}
