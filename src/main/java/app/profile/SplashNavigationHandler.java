/*
 * Navigation step for the splash screen that acts only when loginFlag's value passes a check
 * against Boolean.TRUE. It first reports ApiCallFinished through onFinished. It then routes either
 * to the profile selection path or to the main start, based on the splash state. Each route pops
 * SplashScreen inclusively through the SplashNavigationAction blocks. Otherwise it returns without
 * doing anything.
 */
package app.profile;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

public final class SplashNavigationHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Read when each run starts, not observed, so a later change to the flag needs the block to
     * run again.
     */
    public final MutableState loginFlag;
    public final Function1 onFinished;
    public final NavHostController navigator;
    public final SplashPageState splashState;

    public SplashNavigationHandler(Function1 onFinished, SplashPageState splashPageState, NavHostController navigator, MutableState loginFlag, Continuation continuation) {
        super(2, continuation);
        this.onFinished = onFinished;
        this.splashState = splashPageState;
        this.navigator = navigator;
        this.loginFlag = loginFlag;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashNavigationHandler) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create ignores its first argument and copies all four captured values, so every run sees
        // the same controller, state and callback.
        return new SplashNavigationHandler(this.onFinished, this.splashState, this.navigator, this.loginFlag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        if (ag.f0_2.G(this.loginFlag.getValue(), Boolean.TRUE)) {
            Function1 onFinished = this.onFinished;
            if (onFinished != null) {
                onFinished.invoke(ApiCallFinished.INSTANCE);
            }
            NavController navController = this.navigator;
            SplashPageState splashPageState = this.splashState;
            // A null splash state, or one with shouldGoProfileSelectionPage false, goes to
            // NavigationStartFromMain. Only a non-null state with the flag set goes to the login
            // path.
            if (splashPageState == null || !splashPageState.shouldGoProfileSelectionPage) {
                // A null controller skips navigation, but onFinished has already been called by
                // this point.
                if (navController != null) {
                    navController.navigate("NavigationStartFromMain", SplashNavigationAction.NAVIGATE_FROM_MAIN);
                }
            } else if (navController != null) {
                // The second string is SelectSubProfile/false, because the boolean false is
                // appended as text.
                navController.navigate(s0.o_2.j("NavigationStartFromLogin/", "SelectSubProfile/" + false), SplashNavigationAction.NAVIGATE_FROM_LOGIN);
            }
        }
        return Unit.INSTANCE;
    }
}
