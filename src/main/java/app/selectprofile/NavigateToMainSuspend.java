package app.selectprofile;

import androidx.navigation.NavController;

import continuations.CoroutineContinuation;

import functions.ComposableTwoArgContent;
import functions.Function1Type;

import intrinsics.SuspendState;

import lambdas.SuspendLambdaBase;

import lang.UnitValue;

import kotlin.ResultKt;

/**
 * Moves to the main flow once the state reports an invalid-dialog click, a successful profile
 * selection or a logout.
 */
public final class NavigateToMainSuspend extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final NavController $navController;
    public final SelectSubProfileState $state;

    public NavigateToMainSuspend(SelectSubProfileState selectSubProfileState, NavController navigatorHolder, CoroutineContinuation continuation) {
        super(2, continuation);
        this.$state = selectSubProfileState;
        this.$navController = navigatorHolder;
    }

    @Override
    public final CoroutineContinuation create(Object obj, CoroutineContinuation continuation) {
        return new NavigateToMainSuspend(this.$state, this.$navController, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateToMainSuspend navigateToMain = (NavigateToMainSuspend) create(obj, (CoroutineContinuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        navigateToMain.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendState coroutineSingletons = SuspendState.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // A null state counts as none of the three triggers, so nothing happens.
        SelectSubProfileState selectSubProfileState = this.$state;
        boolean loggedOut = false;
        boolean clickedOnInvalidDialog = selectSubProfileState != null && selectSubProfileState.isClickedOnInvalidDialog;
        boolean profileSelected = selectSubProfileState != null && selectSubProfileState.hasProfileSelectedSuccessfully;
        if (selectSubProfileState != null && selectSubProfileState.hasSuccessfullyLogout) {
            loggedOut = true;
        }
        // Any one of the three flags is enough; a null navController skips navigation without
        // error.
        if ((clickedOnInvalidDialog || profileSelected || loggedOut) && this.$navController != null) {
            NavController navController = this.$navController;
            Function1Type function1Type = NavigationOptions.NAVIGATE;
            // NAVIGATE also pops everything up to and including "NavigationStartFromLogin".
            navController.navigate("NavigationStartFromMain", function1Type);
        }
        return UnitValue.INSTANCE;
    }
}
