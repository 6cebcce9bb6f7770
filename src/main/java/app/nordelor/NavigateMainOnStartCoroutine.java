/*
 * Coroutine body that navigates to the route NavigationStartFromMain once isClickedOnInvalidDialog
 * or hasSuccessfullyLogout is true in the state. invoke builds a fresh copy through create and
 * runs invokeSuspend at once. The body never suspends, so it finishes within that call. Navigation
 * uses NavigationConfig.navigateToMain, which pops the back stack up to and including
 * NavigationStartFromLogin.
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

public final class NavigateMainOnStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NordeLorState state;
    public final NavController navController;

    public NavigateMainOnStartCoroutine(NordeLorState profileState, NavController navController, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateMainOnStartCoroutine(this.state, this.navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke gets its own instance, carrying over state and navController and using the
        // supplied continuation.
        NavigateMainOnStartCoroutine navigateMainOnStartCoroutine = (NavigateMainOnStartCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        navigateMainOnStartCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        // Navigates only when state is non-null, at least one of the two flags is true, and
        // navController is non-null. For example, a null state, or both flags false, returns
        // without navigating.
        if (((this.state == null || !this.state.isClickedOnInvalidDialog) && ((this.state == null || !this.state.hasSuccessfullyLogout) && ((this.state == null || !this.state.isClickedOnInvalidDialog) && (this.state == null || !this.state.hasSuccessfullyLogout)))) || this.navController == null) {
            return Unit.INSTANCE;
        }
        this.navController.navigate("NavigationStartFromMain", NavigationConfig.navigateToMain);
        return Unit.INSTANCE;
    }
}
