/*
 * Coroutine effect that asks the channel view model to act on an audio item once the radio page
 * has finished loading and the item has no source yet. invoke builds a fresh copy bound to the
 * given continuation and runs its body straight through. The body has no suspension point, so the
 * work is done before invoke returns.
 */
package app.ui.livechannels;

import app.channels.AudioJsonObject;
import app.channels.ChannelViewModel;

import kotlin.ResultKt;

import app.player2.AudioModel;

import app.tv.ui.ShowRadioPageState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SessionStateEffect extends SuspendLambda implements Function2 {
  public final AudioModel state;

  public final ShowRadioPageState session;

  public final ChannelViewModel viewModel;

  public SessionStateEffect(final AudioModel state, final ShowRadioPageState session, final ChannelViewModel viewModel, final Continuation continuation) {
    super(2, continuation);
    this.state = state;
    this.session = session;
    this.viewModel = viewModel;
  }

  @Override
  public final Continuation create(final Object p0, final Continuation completionCont) {
    return new SessionStateEffect(state, session, viewModel, completionCont);
  }

  @Override
  public final Object invoke(final Object p0, final Object p1) {
    // The coroutine scope argument is only cast, not kept; the copy carries the captured audio,
    // page state and view model.
    final SessionStateEffect effect = (SessionStateEffect) create((CoroutineScope) p0, (Continuation) p1);
    effect.invokeSuspend(Unit.INSTANCE);
    return Unit.INSTANCE;
  }

  @Override
  public final Object invokeSuspend(final Object p0) {
    ResultKt.throwOnFailure(p0);
    final AudioModel audio = this.state;
    if (audio != null) {
      final ShowRadioPageState currentSession = this.session;
      // Audio, page state and view model may each be null. Any null, a page that is still loading,
      // or an audio item that already has a source skips the call.
      if (currentSession != null && !currentSession.isLoading && audio.source == null) {
        final ChannelViewModel viewModel = this.viewModel;
        if (viewModel != null) {
          viewModel.onChannelAction(new AudioJsonObject(audio));
        }
      }
    }
    return Unit.INSTANCE;
  }
}
