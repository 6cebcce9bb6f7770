/*
 * Coroutine body that, when the orientation lock flag is true, pops the navigation back stack and
 * resets the activity's requested orientation. It finishes without suspending. invoke builds a
 * fresh instance through create and runs it once with Unit. When the flag is false it does
 * nothing.
 */
package game;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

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

public final class OrientationCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NavController navController;
   public final Context $context;
   /**
    * Read as a Boolean in invokeSuspend; a null or non-Boolean value throws when it is cast and
    * unboxed.
    */
   public final MutableState orientationLock;

   public OrientationCoroutine(NavController navController, Context context, MutableState orientationLock, Continuation continuation) {
      super(2, continuation);
      this.navController = navController;
      this.$context = context;
      this.orientationLock = orientationLock;
   }

   @Override
   public final Continuation create(Object obj, Continuation continuation) {
      // Copies the captured NavController, context and state into a new instance bound to the
      // given continuation, so each run starts fresh.
      return new OrientationCoroutine(this.navController, this.$context, this.orientationLock, continuation);
   }

   @Override
   public final Object invoke(Object obj, Object continuation) {
      // The instance receiving invoke serves only as a template; the copy does the work.
      OrientationCoroutine coroutine = (OrientationCoroutine) this.create(obj, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      coroutine.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume value is rethrown here, before any navigation or orientation change.
      ResultKt.throwOnFailure(result);
      if (((Boolean)this.orientationLock.getValue()).booleanValue()) {
         NavController navController = this.navController;
         if (navController != null) {
            navController.popBackStack();
         }

         Context context = this.$context;
         // The pop above has already happened even when the context is not an Activity; only the
         // orientation step is skipped. Example: smallestScreenWidthDp 720 gives UNSPECIFIED and
         // 411 gives PORTRAIT; exactly 600 counts as large.
         if (context instanceof Activity) {
            // Large screens may rotate freely, smaller ones stay in portrait.
            if (ConfigurationProvider.getConfiguration(MyApplication.instance).smallestScreenWidthDp >= 600) {
               ((Activity)this.$context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
               ((Activity)this.$context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
         }
      }

      return Unit.INSTANCE;
   }
}
