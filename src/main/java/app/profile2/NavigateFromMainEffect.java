package app.profile2;

import androidx.navigation.NavHostController;

import li.n_2;

import sk.a0_2;

import x7.g0_2;

import zh.q_2;

/**
 * Coroutine effect that leaves the profile screen once the state reports a finished action.
 */
public final class NavigateFromMainEffect extends fi.i_2 implements n_2 {
    public final ProfilePageState state;
    public final NavHostController navController;

    public NavigateFromMainEffect(ProfilePageState profilePageState, NavHostController navController, di.e_2 continuation) {
        super(2, continuation);
        this.state = profilePageState;
        this.navController = navController;
    }

    @Override
    public final di.e_2 create(Object obj, di.e_2 continuation) {
        return new NavigateFromMainEffect(this.state, this.navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the effect once on a fresh instance and returns at once; the body never suspends.
        NavigateFromMainEffect navigateFromMainEffect = (NavigateFromMainEffect) create((a0_2) obj, (di.e_2) obj2);
        q_2 unitValue = q_2.a;
        navigateFromMainEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutineSingletons = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ProfilePageState profilePageState = this.state;
        // Any of invalid dialog clicked, profile selected or logout succeeded triggers navigation;
        // a null state does nothing.
        if ((profilePageState != null && profilePageState.isClickedOnInvalidDialog) || (profilePageState != null && profilePageState.hasProfileSelectedSuccessfully) || (profilePageState != null && profilePageState.hasLogoutSuccessfully)) {
            androidx.navigation.NavController controller = this.navController;
            // With no controller yet, the navigation is skipped rather than retried.
            if (controller != null) {
                controller.navigate("NavigationStartFromMain", MainNavigationLambda.navigateAction);
            }
        }
        return q_2.a;
    }
}
