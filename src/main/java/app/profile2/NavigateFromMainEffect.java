/*
 * A coroutine body that sends the user to the NavigationStartFromMain route once the profile state
 * shows a selected profile, a finished logout or a click on the invalid dialog. The navigation
 * uses MainNavigationLambda.navigateAction, which first pops the back stack up to and including
 * that route. The body never suspends, so invoke runs it to the end and returns Unit.
 */
package app.profile2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import x7.g0_2;

import kotlin.Unit;

public final class NavigateFromMainEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfilePageState state;
    public final NavHostController navController;

    public NavigateFromMainEffect(ProfilePageState profilePageState, NavHostController navController, Continuation continuation) {
        super(2, continuation);
        this.state = profilePageState;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh instance over the same state and controller, bound to the given
        // continuation.
        return new NavigateFromMainEffect(this.state, this.navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateFromMainEffect navigateFromMainEffect = (NavigateFromMainEffect) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        navigateFromMainEffect.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        g0_2.z1(obj);
        ProfilePageState profilePageState = this.state;
        // Nothing happens when the state is null, when all three flags are false, or when the
        // controller is null.
        if ((profilePageState != null && profilePageState.isClickedOnInvalidDialog) || (profilePageState != null && profilePageState.hasProfileSelectedSuccessfully) || (profilePageState != null && profilePageState.hasLogoutSuccessfully)) {
            androidx.navigation.NavController controller = this.navController;
            if (controller != null) {
                controller.navigate("NavigationStartFromMain", MainNavigationLambda.navigateAction);
            }
        }
        return Unit.INSTANCE;
    }
}
