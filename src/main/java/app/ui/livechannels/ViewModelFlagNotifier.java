/*
 * Coroutine effect that reports the selected channel to onChange as a prepared-audio-player event,
 * but only when the view model's shouldNotify flag is true and a channel is selected. invoke
 * creates a copy with the same view model and callback and runs its body at once. No step
 * suspends, so invoke returns after the check.
 */
package app.ui.livechannels;

import androidx.compose.runtime.State;

import app.channels.ChannelViewModel;

import kotlin.ResultKt;

import app.player2.AudioModel;

import app.tv.ui.OnPreparedAudioPlayer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelFlagNotifier extends SuspendLambda implements Function2 {
  public final ChannelViewModel viewModel;

  public final Function1 onChange;

  public ViewModelFlagNotifier(final ChannelViewModel viewModel, final Function1 onChange, final Continuation completionCont) {
    super(2, completionCont);
    this.viewModel = viewModel;
    this.onChange = onChange;
  }

  @Override
  public final Continuation create(final Object p0, final Continuation completionCont) {
    return new ViewModelFlagNotifier(viewModel, onChange, completionCont);
  }

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    final ViewModelFlagNotifier notifier = (ViewModelFlagNotifier) create((CoroutineScope) p0, (Continuation) p1);
    notifier.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(final Object p0) {
    // A failed result passed in is rethrown before any state is read.
    ResultKt.throwOnFailure(p0);
    final ChannelViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      final State state = viewModel.shouldNotify;
      // The flag is read once from the Compose State when the effect runs. A null State or a false
      // value sends nothing.
      if (state != null && (Boolean) state.getValue()) {
        // The channel is read from the view model rather than captured, so it is the selection at
        // the moment the effect runs.
        final AudioModel value = (AudioModel) viewModel.selectedChannel.getValue();
        if (value != null) {
          final Function1 onChange = this.onChange;
          if (onChange != null) {
            onChange.invoke(new OnPreparedAudioPlayer(value));
          }
        }
      }
    }
    return Unit.INSTANCE;
  }
}
