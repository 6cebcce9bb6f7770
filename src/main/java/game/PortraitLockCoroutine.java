package game;

import android.app.Activity;
import android.content.Context;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.util.DisplayUtils;

import kotlin.ResultKt;

/**
 * Hides the system bars and forces sensor portrait on the hosting Activity; nothing happens for a
 * non-Activity context.
 */
public final class PortraitLockCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Context $context;

   public PortraitLockCoroutine(Context var1, Continuation var2) {
      super(2, var2);
      this.$context = var1;
   }

   @Override
   public final Continuation create(Object var1, Continuation var2) {
      return new PortraitLockCoroutine(this.$context, var2);
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      PortraitLockCoroutine var3 = (PortraitLockCoroutine) this.create(var1, (Continuation) var2);
      Unit unit = Unit.INSTANCE;
      var3.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      Object var2 = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(var1);
      Context var4 = this.$context;
      if (var4 instanceof Activity) {
         Activity activity = (Activity)var4;
         DisplayUtils.setSystemBarsVisible(activity, false);
         // The result of isTablet is ignored; the orientation below is the same on every screen
         // size.
         DisplayUtils.isTablet();
         // 7 is SCREEN_ORIENTATION_SENSOR_PORTRAIT: portrait either way up, following the sensor.
         activity.setRequestedOrientation(7);
      }

      return Unit.INSTANCE;
   }
}
