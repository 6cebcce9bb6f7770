/*
 * Coroutine effect that sends a stop-audio event for the selected channel to the callback, but
 * only when the view model's shouldNavigate flag is true and a channel is selected. invoke creates
 * a copy with the same view model and callback and runs its body at once. Nothing suspends, so the
 * check and any callback are finished when invoke returns.
 */
package app.ui.livechannels;

import androidx.compose.runtime.State;

import app.channels.ChannelViewModel;

import kotlin.ResultKt;

import app.player2.AudioModel;

import app.tv.ui.OnStopAudioMedia;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelFlagNotifier2 extends SuspendLambda implements Function2 {

  public final Function1 callback;

  public final ChannelViewModel viewModel;

  @Override
  public final Object invokeSuspend(final Object p0) {
    // A failed result passed in is rethrown before the view model is touched.
    ResultKt.throwOnFailure(p0);
    final ChannelViewModel viewModel = this.viewModel;
    if (viewModel != null) {
      final State state = viewModel.shouldNavigate;
      // Only a true shouldNavigate flag lets the body go on. A null State or a false value leaves
      // the callback unused.
      if (state != null && (Boolean) state.getValue()) {
        // The selected channel is read at run time; with no selection, no stop event is sent.
        final AudioModel value = (AudioModel) viewModel.selectedChannel.getValue();
        if (value != null) {
          final Function1 callback = this.callback;
          if (callback != null) {
            callback.invoke(new OnStopAudioMedia(value));
          }
        }
      }
    }
    return Unit.INSTANCE;
  }

  public ViewModelFlagNotifier2(final ChannelViewModel viewModel, final Function1 callback, final Continuation completionCont) {
    super(2, completionCont);
    this.viewModel = viewModel;
    this.callback = callback;
  }

  @Override
  public final Continuation create(final Object p0, final Continuation completionCont) {
    return new ViewModelFlagNotifier2(viewModel, callback, completionCont);
  }

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    // Runs the body synchronously on a fresh copy and returns Unit whatever the body did; the
    // scope argument is only cast.
    final ViewModelFlagNotifier2 notifier = (ViewModelFlagNotifier2) create((CoroutineScope) p0, (Continuation) p1);
    notifier.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }
}
