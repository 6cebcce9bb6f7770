package app.nordelor;

import app.navigation.NavigatorHolder;

import scopes.CoroutineScopeHolder;

import continuations.Continuation;

import suspending.SuspendLambdaBase;

import functions.ComposableTwoArgContent;

import coroutinestate.CoroutineSingletons;

import composeutils.ComposeUtilsKt;

import core.UnitValue;

/**
 * Effect that returns to sub-profile selection once the page should exit.
 */
public final class NavigateSubProfileCoroutine extends SuspendLambdaBase implements ComposableTwoArgContent {
    public final ProfileState state;
    public final NavigatorHolder navController;

    public NavigateSubProfileCoroutine(ProfileState profileState, NavigatorHolder navController, Continuation continuation) {
        super(2, continuation);
        this.state = profileState;
        this.navController = navController;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigateSubProfileCoroutine navigateSubProfileCoroutine = new NavigateSubProfileCoroutine(this.state, this.navController, continuation);
        return navigateSubProfileCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NavigateSubProfileCoroutine navigateSubProfileCoroutine = (NavigateSubProfileCoroutine) create((CoroutineScopeHolder) obj, (Continuation) obj2);
        UnitValue unitValue = UnitValue.INSTANCE;
        navigateSubProfileCoroutine.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ComposeUtilsKt.throwOnFailure(obj);
        // Skips when state or controller is null or exit is not requested.
        if (this.state != null && this.state.shouldExitPage && this.navController != null) {
            // Builds the route "SelectSubProfile/false", filling the isEditModeOn argument so
            // selection opens outside edit mode.
            this.navController.navigate("SelectSubProfile/" + false, NavigationConfig.navigateToSubProfile);
        }
        return UnitValue.INSTANCE;
    }
}
