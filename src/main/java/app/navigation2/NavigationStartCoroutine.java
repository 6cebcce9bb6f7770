/*
 * Navigates to the route "NavigationStartFromMain" when the captured form has navigateToMain set.
 * NavigationActions.startMainNavSecond is passed as the second argument of navigate. invoke
 * creates a fresh instance with the given continuation and runs invokeSuspend at once, and the
 * body never suspends. A null form, a false flag or a null controller skips navigation. The flag
 * is not cleared here, so each run with the same form navigates again.
 */
package app.navigation2;

import androidx.navigation.NavHostController;
import androidx.navigation.NavController;

import kotlin.jvm.functions.Function2;

import profile.ProfileUiState;

import kotlinx.coroutines.CoroutineScope;

import x7.g0_2;

import kotlin.Unit;

public final class NavigationStartCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileUiState $form;
    public final NavHostController $navController;

    public NavigationStartCoroutine(ProfileUiState form, NavHostController navController, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.$form = form;
        this.$navController = navController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigationStartCoroutine coroutine = (NavigationStartCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object object, kotlin.coroutines.Continuation continuation) {
        // Keeps the same form and controller; only the continuation differs between runs.
        return new NavigationStartCoroutine(this.$form, this.$navController, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutine_suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ProfileUiState form = this.$form;
        if (form != null && form.navigateToMain) {
            NavController navController = this.$navController;
            if (navController != null) {
                // A route string that matches no destination in the controller's graph makes
                // navigate throw IllegalArgumentException.
                navController.navigate("NavigationStartFromMain", NavigationActions.startMainNavSecond);
            }
        }
        return Unit.INSTANCE;
    }
}
