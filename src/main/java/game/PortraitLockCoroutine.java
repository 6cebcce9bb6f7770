/*
 * Coroutine body that hides the system bars and locks the activity to sensor portrait. It does
 * nothing when the context is not an Activity. As in OrientationCoroutine, invoke creates a fresh
 * instance through create and runs it once without suspending.
 */
package game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.util.DisplayUtils;

import kotlin.ResultKt;

public final class PortraitLockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Must be an Activity for this coroutine to have any effect.
    */
   public final Context $context;

   public PortraitLockCoroutine(Context context, Continuation continuation) {
      super(2, continuation);
      this.$context = context;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // Copies the captured context into a new instance bound to the given continuation.
      return new PortraitLockCoroutine(this.$context, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      PortraitLockCoroutine coroutine = (PortraitLockCoroutine) this.create(obj, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown before the activity is touched.
      ResultKt.throwOnFailure(result);
      Context context = this.$context;
      if (context instanceof Activity) {
         Activity activity = (Activity)context;
         // The bars are changed before the orientation request.
         DisplayUtils.setSystemBarsVisible(activity, false);
         DisplayUtils.isTablet();
         // Portrait either way up, following the sensor.
         activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
      }

      return Unit.INSTANCE;
   }
}
