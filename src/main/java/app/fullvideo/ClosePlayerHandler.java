package app.fullvideo;

import channel.ChannelRefreshAction;
import channel.ChannelViewModel;

import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import internal.SuspendLambdaBase;
import functions.ComposableTwoArgContent;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import core.UnitValue;

/**
 * Asks the channel view model to refresh; a null channel view model makes this a no-op.
 */
public final class ClosePlayerHandler extends SuspendLambdaBase implements ComposableTwoArgContent {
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

      return UnitValue.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      return new ClosePlayerHandler(this.$channelViewModel, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      ClosePlayerHandler handler = (ClosePlayerHandler)this.create((CoroutineScope)scope, (Continuation)continuation);
      UnitValue unit = UnitValue.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}
