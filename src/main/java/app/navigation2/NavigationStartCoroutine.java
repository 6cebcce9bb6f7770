package app.navigation2;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import li.n_2;

import profile.ProfileUiState;

import sk.a0_2;

import x7.g0_2;

import zh.q_2;

/**
 * Effect coroutine that navigates by route once the form asks to go to the main screen.
 */
public final class NavigationStartCoroutine extends fi.i_2 implements n_2 {
    public final ProfileUiState $form;
    public final NavHostController $navController;

    public NavigationStartCoroutine(ProfileUiState form, NavHostController navController, di.e_2 completion) {
        super(2, completion);
        this.$form = form;
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigationStartCoroutine coroutine = (NavigationStartCoroutine) create((a0_2) obj, (di.e_2) obj2);
        q_2 unit = q_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final di.e_2 create(Object object, di.e_2 continuation) {
        return new NavigationStartCoroutine(this.$form, this.$navController, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ei.a_2 coroutine_suspended = ei.a_2.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ProfileUiState form = this.$form;
        // Navigation needs a non-null form with navigateToMain set and a non-null controller;
        // otherwise nothing happens.
        if (form != null && form.navigateToMain) {
            NavController navController = this.$navController;
            if (navController != null) {
                navController.navigate("NavigationStartFromMain", NavOptionsLambdas.FROM_MAIN);
            }
        }
        return q_2.a;
    }
}
