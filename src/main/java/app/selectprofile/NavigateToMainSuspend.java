/*
 * Coroutine body that, from a captured screen state and NavController, opens the
 * "NavigationStartFromMain" route once the state reports a clicked invalid dialog, a selected
 * profile or a finished logout. The navigation uses NavigationOptions.NAVIGATE, which pops the
 * back stack through "NavigationStartFromLogin". A null state or controller makes it do nothing,
 * and it never suspends.
 */
package app.selectprofile;

import androidx.navigation.NavController;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.ResultKt;

public final class NavigateToMainSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavController $navController;
    public final SelectSubProfileState $state;

    public NavigateToMainSuspend(SelectSubProfileState selectSubProfileState, NavController navigatorHolder, Continuation continuation) {
        super(2, continuation);
        this.$state = selectSubProfileState;
        this.$navController = navigatorHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The coroutine argument is ignored; the new instance only carries over the captured state
        // and controller.
        return new NavigateToMainSuspend(this.$state, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateToMainSuspend navigateToMain = (NavigateToMainSuspend) create(obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        navigateToMain.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        SelectSubProfileState selectSubProfileState = this.$state;
        boolean loggedOut = false;
        boolean clickedOnInvalidDialog = selectSubProfileState != null && selectSubProfileState.isClickedOnInvalidDialog;
        boolean profileSelected = selectSubProfileState != null && selectSubProfileState.hasProfileSelectedSuccessfully;
        if (selectSubProfileState != null && selectSubProfileState.hasSuccessfullyLogout) {
            loggedOut = true;
        }
        // Any one of the three flags is enough; with all three false the body is a no-op, so
        // running it again on an unchanged state does not navigate.
        if ((clickedOnInvalidDialog || profileSelected || loggedOut) && this.$navController != null) {
            NavController navController = this.$navController;
            Function1 function1Type = NavigationOptions.NAVIGATE;
            navController.navigate("NavigationStartFromMain", function1Type);
        }
        return Unit.INSTANCE;
    }
}
