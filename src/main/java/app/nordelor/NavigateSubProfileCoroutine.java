/*
 * Coroutine body that, when state.shouldExitPage is set, navigates to the sub-profile selection
 * route with the edit-mode argument false. invoke creates a fresh instance through create and runs
 * invokeSuspend immediately, and that call completes without suspending.
 */
package app.nordelor;

import androidx.navigation.NavController;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import composeutils.ComposeUtilsKt;

import kotlin.Unit;

public final class NavigateSubProfileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NordeLorState state;
    public final NavController navController;

    public NavigateSubProfileCoroutine(NordeLorState profileState, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateSubProfileCoroutine(this.state, this.navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateSubProfileCoroutine navigateSubProfileCoroutine = (NavigateSubProfileCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        navigateSubProfileCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        if (this.state != null && this.state.shouldExitPage && this.navController != null) {
            // Concatenation gives the route SelectSubProfile/false, which fills the {isEditModeOn}
            // argument. navigateToSubProfile pops inclusively up to that pattern, so an existing
            // entry for this destination and everything above it are removed before the new one is
            // pushed.
            this.navController.navigate("SelectSubProfile/" + false, NavigationConfig.navigateToSubProfile);
        }
        return Unit.INSTANCE;
    }
}
