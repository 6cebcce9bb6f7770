/*
 * A no-argument Kotlin function object that reports a dialog click to an optional callback and
 * then moves navigation. invoke hands every variant to dispatch, which picks the event object and
 * the navigation step from the variant fixed at construction. Variants 0 to 3 send the
 * not-logged-in event and pop the back stack. Higher variants send one of several invalid-profile
 * event types and navigate to the sub-profile selection route. A null callback or a null
 * NavController only skips its own step.
 */
package game;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import androidx.navigation.NavController;

/** Reports a dialog click through the callback and pops back or navigates; the variant picks event and order. */
public final class CallbackRunner extends Lambda implements Function0 {
   /**
    * Chooses the branch in dispatch: 0–3 not-logged-in, 4–6 this package's invalid-profile event,
    * 7–9 home, 10–12 profile2, 13–15 clips, 16 and up showdetail. Values above 17 or below 0 take
    * the default branch and behave like 16 and 17.
    */
   public final int variant;
   public final NavController navController;
   public final Function1 callback;

   /**
    * super(0) gives the Kotlin Lambda base an arity of zero, which matches Function0.
    */
   public CallbackRunner(NavController navController, Function1 callback, int variant) {
      super(0);
      this.variant = variant;
      this.navController = navController;
      this.callback = callback;
   }

   /**
    * Takes the same three values in a different parameter order and sets the same fields.
    */
   public CallbackRunner(Function1 callback, NavController navController, int variant) {
      super(0);
      this.variant = variant;
      this.callback = callback;
      this.navController = navController;
   }

   /**
    * Reads the fields into locals once, then runs at most two side effects in the order chosen by
    * the variant. It returns nothing; invoke supplies the Unit result.
    */
   public final void dispatch() {
      // All six event singletons are fetched up front, but each call passes only one of them to
      // the callback.
      OnInvalidProfileDialogClicked invalidProfile = OnInvalidProfileDialogClicked.INSTANCE;
      app.home.OnInvalidProfileDialogClicked homeInvalidProfile = app.home.OnInvalidProfileDialogClicked.Instance;
      app.profile2.InvalidProfileDialogClicked profileInvalidProfile = app.profile2.InvalidProfileDialogClicked.instance;
      app.ui.clips.InvalidProfileDialogClicked clipsInvalidProfile = app.ui.clips.InvalidProfileDialogClicked.INSTANCE;
      app.showdetail.OnInvalidProfileDialogClicked showDetailInvalidProfile = app.showdetail.OnInvalidProfileDialogClicked.INSTANCE;
      OnNotLoggedInDialogClicked notLoggedIn = OnNotLoggedInDialogClicked.INSTANCE;
      int variant = this.variant;
      NavController navController = this.navController;
      Function1 callback = this.callback;
      // Order differs between the not-logged-in variants. In 0 and 3 the callback runs before the
      // pop. In 1 and 2 it runs after, so it sees the back stack already changed.
      switch (variant) {
         case 0:
            if (callback != null) {
               callback.invoke(notLoggedIn);
            }
            if (navController != null) {
               // The boolean returned by popBackStack is ignored; the callback still runs whether
               // or not anything was popped.
               navController.popBackStack();
            }
            return;
         case 1:
            if (navController != null) {
               navController.popBackStack();
            }
            if (callback != null) {
               callback.invoke(notLoggedIn);
            }
            return;
         case 2:
            if (navController != null) {
               navController.popBackStack();
            }
            if (callback != null) {
               callback.invoke(notLoggedIn);
            }
            return;
         case 3:
            if (callback != null) {
               callback.invoke(notLoggedIn);
            }
            if (navController != null) {
               navController.popBackStack();
            }
            return;
         case 4:
            if (callback != null) {
               // Invalid-profile variants always call the callback before navigating, so the
               // callback observes the screen before the route change.
               callback.invoke(invalidProfile);
            }
            if (navController != null) {
               // Every invalid-profile variant navigates to this same literal route, so changing
               // the destination means editing each case.
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 5:
            if (callback != null) {
               callback.invoke(invalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 6:
            if (callback != null) {
               callback.invoke(invalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 7:
            if (callback != null) {
               // The home package's event is a different type from this package's
               // OnInvalidProfileDialogClicked, so a callback comparing events with equals tells
               // them apart.
               callback.invoke(homeInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 8:
            if (callback != null) {
               callback.invoke(homeInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 9:
            if (callback != null) {
               callback.invoke(homeInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 10:
            if (callback != null) {
               callback.invoke(profileInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 11:
            if (callback != null) {
               callback.invoke(profileInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 12:
            if (callback != null) {
               callback.invoke(profileInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 13:
            if (callback != null) {
               callback.invoke(clipsInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 14:
            if (callback != null) {
               callback.invoke(clipsInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 15:
            if (callback != null) {
               callback.invoke(clipsInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 16:
            if (callback != null) {
               callback.invoke(showDetailInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         case 17:
            if (callback != null) {
               callback.invoke(showDetailInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
         // Also covers variants 16 and 17 in effect, since their branches are identical to this
         // one.
         default:
            if (callback != null) {
               callback.invoke(showDetailInvalidProfile);
            }
            if (navController != null) {
               navController.navigate("NavigationStartFromLogin/SelectSubProfile/false");
            }
            return;
      }
   }

   /**
    * Every branch calls dispatch and returns Unit, so the variant only matters inside dispatch;
    * callers get Unit after both side effects have run.
    */
   @Override
   public final Object invoke() {
      Unit unit = Unit.INSTANCE;
      switch (this.variant) {
         case 0:
            this.dispatch();
            return unit;
         case 1:
            this.dispatch();
            return unit;
         case 2:
            this.dispatch();
            return unit;
         case 3:
            this.dispatch();
            return unit;
         case 4:
            this.dispatch();
            return unit;
         case 5:
            this.dispatch();
            return unit;
         case 6:
            this.dispatch();
            return unit;
         case 7:
            this.dispatch();
            return unit;
         case 8:
            this.dispatch();
            return unit;
         case 9:
            this.dispatch();
            return unit;
         case 10:
            this.dispatch();
            return unit;
         case 11:
            this.dispatch();
            return unit;
         case 12:
            this.dispatch();
            return unit;
         case 13:
            this.dispatch();
            return unit;
         case 14:
            this.dispatch();
            return unit;
         case 15:
            this.dispatch();
            return unit;
         case 16:
            this.dispatch();
            return unit;
         case 17:
            this.dispatch();
            return unit;
         default:
            this.dispatch();
            return unit;
      }
   }
}
