/*
 * Coroutine body that asks the captured ChannelViewModel to refresh by dispatching
 * ChannelRefreshAction, and does nothing when no view model was captured. create copies that
 * capture onto a new instance tied to the given continuation, and invoke runs that instance at
 * once and returns Unit.
 */
package app.fullvideo;

import channel.ChannelRefreshAction;
import channel.ChannelViewModel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ClosePlayerHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * May be null; the body checks before dispatching.
    */
   public final ChannelViewModel $channelViewModel;

   public ClosePlayerHandler(ChannelViewModel channelViewModel, Continuation continuation) {
      super(2, continuation);
      this.$channelViewModel = channelViewModel;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      ChannelViewModel channelViewModel = this.$channelViewModel;
      if (channelViewModel != null) {
         channelViewModel.dispatch(ChannelRefreshAction.INSTANCE);
      }

      return Unit.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      return new ClosePlayerHandler(this.$channelViewModel, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      // The scope is cast only to fit the signature; create does not keep it.
      ClosePlayerHandler handler = (ClosePlayerHandler)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}
