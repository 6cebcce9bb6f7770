/*
 * Switches an Activity into a full-screen landscape mode: it hides the system bars and requests
 * sensor-driven landscape. A Context that is not an Activity, including null, leaves the window
 * untouched. create copies the context onto a new instance and invoke runs it at once, returning
 * Unit.
 */
package app.fullvideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import app.util.DisplayUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ExitFullscreenHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context $context;

   public ExitFullscreenHandler(Context context, Continuation continuation) {
      super(2, continuation);
      this.$context = context;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      Context context = this.$context;
      if (context instanceof Activity) {
         Activity activity = (Activity)context;
         // false hides the bars; EnterFullscreenHandler passes true to show them again.
         DisplayUtils.setSystemBarsVisible(activity, false);
         DisplayUtils.isTablet();
         // 6: sensor landscape
         activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      }

      return Unit.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      return new ExitFullscreenHandler(this.$context, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      ExitFullscreenHandler handler = (ExitFullscreenHandler)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}
