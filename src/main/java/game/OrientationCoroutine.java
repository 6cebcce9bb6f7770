package game;

import android.app.Activity;
import android.content.Context;

import com.cyvoro.vod.MyApplication;

import kotlin.Unit;

import ui.dialog.confirm.ConfigurationProvider;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Runs once with no suspension point: when the orientation lock state is true it pops the back
 * stack and restores the orientation for the screen size.
 */
public final class OrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NavController tracker;
   public final Context $context;
   public final MutableState orientationLock;

   public OrientationCoroutine(NavController var1, Context var2, MutableState var3, Continuation var4) {
      // Arity 2 matches the two-argument invoke below.
      super(2, var4);
      this.tracker = var1;
      this.$context = var2;
      this.orientationLock = var3;
   }

   @Override
   public final Continuation create(Object var1, Continuation var2) {
      return new OrientationCoroutine(this.tracker, this.$context, this.orientationLock, var2);
   }

   @Override
   public final Object invoke(Object var1, Object var2) {
      // Each invocation works on a fresh copy built by create, so captured fields are never reused
      // across runs.
      OrientationCoroutine var3 = (OrientationCoroutine) this.create(var1, (Continuation) var2);
      Unit unit = Unit.INSTANCE;
      var3.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object var1) {
      Object var2 = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(var1);
      // The state value is cast to Boolean; a non-Boolean value throws ClassCastException here.
      if (((Boolean)this.orientationLock.getValue()).booleanValue()) {
         NavController track = this.tracker;
         if (track != null) {
            track.popBackStack();
         }

         Context var3 = this.$context;
         // Orientation is only changed when the context is an Activity; other contexts still get
         // the back-stack pop.
         if (var3 instanceof Activity) {
            // Large screens may rotate freely, smaller ones stay in portrait.
            if (ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600) {
               ((Activity)this.$context).setRequestedOrientation(-1);
            } else {
               ((Activity)this.$context).setRequestedOrientation(1);
            }
         }
      }

      // Returns Unit directly, so the suspended marker read above is never returned.
      return Unit.INSTANCE;
   }
}
