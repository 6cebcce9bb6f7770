/*
 * Coroutine body that opens a route built from the captured state's selectedProfileStr and then
 * reports AfterProfileClicked through the onComplete callback. The route is opened only when a
 * NavController is present, but onComplete still fires without one. When the state or its
 * selectedProfileStr is null, neither step happens.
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

public final class NordeLorTracking extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NavController $navController;
    public final Function1 $onComplete;
    public final SelectSubProfileState $state;

    public NordeLorTracking(SelectSubProfileState selectSubProfileState, NavController navigatorHolder, Function1 function1Type, Continuation continuation) {
        super(2, continuation);
        this.$state = selectSubProfileState;
        this.$navController = navigatorHolder;
        this.$onComplete = function1Type;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured state, controller and callback into a fresh instance; the coroutine
        // argument is unused.
        return new NordeLorTracking(this.$state, this.$navController, this.$onComplete, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        NordeLorTracking tracking = (NordeLorTracking) create(obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        tracking.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        SelectSubProfileState selectSubProfileState = this.$state;
        // Returning here also skips onComplete, so no AfterProfileClicked event is sent without a
        // selected profile string.
        if (selectSubProfileState == null || selectSubProfileState.selectedProfileStr == null) {
            return Unit.INSTANCE;
        }
        NavController navigatorHolder = this.$navController;
        if (navigatorHolder != null) {
            // Example: "abc" gives "NordeLor/true/false/abc", while "" gives
            // "NordeLor/false/false/default", so the last segment is never empty.
            boolean hasProfile = this.$state.selectedProfileStr.length() > 0;
            navigatorHolder.navigate("NordeLor/" + hasProfile + "/false/" + (this.$state.selectedProfileStr.length() == 0 ? "default" : this.$state.selectedProfileStr));
        }
        Function1 function1Type = this.$onComplete;
        // The callback is optional and runs after the navigate call, so a handler reacting to
        // AfterProfileClicked sees the route already requested.
        if (function1Type != null) {
            function1Type.invoke(AfterProfileClicked.INSTANCE);
        }
        return Unit.INSTANCE;
    }
}
