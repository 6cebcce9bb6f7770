/*
 * Coroutine body that leaves the change-password flow once the page state records a click on the
 * invalid dialog. When the state is non-null with isClickedOnInvalidDialog true, and a
 * NavController is present, it navigates to NavigationStartFromMain. invoke creates a fresh
 * instance and runs it at once; the body does not suspend.
 */
package app.navigation2;

import app.account.ChangePasswordPageState;

import androidx.navigation.NavController;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlin.ResultKt;

public final class NavigateIfAuthenticated extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ChangePasswordPageState authState;
    public final NavController navigator;

    public NavigateIfAuthenticated(ChangePasswordPageState changePasswordPageState, NavController navigator, Continuation continuation) {
        super(2, continuation);
        this.authState = changePasswordPageState;
        this.navigator = navigator;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateIfAuthenticated(this.authState, this.navigator, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        NavigateIfAuthenticated handler = (NavigateIfAuthenticated) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        handler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ChangePasswordPageState changePasswordPageState = this.authState;
        // The dialog flag, not the auth result, decides navigation; a null state or a false flag
        // does nothing.
        if (changePasswordPageState != null && changePasswordPageState.isClickedOnInvalidDialog) {
            NavController navController = this.navigator;
            if (navController != null) {
                // startMainNavSecond pops up to NavigationStartFromMain with inclusive set
                // (startMainNavFirst), so an existing entry for that route and everything above it
                // are removed before the new one is added.
                navController.navigate("NavigationStartFromMain", NavigationActions.startMainNavSecond);
            }
        }
        return Unit.INSTANCE;
    }
}
