/*
 * Leaves the full-screen player when the captured page state asks for it. With shouldExitScreen
 * set, it shows the system bars and requests a tablet or phone orientation on an Activity, then
 * navigates up. A null state or a false flag does nothing. create copies the three captures to a
 * new instance and invoke runs it at once, returning Unit.
 */
package app.fullvideo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import androidx.navigation.NavController;
import app.util.DisplayUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;

public final class EnterFullscreenHandler extends SuspendLambda implements Function2<Object, Object, Object> {
   public final NavController $navController;
   public final Context $context;
   /**
    * The state instance captured at construction; the body reads shouldExitScreen from it, not
    * from the view model.
    */
   public final FullVideoPageState $state;

   public EnterFullscreenHandler(FullVideoPageState state, Context context, NavController navController, Continuation continuation) {
      super(2, continuation);
      this.$state = state;
      this.$context = context;
      this.$navController = navController;
   }

   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      FullVideoPageState state = this.$state;
      if (state != null) {
         boolean shouldExitScreen = state.shouldExitScreen;
         if (shouldExitScreen) {
            Context context = this.$context;
            // A Context that is not an Activity skips the bar and orientation changes but still
            // reaches navigateUp below.
            if (context instanceof Activity) {
               Activity activity = (Activity)context;
               DisplayUtils.setSystemBarsVisible(activity, true);
               // Tablets get an unspecified (-1) orientation, phones go back to portrait
               activity.setRequestedOrientation(DisplayUtils.isTablet() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            NavController navController = this.$navController;
            // A null controller leaves the page in place even though the bars and orientation were
            // already restored.
            if (navController != null) {
               navController.navigateUp();
            }
         }
      }

      return Unit.INSTANCE;
   }

   public final Continuation create(Object value, Continuation continuation) {
      return new EnterFullscreenHandler(this.$state, this.$context, this.$navController, continuation);
   }

   public final Object invoke(Object scope, Object continuation) {
      EnterFullscreenHandler handler = (EnterFullscreenHandler)this.create((CoroutineScope)scope, (Continuation)continuation);
      Unit unit = Unit.INSTANCE;
      handler.invokeSuspend(unit);
      return unit;
   }
}
