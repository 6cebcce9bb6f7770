package app.profile;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import zh.q_2;

/**
 * Navigates away from the splash screen once loginFlag holds TRUE; any other value does nothing.
 */
public final class SplashNavigationHandler extends fi.i_2 implements li.n_2 {
    public final MutableState loginFlag;
    public final li.k_2 onFinished;
    public final NavHostController navigator;
    public final SplashPageState splashState;

    public SplashNavigationHandler(li.k_2 onFinished, SplashPageState splashPageState, NavHostController navigator, MutableState loginFlag, di.e_2 continuation) {
        super(2, continuation);
        this.onFinished = onFinished;
        this.splashState = splashPageState;
        this.navigator = navigator;
        this.loginFlag = loginFlag;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SplashNavigationHandler) create(obj, (di.e_2) continuation)).invokeSuspend(q_2.a);
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new SplashNavigationHandler(this.onFinished, this.splashState, this.navigator, this.loginFlag, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        x7.g0_2.z1(obj);
        if (ag.f0_2.G(this.loginFlag.getValue(), Boolean.TRUE)) {
            li.k_2 onFinished = this.onFinished;
            if (onFinished != null) {
                // The finished event is sent before navigation starts.
                onFinished.invoke(ApiCallFinished.INSTANCE);
            }
            NavController navController = this.navigator;
            SplashPageState splashPageState = this.splashState;
            // A null state counts as not going to profile selection, so it routes to the main
            // screen.
            if (splashPageState == null || !splashPageState.shouldGoProfileSelectionPage) {
                if (navController != null) {
                    navController.navigate("NavigationStartFromMain", SplashNavigationAction.NAVIGATE_FROM_MAIN);
                }
            } else if (navController != null) {
                // The route ends in "SelectSubProfile/false" because the boolean is appended as
                // text.
                navController.navigate(s0.o_2.j("NavigationStartFromLogin/", "SelectSubProfile/" + false), SplashNavigationAction.NAVIGATE_FROM_LOGIN);
            }
        }
        return q_2.a;
    }
}
